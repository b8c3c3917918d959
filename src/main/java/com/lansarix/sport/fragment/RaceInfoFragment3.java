/*
 * Shows a stored athlete's registration record in a RaceSignView4, using a request that sends both
 * the stored athleteid and the logged-in athlete's id, and offers edit and photo actions. The
 * constructor reads the game JSON and both stored strings from preferences. initData hides tag1
 * and tag2 and always fetches. The callback keeps the first record, sets the photo views from the
 * athlete type, and then decides the modify button from the record's own enablemodify field rather
 * than from the game. The photo screen also receives the record's enabletake value as a string.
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
import com.lansarix.sport.activity.RaceSignActivity1;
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

public class RaceInfoFragment3 extends SportBaseFragment {
    private Button signNowBtn;
    private RaceSignView4 raceSignView;
    private RelativeLayout edit_photo;

    private RaceSignBean raceSignBean;
    private Res_Game game;
    private String type;
    /**
     * This stored id is sent to the fetch and put into both intents, while the session's athlete
     * id goes to the fetch only as a separate argument.
     */
    private String athleteid;
    private String statusint;
    public RaceInfoFragment3() {
        String info= SPUtil.getString(SP_Constant.GAME_INFO);
        game= new Gson().fromJson(info, Res_Game.class);
        type=SPUtil.getString(SP_Constant.CHAXUN);
        athleteid=SPUtil.getString(SP_Constant.athleteid);
        statusint=SPUtil.getString(SP_Constant.statusint);

    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info2;
    }

    @Override
    protected void initView() {
        signNowBtn = ((Button) rootView.findViewById(R.id.btn_sign_now));
        raceSignView = ((RaceSignView4) rootView.findViewById(R.id.view_race_sign));
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);
    }

    @Override
    protected void initData() {
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        // Runs on every call, including the reload after RESULT_OK, with no enableenroll check.
        getInfo_1();
    }

    @Override
    protected void setListener() {

        //修改
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is not checked in onActivityResult, so a RESULT_OK from this
                // screen reloads the record.
                Intent intent = new Intent(getContext(), RaceSignActivity1.class);
                intent.putExtra("bean", raceSignBean);
                intent.putExtra("athleteid",athleteid);
                startActivityForResult(intent, 0);
            }
        });

        //编辑照片（修改照片）
        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no record loaded there are no photo titles or enabletake to pass, so the
                // tap does nothing.
                if (raceSignBean == null) {
                    return;
                }
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                // Converted to a string before it goes into the intent, so the receiver must read
                // a String extra; for example, 1 becomes "1".
                String enabletake=String.valueOf(raceSignBean.getEnabletake());
                Intent intent=new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles",phototitles);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("enabletake",enabletake);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty: Res_JSXM updates are ignored here.
     */
    @Override
    public void changeData(Res_JSXM bean) {

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload decides modify visibility from the returned record, not from the game flags
        // set here.
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll=0;
            game.enablemodify=1;
            initData();
        }
    }



    private void getInfo_1() {
        Res_Login login=Res_Login.getCurrent();
        // The stored athleteid and the session's athleteid are passed as separate arguments, along
        // with the session's orgid.
        NetManager.getInstance().getAthleteInformation2(login.orgid,  athleteid,login.athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RaceSignBean>> data) {

                if (data.Ret == 0 && !data.Data.isEmpty()) {
                    raceSignBean=data.Data.get(0);
                    raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                    // Types 22 and 24 get the simple view with the photo controls hidden; every
                    // other type gets the complex view with them shown.
                    if (raceSignBean.getAthletetype() ==22||raceSignBean.getAthletetype() ==24){
                        raceSignView.setComplex(false);
                        rootView.findViewById(R.id.edit_photo).setVisibility(View.GONE);
                        rootView.findViewById(R.id.alreadly_hava).setVisibility(View.GONE);
                        rootView.findViewById(R.id.zhuangtai).setVisibility(View.GONE);
                    }else {
                        raceSignView.setComplex(true);
                        rootView.findViewById(R.id.edit_photo).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.alreadly_hava).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.zhuangtai).setVisibility(View.VISIBLE);
                    }

                    rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);
                        // Hidden here in every case; the enablemodify check below is what may show
                        // it again.
                        rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                    TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                    statusTV.setText(raceSignBean.getStatus());
                    TextView already_photo=(TextView) rootView.findViewById(R.id.already_photo);
                    already_photo.setText(raceSignBean.getPhotostatus());
                }else {
                    // Reached when Ret is non-zero or the list is empty; a toast appears only if
                    // the server sent a message.
                    if(!TextUtils.isEmpty(data.Msg))
                        ToastAlone.show(mContext, data.Msg);
                }
                // nothing loaded yet when the first request fails
                if (raceSignBean == null) {
                    return;
                }
                // Reached even after an empty or error response, so a record from an earlier load
                // decides the button again. Any non-zero value shows it: enablemodify 2 shows the
                // button and 0 hides it.
                if (raceSignBean.getEnablemodify()!=0){
                    rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                }else {
                    rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                }
                if (raceSignBean.getEnabletake()==1)
                {
                    raceSignView.setComplex(true);
                }else {
                    raceSignView.setComplex(true);
                }

            }

            // Failure is silent: no view changes and raceSignBean keeps its previous value.
            @Override
            public void onFail() {

            }
        });
    }
}
