/*
 * Shows one editable text value taken from the caller's "value" extra, under a title chosen by the
 * "type" extra. When onClick fires, it returns the edited text with RESULT_OK. The back arrow
 * finishes without a result, so the caller sees RESULT_CANCELED.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class SetGaoJIActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_value);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        edit = (EditText) findViewById(R.id.edit);
    }

    @Override
    protected void initData() {
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        setTitle();
        // An absent extra gives null, which the EditText shows as empty text.
        edit.setText(getIntent().getStringExtra("value"));
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * The text is returned as typed, without trimming, under the same key it arrived in.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("value", edit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTitle() {
        // Types 2, 3 and 4 share one label. A missing extra defaults to 0, which, like any value
        // above 7, leaves the title empty.
        int type = getIntent().getIntExtra("type", 0);
        String title = "";
        switch (type) {
            case 1:
                title = "离校原因";
                break;
            case 2:
                title = "集训单位";
                break;
            case 3:
                title = "集训单位";
                break;
            case 4:
                title = "集训单位";
                break;
            case 5:
                title = "输送单位";
                break;
            case 6:
                title = "骨龄拍摄";
                break;
            case 7:
                title = "假期名称";
                break;
        }

        titlebar.setTitle(title);
    }
}
