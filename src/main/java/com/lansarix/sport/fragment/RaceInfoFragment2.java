/*
 * Shows the registration record of the athlete whose id is stored in preferences, rather than the
 * logged-in one, and lets it be edited or its photos changed. The constructor takes the game JSON,
 * athleteid and statusint from preferences before any view exists. initData hides tag1 and tag2
 * and always fetches. The callback keeps the first record in raceSignBean, fills the
 * RaceSignView1, sets the photo views from the athlete type, and shows the modify button only when
 * the game allows changes and statusint is below 4. A RESULT_OK from RaceSignActivity1 updates the
 * in-memory game flags and fetches again.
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
import com.lansarix.sport.view.RaceSignView1;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RaceInfoFragment2 extends SportBaseFragment {
    private Button signNowBtn;
    private RaceSignView1 raceSignView;
    private RelativeLayout edit_photo;

    private RaceSignBean raceSignBean;
    private Res_Game game;
    private String type;
    /**
     * This stored id, not the session's athlete id, is used for the fetch and for both intents; it
     * is read once at construction.
     */
    private String athleteid;
    /**
     * Kept as a string and parsed with Integer.valueOf when the modify button is decided, so it
     * must hold an integer.
     */
    private String statusint;
    public RaceInfoFragment2() {
        String info= SPUtil.getString(SP_Constant.GAME_INFO);
        game= new Gson().fromJson(info, Res_Game.class);
        type=SPUtil.getString(SP_Constant.CHAXUN);
        athleteid=SPUtil.getString(SP_Constant.athleteid);
        statusint=SPUtil.getString(SP_Constant.statusint);

    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info4;
    }

    @Override
    protected void initView() {
        signNowBtn = ((Button) rootView.findViewById(R.id.btn_sign_now));
        raceSignView = ((RaceSignView1) rootView.findViewById(R.id.view_race_sign));
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);
    }

    @Override
    protected void initData() {
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        // Unlike the enableenroll check in RaceInfoFragment, the record here is fetched on every
        // call.
        getInfo();
    }

    @Override
    protected void setListener() {


        //修改
        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is not checked in onActivityResult, so any RESULT_OK reloads the
                // record.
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
                // With no record loaded there are no photo titles, so the tap does nothing.
                if (raceSignBean == null) {
                    return;
                }
                ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                Intent intent=new Intent(mContext, PhotoTypeActivity2.class);
                intent.putExtra("phototitles",phototitles);
                intent.putExtra("athleteid",athleteid);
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
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll=0;
            // Setting enablemodify to 1 lets the reload show the modify button again, as long as
            // statusint is still below 4.
            game.enablemodify=1;
            initData();
        }
    }





   private void getInfo() {
       Res_Login login=Res_Login.getCurrent();
       // The organisation comes from the session while the athlete comes from preferences.
       NetManager.getInstance().getAthleteInformation1(login.orgid,  athleteid,mContext, true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
           @Override
           public void onSuccess(BaseResponse<List<RaceSignBean>> data) {

               if (data.Ret == 0 && !data.Data.isEmpty()) {
                   raceSignBean=data.Data.get(0);
                   raceSignView.setRaceSignAndClickAble(raceSignBean, false);
                   // Types 22 and 24 get the simple view with the photo controls hidden; every
                   // other type, including 21, gets the complex view with them shown. For example,
                   // type 23 shows edit_photo, alreadly_hava and zhuangtai.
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
                       // Both conditions must hold: enablemodify 1 with statusint "3" shows the
                       // button, while statusint "4" or enablemodify 0 leaves it as the layout set
                       // it, because there is no branch that hides it.
                       if (game.enablemodify == 1&&Integer.valueOf(statusint)<4)
                        {
                           rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                        }
                       TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);
                       statusTV.setText(raceSignBean.getStatus());
                       TextView already_photo=(TextView) rootView.findViewById(R.id.already_photo);
                       already_photo.setText(raceSignBean.getPhotostatus());
               }else {
                       // Reached when Ret is non-zero or the list is empty; the server message is
                       // toasted only if there is one, and tag2 stays hidden.
                       if(!TextUtils.isEmpty(data.Msg))
                        ToastAlone.show(mContext, data.Msg);
                    }
           }

           // Failure is silent and leaves the views as initData left them.
           @Override
           public void onFail() {

           }
       });
   }

}
