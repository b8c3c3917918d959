/*
 * Shows the logged-in athlete's registration record for the game kept in preferences, and offers
 * sign-up, edit and photo-edit actions. The constructor reads the game JSON and the CHAXUN string
 * before any view exists. initData hides tag1 and tag2, then either fetches the record when
 * enableenroll is 0 or shows tag1 for any other value. The fetch callback fills the RaceSignView4,
 * keeps the first record in raceSignBean for the click handlers, and sets the photo and modify
 * controls from the athlete type, enablemodify and CHAXUN. A RESULT_OK from RaceSignActivity sets
 * the game flags in memory and reruns initData, so the record is fetched again.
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

public class RaceInfoFragment extends SportBaseFragment {
    private Button signNowBtn;
    private RaceSignView4 raceSignView;
    private RelativeLayout edit_photo;

    /**
     * Set only by a successful fetch and null before that; the photo handler checks for null,
     * while the modify handler puts it into the intent as it is.
     */
    private RaceSignBean raceSignBean;
    /**
     * Parsed once in the constructor from the stored GAME_INFO JSON; onActivityResult changes
     * flags on this object only and does not write them back to preferences.
     */
    private Res_Game game;
    /**
     * Compared with "no" in the fetch callback, where that value hides the modify button and the
     * three photo views.
     */
    private String type;
    public RaceInfoFragment() {
        // Preferences are read at construction, so the fragment works with the values stored at
        // that moment and does not see later changes.
        String info= SPUtil.getString(SP_Constant.GAME_INFO);
        game= new Gson().fromJson(info, Res_Game.class);
        type=SPUtil.getString(SP_Constant.CHAXUN);

    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info3;
    }

    @Override
    protected void initView() {
        signNowBtn = ((Button) rootView.findViewById(R.id.btn_sign_now));
        raceSignView = ((RaceSignView4) rootView.findViewById(R.id.view_race_sign));
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);

    }

    @Override
    protected void initData() {
        // Both tags are reset to hidden on every call, including the rerun from onActivityResult,
        // so only the branch below decides which one appears.
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        // When enableenroll is 0 the record is requested and tag2 appears on success; any other
        // value shows tag1 and sends no request.
        if (game.enableenroll==0){

            getInfo_1();
        }else {

            rootView.findViewById(R.id.tag1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        //报名
        signNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is not checked in onActivityResult, so a RESULT_OK from either
                // this screen or the modify screen causes the same reload.
                Intent intent = new Intent(getContext(), RaceSignActivity.class);
                intent.putExtra("athleteid",Res_Login.getCurrent().athleteid);
                startActivityForResult(intent, 0);
            }
        });


        //修改
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RaceSignActivity.class);
                // This is the record from the last successful fetch, or null if none has succeeded
                // yet.
                intent.putExtra("bean", raceSignBean);
                intent.putExtra("athleteid",Res_Login.getCurrent().athleteid);
                startActivityForResult(intent, 0);
            }
        });

        //编辑照片
        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any fetch succeeds there are no photo titles to pass, so the tap is
                // ignored.
                if (raceSignBean == null) {
                    return;
                }
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                // Started without a result, so returning from the photo screen does not reload the
                // record.
                Intent intent=new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles",phototitles);
                intent.putExtra("athleteid",Res_Login.getCurrent().athleteid);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty: Res_JSXM updates do not change what this fragment shows.
     */
    @Override
    public void changeData(Res_JSXM bean) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: after a successful sign-up, enableenroll becomes 0, so initData takes the fetch
        // branch, and enablemodify becomes 1, so the modify button is kept unless type is "no".
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll=0;
            game.enablemodify=1;
            initData();
        }
    }





    private void getInfo() {

        NetManager.getInstance().getSignAthleteInfo(Res_Login.getCurrent().athleteid, mContext, true, new NetManager.NetCallBack<RaceSignBean>() {
            @Override
            public void onSuccess(RaceSignBean data) {
                raceSignBean = data;
                raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                raceSignView.setComplex(raceSignBean.getAthletetype()==21);
                rootView.findViewById(R.id.photo_layout).setVisibility(raceSignBean.getAthletetype()==21?View.VISIBLE:View.GONE);

                rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                if (game.enablemodify != 1||type.equals("no")) {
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
    /**
     * Requests the records by the session's orgid and athleteid and shows only the first one.
     */
    private void getInfo_1() {
        Res_Login login=Res_Login.getCurrent();
        NetManager.getInstance().getAthleteInformation1(login.orgid,  login.athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RaceSignBean>> data) {

                    if (data.Ret == 0 && !data.Data.isEmpty()) {
                        // Only the first entry is used; an empty list takes the else branch.
                        raceSignBean=data.Data.get(0);
                        raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                        raceSignView.setComplex(raceSignBean.getAthletetype()==21);
                        // Type 21 alone shows edit_photo, alreadly_hava and zhuangtai and sets the
                        // complex view; for example, type 20 hides all three.
                        rootView.findViewById(R.id.edit_photo).setVisibility(raceSignBean.getAthletetype()==21?View.VISIBLE:View.GONE);
                        rootView.findViewById(R.id.alreadly_hava).setVisibility(raceSignBean.getAthletetype()==21?View.VISIBLE:View.GONE);
                        rootView.findViewById(R.id.zhuangtai).setVisibility(raceSignBean.getAthletetype()==21?View.VISIBLE:View.GONE);

                        rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                        // Runs after the type check and can override it: when enablemodify is not
                        // 1 or type is "no", the photo views are hidden even for type 21.
                        if (game.enablemodify != 1||type.equals("no")) {
                               rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                               rootView.findViewById(R.id.edit_photo).setVisibility(View.GONE);
                               rootView.findViewById(R.id.alreadly_hava).setVisibility(View.GONE);
                               rootView.findViewById(R.id.zhuangtai).setVisibility(View.GONE);
                        }
                            // The status and photo-status texts both come from the same first
                            // record.
                            TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                            statusTV.setText(raceSignBean.getStatus());
                            TextView already_photo=(TextView) rootView.findViewById(R.id.already_photo);
                            already_photo.setText(raceSignBean.getPhotostatus());
                    }else {
                        // Reached when Ret is non-zero or the list is empty; a toast appears only
                        // if the server sent a message, and tag2 stays hidden.
                        if(!TextUtils.isEmpty(data.Msg))
                            ToastAlone.show(mContext, data.Msg);
                    }


            }

            // Failure is silent: tag2 stays hidden and raceSignBean keeps whatever value it had
            // before.
            @Override
            public void onFail() {

            }
        });
    }

}
