/*
 * Loads an athlete's sign-up record and shows it read-only in a RaceSignView122, with its remark,
 * status and photo status. Buttons lead to an advanced screen, a modify screen and photo editing.
 * The athlete id comes from stored preferences, read once in the constructor. initData hides both
 * tag sections and always calls getInfo. A successful response keeps the first record in
 * raceSignBean, and its enablemodify and enablerequest flags decide which buttons show. An OK
 * result from the modify screen calls initData again, so the record is refetched and redrawn.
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

public class RaceInfoFragment6 extends SportBaseFragment {
    //定义成员变量
    private RaceSignView122 raceSignView;
    private TextView beizhu_tv;
    //立即报名
    private Button signNowBtn;

    private RaceSignBean raceSignBean;

    private Res_Game game;
    private String type;
    private RelativeLayout edit_photo;

    private String athleteid;
    private String statusint;

    /**
     * Reads the stored game, query type, athlete id and status once, before any view exists.
     */
    public RaceInfoFragment6() {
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
        // getInfo's success callback writes to beizhu_tv and the other views, so initView must
        // bind them before any response arrives.
        beizhu_tv = (TextView) rootView.findViewById(R.id.beizhu_tv);
        signNowBtn = (Button) rootView.findViewById(R.id.btn_sign_now);
        raceSignView = (RaceSignView122) rootView.findViewById(R.id.view_race_sign);
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);
    }

    @Override
    protected void initData() {
        // Hiding both tags first means tag2 is visible only after a successful load.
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
                // The advanced screen gets only the stored athlete id, and no result is awaited.
                Intent i = new Intent(getContext(), SelectGaoJIActivity.class);
                i.putExtra("athleteid", athleteid);
                startActivity(i);
            }
        });
        //修改
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the last loaded record and the stored athlete id under request code 0,
                // matched by onActivityResult.
                Intent i = new Intent(getContext(), RaceSignActivity122.class);
                i.putExtra("bean", raceSignBean);
                i.putExtra("athleteid", athleteid);
                startActivityForResult(i, 0);
            }
        });
        //编辑照片
        edit_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null raceSignBean, before a load succeeds or after one fails, makes this tap do
                // nothing.
                if (raceSignBean == null) {
                    return;
                }
                // The flag is converted to a string before it is sent, so an enabletake of 1
                // arrives as "1".
                String enabletake = String.valueOf(raceSignBean.getEnabletake());
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                Intent intent = new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles", phototitles);
                intent.putExtra("athleteid", athleteid);
                intent.putExtra("enabletake",enabletake);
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
        // Any OK result, whatever the request code, sets the game flags and reruns initData to
        // fetch fresh data.
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll = 0;
            game.enablemodify = 1;
            initData();
        }
    }

    private void getInfo() {
        // Arguments are the org id, the stored athlete id whose record is shown, and the logged-in
        // athlete id.
        NetManager.getInstance().getAthleteInformation2(Res_Login.getCurrent().orgid,
                athleteid,
                Res_Login.getCurrent().athleteid, mContext,
                true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RaceSignBean>> data) {
                        if (data.Ret == 0 && !data.Data.isEmpty()) {
                            // Only the first record is shown; a Ret of 0 with an empty list
                            // takes the else branch.
                            raceSignBean = data.Data.get(0);
                            raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                            // Any non-zero enablemodify shows the modify button; 0 hides it.
                            if (raceSignBean.getEnablemodify()!=0) {//0是不能修改1是能修改
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                            } else {
                                rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                            }
                            // Only an enablerequest of exactly 1 shows the advanced button; 0 or
                            // any other value hides it.
                            if(raceSignBean.getEnablerequest()==1){
                                rootView.findViewById(R.id.gaoji_btn).setVisibility(View.VISIBLE);
                            }else{
                                rootView.findViewById(R.id.gaoji_btn).setVisibility(View.GONE);
                            }
                            if (raceSignBean.getEnabletake()==1) {
                                raceSignView.setComplex(true);
                            } else {
                                raceSignView.setComplex(true);
                            }
                            // These rows are made visible only when a record has loaded.
                            rootView.findViewById(R.id.edit_photo).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.alreadly_hava).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.zhuangtai).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);

                            // Both "(null)" and "null" are shown as an empty remark. For example,
                            // a remark of "null" becomes "", while "late entry" is shown
                            // unchanged.
                            beizhu_tv.setText("(null)".equals(raceSignBean.getRemark()) || "null".equals(raceSignBean.getRemark()) ? "" : raceSignBean.getRemark());
                            //状态
                            TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                            statusTV.setText(raceSignBean.getStatus());
                            //是否已有图片
                            TextView already_photo = (TextView) rootView.findViewById(R.id.already_photo);
                            // The photo status is shown as received, placeholder strings included.
                            already_photo.setText(raceSignBean.getPhotostatus());


                        } else {
                            // A non-zero Ret or an empty list shows the server message when it is
                            // non-empty, and the tags stay hidden.
                            if (!TextUtils.isEmpty(data.Msg)) {
                                ToastAlone.show(mContext, data.Msg);
                            }
                        }
                    }

                    // On a network failure nothing changes, so the tags stay hidden and
                    // raceSignBean keeps any earlier record.
                    @Override
                    public void onFail() {

                    }
                });
    }

}
