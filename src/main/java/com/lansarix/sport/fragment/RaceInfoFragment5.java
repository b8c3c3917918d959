/*
 * Loads an athlete's sign-up record and shows it read-only in a RaceSignView122, with buttons for
 * an advanced view, modification and photo editing. The athlete id is read from stored preferences
 * when the fragment is built, not from the login. initData hides both tag sections and always
 * calls getInfo, whatever the game flags are. A successful response keeps the first record in
 * raceSignBean and sets button and row visibility from its flags; the modify and photo listeners
 * forward that record. An OK result from the modify screen reruns initData to fetch the record
 * again.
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
import com.lansarix.sport.activity.RaceSignActivity122;
import com.lansarix.sport.activity.SelectGaoJIActivity;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView122;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceInfoFragment5 extends SportBaseFragment {
    //定义成员变量
    private RaceSignView122 raceSignView;
    //立即报名
    private Button signNowBtn;

    private RaceSignBean raceSignBean;

    private Res_Game game;
    private String type;
    private RelativeLayout edit_photo;

    private String athleteid;
    private String statusint;

    /**
     * Every stored value is read once here, so a later change to the stored athlete id is not
     * picked up by this instance.
     */
    public RaceInfoFragment5() {
        String info = SPUtil.getString(SP_Constant.GAME_INFO);
        game = new Gson().fromJson(info, Res_Game.class);
        type = SPUtil.getString(SP_Constant.CHAXUN);
        athleteid = SPUtil.getString(SP_Constant.athleteid);
        statusint = SPUtil.getString(SP_Constant.statusint);

    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info5;
    }

    @Override
    protected void initView() {
        // setListener and the getInfo callback use these bound views.
        signNowBtn = (Button) rootView.findViewById(R.id.btn_sign_now);
        raceSignView = (RaceSignView122) rootView.findViewById(R.id.view_race_sign);
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);
    }

    @Override
    protected void initData() {
        // The tag sections are hidden before the request, so tag2 shows only after a successful
        // load.
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        getInfo();
    }

    @Override
    protected void setListener() {
        //高级
        rootView.findViewById(R.id.gaoji_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the advanced screen for the stored athlete id and expects no result back.
                Intent i = new Intent(getContext(), SelectGaoJIActivity.class);
                i.putExtra("athleteid", athleteid);
                startActivity(i);
            }
        });
        //修改
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses request code 0, so a save that returns RESULT_OK triggers a reload through
                // onActivityResult.
                Intent i = new Intent(getContext(), RaceSignActivity122.class);
                i.putExtra("bean", raceSignBean);
                i.putExtra("athleteid", athleteid);
                startActivityForResult(i, 0);
            }
        });
        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a load succeeds raceSignBean is null, and a tap does nothing.
                if (raceSignBean == null) {
                    return;
                }
                if (raceSignBean.getEnabletake() == 1) {
                }
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                Intent intent = new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles", phototitles);
                intent.putExtra("athleteid", athleteid);
                // The flag travels as a string, so an enabletake of 0 arrives as "0".
                intent.putExtra("enabletake",  String.valueOf(raceSignBean.getEnabletake()));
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
        // Any OK result, whatever the request code, sets the game flags and calls initData, which
        // fetches the record again.
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll = 0;
            game.enablemodify = 1;
            initData();
        }
    }

    private void getInfo() {
        // Sends the org id, the stored athlete id for the record to show, and the logged-in
        // athlete id.
        NetManager.getInstance().getAthleteInformation2(Res_Login.getCurrent().orgid,
                athleteid,
                Res_Login.getCurrent().athleteid, mContext,
                true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RaceSignBean>> data) {
                        if (data.Ret == 0 && !data.Data.isEmpty()) {
                            // Takes the first record only; an empty Data list falls to the message branch.
                            raceSignBean = data.Data.get(0);
                            raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                            // An enableresult of 0 hides the advanced button and 1 shows it. Any
                            // other value leaves the visibility the layout gave it.
                            if (raceSignBean.getEnableresult() == 0) {
                                rootView.findViewById(R.id.gaoji_btn).setVisibility(View.GONE);
                            }
                            if (raceSignBean.getEnableresult() == 1) {
                                rootView.findViewById(R.id.gaoji_btn).setVisibility(View.VISIBLE);
                            }
                            if (raceSignBean.getEnabletake() == 1) {
                                raceSignView.setComplex(true);
                            } else {
                                raceSignView.setComplex(true);
                            }
                            // The photo, existing-photo and status rows become visible only on
                            // this success path.
                            rootView.findViewById(R.id.edit_photo).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.alreadly_hava).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.zhuangtai).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                            // Any non-zero enablemodify shows the modify button.
                            if (raceSignBean.getEnablemodify()!=0) {//0是不能修改1是能修改
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                            } else {
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                            }
                            TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                            statusTV.setText(raceSignBean.getStatus());

                            TextView already_photo = (TextView) rootView.findViewById(R.id.already_photo);
                            // The photo status is shown exactly as received, with no placeholder
                            // filtering.
                            already_photo.setText(raceSignBean.getPhotostatus());

                        } else {
                            // On a non-zero Ret or an empty list, the server's message is shown if
                            // present and the rows stay hidden.
                            if (!TextUtils.isEmpty(data.Msg)) {
                                ToastAlone.show(mContext, data.Msg);
                            }
                        }


                    }

                    // A network failure leaves both tags hidden and any earlier raceSignBean in
                    // place.
                    @Override
                    public void onFail() {

                    }
                });
    }

}
