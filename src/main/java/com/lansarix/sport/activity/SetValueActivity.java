/*
 * Edits a single text value passed in the "value" extra, under a title set by the int "type"
 * extra. When onClick fires, it hands the trimmed result back with RESULT_OK. initData must run
 * after findView, because setTitle also sets hints on the EditText for two date types. Backing out
 * through the title bar finishes without a result.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class SetValueActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private EditText edit;
    /**
     * Starts empty and is only overwritten by a matching case in setTitle, so an unknown type
     * keeps an empty title.
     */
    private String title = "";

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
        // Needs edit to be already bound by findView, since types 6 and 18 set its hint.
        setTitle();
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

    public void onClick(View v) {
        Intent intent = new Intent();
        // Leading and trailing whitespace is trimmed, so " 2018-08 " comes back as "2018-08" and
        // input made only of spaces comes back as an empty string.
        intent.putExtra("value", edit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTitle() {
        // A missing extra defaults to 0. The matched values are 1–18 and 365, so 0, 19 through
        // 364, and anything above 365 leave the title empty.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                title = "运动员姓名";
                break;
            case 2:
                title = "身份证号码";
                break;
            case 3:
                title = "教练姓名";
                break;
            case 4:
                title = "出生地点";
                break;
            case 5:
                title = "就读学校";
                break;
            case 6:
                title = "入校时间";
                // The hint asks for a year-month form and only appears while the field is empty.
                edit.setHint("时间格式为:XXXX-XX");
                break;
            case 7:
                title = "学籍号";
                break;
            case 8:
                title = "户口派出所";
                break;
            case 9:
                title = "户口本号";
                break;
            case 10:
                title = "家长姓名";
                break;
            case 11:
                title = "家长单位";
                break;
            case 12:
                title = "家长手机";
                break;
            case 13:
                title = "学籍年级";
                break;
            case 14:
                title = "家庭住址";
                break;
            case 15:
                title = "宿舍房号";
                break;
            case 16:
                title = "运动员性别";
                break;
            case 17:
                title = "参赛年龄";
                break;
            case 18:
                title = "从训时间";
                edit.setHint("时间格式为:2018-08");
                break;
            case 365:
                title = "所属班级";
                break;
        }

        titlebar.setTitle(title);
    }
}
