/*
 * Lets the user edit one text value and sends it back to the screen that opened this one. The
 * caller passes the current text in the "value" extra and an int "type" extra that picks the
 * title-bar title. initData fills in both once findView has bound the views. onClick returns the
 * edited text under the same "value" key with RESULT_OK, while the back arrow closes without
 * setting a result.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class SetCoachValueActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so it is already in place for
        // any view lookup that the base class triggers.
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
        // If the extra is missing, this gives null, which the EditText shows as empty text.
        edit.setText(getIntent().getStringExtra("value"));
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                // Finishing without calling setResult means the caller receives RESULT_CANCELED
                // and no data.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Sends back the untrimmed text, so any spaces the user typed reach the caller unchanged.
     */
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("value", edit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTitle() {
        // The type defaults to 0 when the extra is absent. Types 0 and 9, and any value outside
        // 1–28, match no case, so the title bar gets an empty title.
        int type = getIntent().getIntExtra("type", 0);
        String title="";
        switch (type) {
            case 1:
                title = "姓名";
                break;
            case 2:
                title = "证件号码";
                break;
            case 3:
                title = "通讯地址";
                break;
            case 4:
                title = "工作单位";
                break;
            case 5:
                title = "职位";
                break;
            case 6:
                title = "手机号";
                break;
            case 7:
                title = "关联密码";
                break;
            case 8:
                title = "邮编";
                break;
            case 10:
                title = "性别";
                break;
            case 11:
                title = "出生日期";
                break;
            case 12:
                title = "政治面貌";
                break;
            case 13:
                title = "民族";
                break;
            case 14:
                title = "籍贯";
                break;
            case 15:
                title = "毕业学校";
                break;
            case 16:
                title = "专业";
                break;
            case 17:
                title = "学历";
                break;
            case 18:
                title = "学位";
                break;
            case 19:
                title = "毕业时间";
                break;
            case 20:
                title = "执教年限";
                break;
            case 21:
                title = "岗位";
                break;
            case 22:
                title = "职称";
                break;
            case 23:
                title = "邮箱";
                break;
            case 24:
                title = "专业资质";
                break;
            case 25:
                title = "新工作单位";
                break;
            case 26:
                title = "新通信地址";
                break;
            case 27:
                title = "新联系电话";
                break;
            case 28:
                title = "新邮箱";
                break;
        }

        titlebar.setTitle(title);
    }
}
