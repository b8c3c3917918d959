/*
 * Builds a four-row photo panel. The constructors inflate view_photo_info into this layout and
 * then make this view the click listener for the header, card-face, card-back and school rows.
 * Each tap starts PhotoLookActivity1 with an integer "phototype" extra naming the row.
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

public class PhotoInfoView1 extends LinearLayout implements View.OnClickListener {
  public PhotoInfoView1(Context context) {
    super(context);
    init(context);
  }

  public PhotoInfoView1(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_photo_info, this);
    // Listeners are attached only after inflation, because findViewById looks the rows up in the
    // layout that was just inflated.
    setListener();
  }

  private void setListener() {
    findViewById(R.id.photo_header_layout).setOnClickListener(this);
    findViewById(R.id.photo_card_face_layout).setOnClickListener(this);
    findViewById(R.id.photo_card_back_layout).setOnClickListener(this);
    findViewById(R.id.photo_school_layout).setOnClickListener(this);
  }

  @Override public void onClick(View v) {

    Intent intent = new Intent(getContext(), PhotoLookActivity1.class);
    switch (v.getId()) {
      case R.id.photo_header_layout://头像
        intent.putExtra("phototype", 11);
        break;
      case R.id.photo_card_face_layout://身份证正面

        intent.putExtra("phototype", 12);
        break;
      case R.id.photo_card_back_layout://身份证反面

        intent.putExtra("phototype", 13);
        break;
      case R.id.photo_school_layout://学生证

        intent.putExtra("phototype", 14);
        break;
      // For an unmatched id no extra is set, and the activity still launches.
      default:break;
    }
    getContext().startActivity(intent);
  }
}
