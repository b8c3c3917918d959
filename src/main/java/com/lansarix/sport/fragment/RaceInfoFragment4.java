/*
 * Shows the logged-in athlete's race sign-up record in a read-only RaceSignView4, with buttons to
 * sign up, modify the record or edit photos. The constructor reads the stored game JSON and query
 * type. initData hides both tag sections and, when game.enableenroll is 0, loads the record
 * through getInfo_1; otherwise it only shows a toast. A successful load keeps the first record in
 * raceSignBean, which the modify and photo listeners pass on. An OK result from the sign-up screen
 * sets the game flags and reruns initData, so the record is fetched and drawn again.
 */
package com.lansarix.sport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.activity.PhotoTypeActivity2;
import com.lansarix.sport.activity.RaceSignActivity;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView4;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceInfoFragment4 extends SportBaseFragment {
    //定义成员变量
    private RaceSignView4 raceSignView;
    private TextView beizhu_tv;
    //立即报名
    private Button signNowBtn;

    private RaceSignBean raceSignBean;

    private Res_Game game;
    private String type;
    private RelativeLayout edit_photo;

    /**
     * Runs before any view exists and reads the stored values once, so game and type keep these
     * values for the fragment's life apart from the flag changes made in onActivityResult.
     */
    public RaceInfoFragment4() {
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(info, Res_Game.class);
        type = SPUtil.getString(SP_Constant.CHAXUN);
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info3;
    }

    @Override
    protected void initView() {
        // initData, setListener and the load callbacks all dereference these fields.
        beizhu_tv = (TextView) rootView.findViewById(R.id.beizhu_tv);
        signNowBtn = (Button) rootView.findViewById(R.id.btn_sign_now);
        raceSignView = (RaceSignView4) rootView.findViewById(R.id.view_race_sign);
        edit_photo= (RelativeLayout) rootView.findViewById(R.id.edit_photo);
    }

    @Override
    protected void initData() {
        // Both tag sections start hidden, so tag2 reappears only after a load succeeds.
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        // An enableenroll of 0 starts the load. Any other value only shows the toast, so
        // raceSignBean stays null and the photo button does nothing.
        if (game.enableenroll == 0) {
            getInfo_1();
        } else {
            ToastAlone.show(mContext,"未查询到相应的运动员资料！！");
        }
    }

    @Override
    protected void setListener() {
        signNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sign-up screen with no extras, using request code 0; the outcome comes
                // back through onActivityResult.
                Intent i = new Intent(getContext(), RaceSignActivity.class);

                startActivityForResult(i, 0);
            }
        });
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the currently loaded record and the logged-in athlete id, so the edit
                // screen starts from what this fragment last showed.
                Intent i = new Intent(getContext(), RaceSignActivity.class);
                i.putExtra("bean", raceSignBean);
                i.putExtra("athleteid", Res_Login.getCurrent().athleteid);
                startActivityForResult(i, 0);
            }
        });
        edit_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // raceSignBean is set only by a successful load, so a tap before that, or after a
                // failed one, finds it null and does nothing.
                if (raceSignBean == null) {
                    return;
                }
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                // The flag travels as a string, so an enabletake of 1 arrives as "1".
                String enabletake = String.valueOf(raceSignBean.getEnabletake());
                Intent intent = new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles", phototitles);
                intent.putExtra("athleteid", Res_Login.getCurrent().athleteid);
                intent.putExtra("enabletake", enabletake);
                startActivity(intent);
            }
        });
    }

    @Override
    public void changeData(Res_JSXM bean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from either the sign-up or the modify
        // screen forces enableenroll to 0. initData then takes the loading branch and refreshes
        // the view.
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll = 0;
            game.enablemodify =  1;
            initData();
        }
    }

    /**
     * Loads the record with a different call, and uses athletetype to choose complex mode and
     * whether photo_layout is shown.
     */
    private void getInfo() {
        NetManager.getInstance().getSignAthleteInfo(Res_Login.getCurrent().athleteid, mContext, true, new NetManager.NetCallBack<RaceSignBean>() {
            @Override
            public void onSuccess(RaceSignBean data) {
                raceSignBean = data;
                raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                // Only athletetype 21 turns on complex mode and shows photo_layout. Every other
                // type hides photo_layout.
                raceSignView.setComplex(raceSignBean.getAthletetype() == 21);
                rootView.findViewById(R.id.photo_layout).setVisibility(
                        raceSignBean.getAthletetype() == 21 ?
                                View.VISIBLE : View.GONE);
                rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                // The modify button keeps its current visibility only when enablemodify is 1 and
                // type is not "no"; in every other case it is hidden.
                if(game.enablemodify==1&&!type.equals("no")){
                }else{
                    rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                }
                TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                statusTV.setText(data.getStatus());
            }

            @Override
            public void onFail() {
            }
        });
    }
    private void getInfo_1() {
        // The logged-in athlete's id fills both athlete arguments, so this always shows the user's
        // own record.
        NetManager.getInstance().getAthleteInformation2(Res_Login.getCurrent().orgid,
                Res_Login.getCurrent().athleteid,
                Res_Login.getCurrent().athleteid, mContext,
                true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RaceSignBean>> data) {
                        // A non-zero Ret, or a Ret of 0 with an empty Data list, takes the else
                        // branch.
                        if (data.Ret == 0 && !data.Data.isEmpty()) {
                            // Only the first record is used; a Ret of 0 with an empty Data list
                            // takes the else branch.
                            raceSignBean = data.Data.get(0);
                            raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                            raceSignView.setComplex(true);

                            rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                            // Any non-zero enablemodify shows the button, not only 1.
                            if (raceSignBean.getEnablemodify()!=0) {//0是不能修改1是能修改
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                            } else {
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                            }
                            if (raceSignBean.getEnabletake()==1) {
                                raceSignView.setComplex(true);
                            } else {
                                raceSignView.setComplex(true);
                            }
                            // The literal strings "null" and "(null)" are shown as an empty
                            // remark. For example, a remark of "(null)" becomes "", while "ok" is
                            // shown unchanged.
                            beizhu_tv.setText("null".equals(raceSignBean.getRemark())|| "(null)".equals(raceSignBean.getRemark()) ?
                                    "" : raceSignBean.getRemark());
                            TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                            statusTV.setText(raceSignBean.getStatus());

                            TextView already_photo = (TextView) rootView.findViewById(R.id.already_photo);
                            // Only "(null)" is blanked here; the literal "null" would be displayed
                            // as text.
                            already_photo.setText("(null)".equals(raceSignBean.getPhotostatus()) ? "" : raceSignBean.getPhotostatus());

                        } else {
                            // A failed lookup shows the server's Msg when there is one and
                            // otherwise stays silent. The tag sections remain hidden either way.
                            if (!TextUtils.isEmpty(data.Msg)) {
                                ToastAlone.show(mContext, data.Msg);
                            }
                        }
                    }

                    // A network failure leaves the view as initData set it, with both tags hidden
                    // and raceSignBean unchanged.
                    @Override
                    public void onFail() {

                    }
                });
    }

}
