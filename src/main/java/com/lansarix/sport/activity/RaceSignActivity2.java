/*
 * Screen for registering a new athlete in the current game. It reads the stored game info to
 * decide whether RaceSignView4 runs in complex mode, then starts the form blank and editable.
 * Results of screens started for the form come back through onActivityResult and are handed to the
 * form by request code. The submit button sends the form's encoded values with the game's enroll
 * type and id. A reply with Ret 0 closes the screen; any other reply shows the server's Msg and
 * keeps the form open.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView4;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Registers itself as the form's listener in setListener; results of screens started for the form
 * arrive in onActivityResult below and are passed back to it.
 */
public class RaceSignActivity2 extends BaseActivity implements RaceSignView4.StartActivityListener {
    private SportTitleBar titlebar;
    private RaceSignView4 raceSignView;
    private Button button;
    private boolean isModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs, so any lookup by id made during base
        // setup finds these views.
        setContentView(R.layout.activity_race_sign2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        raceSignView = (RaceSignView4) findViewById(R.id.view_race_sign);
        button = (Button) findViewById(R.id.submit_btn);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
    }

    @Override
    protected void initData() {
        // Game info is stored as JSON under GAME_INFO; each use parses a fresh copy, here and
        // again on submit.
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        Res_Game game = new Gson().fromJson(info, Res_Game.class);

        titlebar.setTitle("登记运动员资料");
        button.setText("登记");

        // Complex mode is on only when enableenroll is 21, 23, 24 or 26; for example 22 or 25
        // leaves it off.
        raceSignView.setComplex(game.enableenroll == 24 || game.enableenroll == 26 || game.enableenroll == 21 || game.enableenroll == 23 ? true : false);
        // A new, empty RaceSignBean with true makes the form start blank and editable for a fresh
        // entry.
        raceSignView.setRaceSignAndClickAble(new RaceSignBean(), true);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                RaceSignActivity2.this.finish();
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
        // Results other than RESULT_OK are ignored, leaving the form unchanged.
        if (resultCode == RESULT_OK) {
            // Request codes above 20 return a SportsListEnroll under "bean"; 20 and below return a
            // String under "value". For example, 21 takes the first branch and 20 the second.
            if (requestCode > 20) {
                raceSignView.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
            } else {
                raceSignView.onActivityResult(requestCode, data.getStringExtra("value"));
            }

        }
    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓网络请求↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    //注册
    private void athleteRegistration() {
        // params stays null if encoding throws, and then no request is sent.
        String params = null;
        try {
            params = raceSignView.getValue();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (params != null) {
            String info = SPUtil.getString(SP_Constant.GAME_INFO);
            Res_Game game = new Gson().fromJson(info, Res_Game.class);
            // Sends the game's enroll type as text, the encoded form and the game id; the fourth
            // argument is passed empty.
            NetManager.getInstance().athleteRegistration(String.valueOf(game.enrollathletetype),params, game.gameid,"",mContext,true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
                @Override
                public void onSuccess(BaseResponse<Map<String, String>> data) {
                    if (data != null) {
                        // Ret 0 means success and closes the screen; any other code keeps the user
                        // on the form and shows the server's Msg.
                        if (data.Ret == 0) {
                            RaceSignActivity2.this.finish();
                        } else {
                            ToastAlone.show(RaceSignActivity2.this, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

}
