/*
 * A menu screen with two buttons: one opens the athlete lookup (ForAthleteInformationActivity) and
 * the other opens the leader and coach lookup (ForAthleteInformationActivity1). The back arrow
 * finishes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class ChooseWhatEditActivity extends BaseActivity {
    private SportTitleBar titleBar;


    private Button lookSportman;//查看运动员信息
    private Button lookCoachman;//查看领队、教练信息

    @Override
    protected void findView() {
        // The title text and back icon are set here along with the view lookups, which leaves
        // initData with nothing to do.
        setContentView(R.layout.activity_choose_what_edit);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("资料查询");
        titleBar.setLeftBg(R.drawable.icon_back);
        lookSportman = (Button) findViewById(R.id.btn_sign_now);
        lookCoachman = (Button) findViewById(R.id.btn_sign_now_2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        lookSportman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button starts its target with a plain intent that carries no extras, so the
                // opened screens get no data from this one.
                startActivity(new Intent(mContext, ForAthleteInformationActivity.class));
            }
        });
        lookCoachman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ForAthleteInformationActivity1.class));

            }
        });

    }
}
