/*
 * Screen for editing an existing athlete. It takes the athlete's current data (a RaceSignBean
 * under "bean") and id ("athleteid") from the launching intent and shows them in RaceSignView7 in
 * complex, editable mode. Results of screens started for the form are routed back into it by
 * request code, each code carrying its own value type. Submitting sends the form values and the
 * separate add-on values for that athlete id; on Ret 0 it reports RESULT_OK to the caller and
 * closes, otherwise it shows the server message, and a network failure shows a connection toast.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.GradeBean;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView7;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceSignActivity7 extends BaseActivity implements RaceSignView7.StartActivityListener {

    private SportTitleBar titlebar;
    private RaceSignView7 raceSignView;
    private Button button;
    private boolean isModify = false;
    /**
     * Id of the athlete being edited, read from the intent in initData and sent with the update;
     * null if the caller passed none.
     */
    private String athleteid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_race_sign7);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView7) findViewById(R.id.view_race_sign);
        button = (Button) findViewById(R.id.submit_btn);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
    }

    @Override
    protected void initData() {

        // Game info is parsed from the stored JSON under GAME_INFO.
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        Res_Game game = new Gson().fromJson(info, Res_Game.class);

        RaceSignBean bean = (RaceSignBean) getIntent().getSerializableExtra("bean");
        athleteid = getIntent().getStringExtra("athleteid");
        titlebar.setTitle("修改运动员信息");
        isModify = true;
        button.setText("完成");
        // Complex mode is forced on here, with no check of the game's enroll setting.
        raceSignView.setComplex(true);
        // A missing "bean" extra falls back to an empty RaceSignBean so the form still opens.
        raceSignView.setRaceSignAndClickAble(bean == null ? new RaceSignBean() : bean, true);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                RaceSignActivity7.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        raceSignView.setStartActivityListener(this);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                athleteRegistration();
                break;
        }
    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓返回↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Order matters: 13 is checked first and carries a GradeBean; 21 and 22 carry a
            // SportsListEnroll under "bean"; any code above 30 carries an AddonBean; every other
            // code, including 20 and 23 to 30, carries a String. For example, 31 yields an
            // AddonBean and 25 a String.
            if (requestCode == 13) {
                raceSignView.onActivityResult(requestCode, (GradeBean) data.getSerializableExtra("value"));
            } else if (requestCode == 21||requestCode == 22) {
                raceSignView.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
            } else if (requestCode > 30) {
                raceSignView.onActivityResult(requestCode, (AddonBean) data.getSerializableExtra("value"));
            } else {
                raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
            }
        }
    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓网络请求↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    //注册
    private void athleteRegistration() {
        // Both values must come out non-null. If getValue throws, getAddon is skipped and addon
        // stays null, so no request is sent.
        String params = null;
        String addon = null;
        try {
            params = raceSignView.getValue();
            addon = raceSignView.getAddon();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (params != null && addon != null) {

            CoachStatusBean.getCurrent();

            String info = SPUtil.getString(SP_Constant.GAME_INFO);
            Res_Game game = new Gson().fromJson(info, Res_Game.class);

            // The athlete id, main form values and add-on values go as separate arguments.
            NetManager.getInstance().modifyRegistrationRegistration(athleteid, params, addon, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        if (data.Ret == 0) {

                            // RESULT_OK tells the launching screen that the update was saved; a
                            // failed update sets no result.
                            RaceSignActivity7.this.setResult(RESULT_OK);
                            RaceSignActivity7.this.finish();
                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {
                    // A network failure keeps the form open with its entries intact.
                    ToastAlone.show(mContext, "网络错误，请检查网络连接");
                }
            });
        }
    }

}
