/*
 * Inflates a four-row photo layout into this LinearLayout and makes each row open
 * PhotoLookActivity1 with a "phototype" extra that identifies the tapped row. The constructors
 * inflate the layout first and then attach the listeners, because the rows exist only after
 * inflation.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.PhotoLookActivity1;

public class PhotoInfoView extends LinearLayout implements View.OnClickListener {
    public PhotoInfoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_photo_info,this);
        setListener();
    }

    private void setListener(){
        findViewById(R.id.photo_header_layout).setOnClickListener(this);
        findViewById(R.id.photo_card_face_layout).setOnClickListener(this);
        findViewById(R.id.photo_card_back_layout).setOnClickListener(this);
        findViewById(R.id.photo_school_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // One intent serves all four rows. The switch only adds the extra: header, card face, card
        // back and school rows map to 11, 12, 13 and 14.
        Intent intent = new Intent(getContext(),PhotoLookActivity1.class);
        switch (v.getId()){
            case R.id.photo_header_layout://头像
                intent.putExtra("phototype",11);
                break;
            case R.id.photo_card_face_layout://身份证正面

                intent.putExtra("phototype",12);
                break;
            case R.id.photo_card_back_layout://身份证反面

                intent.putExtra("phototype",13);
                break;
            case R.id.photo_school_layout://学生证

                intent.putExtra("phototype",14);
                break;
            // Any other id leaves the intent without a "phototype" extra, but the activity is
            // still started.
            default:break;
        }
        getContext().startActivity(intent);
    }
}
