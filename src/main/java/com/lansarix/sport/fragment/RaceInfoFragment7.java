/*
 * Shows the current athlete's registration details from the server and routes the user to the
 * edit, photo or advanced-selection screens. The constructor reads the stored game JSON, query
 * type, athlete id and status from SPUtil preferences. initData hides two tags and calls getInfo,
 * whose callback fills the RaceSignView7 and toggles the photo, status and modify controls. The
 * loaded raceSignBean is shared state: the modify and photo click handlers read it. A RESULT_OK
 * return from the edit screen changes the game flags and reruns initData, which reloads it.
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
import com.lansarix.sport.activity.RaceSignActivity7;
import com.lansarix.sport.activity.SelectGaoJIActivity;
import com.lansarix.sport.bean.PhotoTitle;
import com.lansarix.sport.bean.RaceSignBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RaceSignView7;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 报名信息
 */
public class RaceInfoFragment7 extends SportBaseFragment {
    private Button signNowBtn;
    private RaceSignView7 raceSignView;
    /**
     * Parsed from the GAME_INFO preference in the constructor; only onActivityResult writes to it
     * afterwards.
     */
    private Res_Game game;
    /**
     * Set only by a successful getInfo response and null until then, which is why the photo
     * handler checks it before use.
     */
    private RaceSignBean raceSignBean;
    private RelativeLayout edit_photo;
    private String type;
    /**
     * Passed as an extra to every activity this fragment starts, and as the second id to
     * getAthleteInformation2.
     */
    private String  athleteid;
    private String statusint;

    /**
     * Preferences are read once, when the fragment object is built, so values stored later are not
     * seen until a new instance is created.
     */
    public RaceInfoFragment7() {
        String info= SPUtil.getString(SP_Constant.GAME_INFO);
        game= new Gson().fromJson(info,Res_Game.class);
        type=SPUtil.getString(SP_Constant.CHAXUN);
        athleteid=SPUtil.getString(SP_Constant.athleteid);
        statusint=SPUtil.getString(SP_Constant.statusint);
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_race_info7;
    }

    @Override
    protected void initView() {
        signNowBtn = (Button) rootView.findViewById(R.id.btn_sign_now);
        raceSignView = (RaceSignView7) rootView.findViewById(R.id.view_race_sign);
        edit_photo = (RelativeLayout) rootView.findViewById(R.id.edit_photo);

    }

    @Override
    protected void initData() {
        // Both tags start hidden; getInfo shows tag2 again only on a successful, non-empty
        // response, and tag1 stays hidden.
        rootView.findViewById(R.id.tag1).setVisibility(View.GONE);
        rootView.findViewById(R.id.tag2).setVisibility(View.GONE);
        getInfo();
    }

    @Override
    protected void setListener() {
        rootView.findViewById(R.id.gaoji_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advanced selection screen receives only the athlete id.
                Intent intent = new Intent(getContext(), SelectGaoJIActivity.class);
                intent.putExtra("athleteid",athleteid);
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.modify_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean extra is whatever getInfo last loaded, possibly null before the first
                // success; request code 0 and the result come back through onActivityResult.
                Intent intent = new Intent(getContext(), RaceSignActivity7.class);
                intent.putExtra("bean", raceSignBean);
                intent.putExtra("athleteid",athleteid);
                startActivityForResult(intent, 0);
            }
        });

        edit_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until getInfo has loaded a bean.
                if (raceSignBean == null) {
                    return;
                }
                //需修改，只有可查看修改 的时候才显示
                if (raceSignBean.getEnabletake() == 1) {
                    // The photo screen gets the photo titles, the athlete id and enabletake as a
                    // string, which is always "1" inside this branch.
                    ArrayList<PhotoTitle> phototitles = raceSignBean.getPhototitles();
                    Intent intent = new Intent(mContext, PhotoTypeActivity2.class);
                    intent.putExtra("phototitles", phototitles);
                    intent.putExtra("athleteid", athleteid);
                    intent.putExtra("enabletake", String.valueOf(raceSignBean.getEnabletake()));
                    startActivity(intent);
                } else {
                    ToastAlone.show(getContext(), "对不起，暂时无法查看修改");
                }
            }
        });
    }

    /**
     * Empty, so this fragment does not react to sport item changes from its host.
     */
    @Override
    public void changeData(Res_JSXM bean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the requestCode, marks enrolment closed (enableenroll 0) and
        // editing open (enablemodify 1) on the cached game, then reloads through initData.
        if (resultCode == Activity.RESULT_OK) {
            game.enableenroll=0;
            game.enablemodify=1;//可编辑
            initData();
        }
    }

    /**
     * Queries with the logged-in user's orgid and athleteid together with the stored athleteid;
     * the true flag is passed straight through to NetManager.
     */
    private void getInfo() {
        Res_Login res_login = Res_Login.getCurrent();
        NetManager.getInstance().getAthleteInformation2(res_login.orgid,athleteid,res_login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<RaceSignBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RaceSignBean>> data) {
                // Success requires both Ret 0 and a non-empty Data list. Otherwise the server
                // message, if any, is toasted and the view is left as it was.
                if (data.Ret == 0 && !data.Data.isEmpty()) {
                    // Only the first entry of the returned list is used; an empty list takes the
                    // else branch.
                    raceSignBean = data.Data.get(0);
                    raceSignView.setRaceSignAndClickAble(raceSignBean,false);
                    //需修改，只有可查看修改 的时候才显示
                    if (raceSignBean.getEnabletake() == 1) {
                        raceSignView.setComplex(true);
                    }else {
                        raceSignView.setComplex(true);
                    }
                    // Once a record exists, the photo entry, the status rows and tag2 become
                    // visible.
                    rootView.findViewById(R.id.edit_photo).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.alreadly_hava).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.zhuangtai).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tag2).setVisibility(View.VISIBLE);

                    // Any nonzero enablemodify shows the modify button and 0 hides it, so the
                    // button follows the server on each reload.
                    if (raceSignBean.getEnablemodify() != 0) {
                        rootView.findViewById(R.id.modify_btn).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.modify_btn).setVisibility(View.GONE);
                    }

                    // The advanced button is hidden whenever a record loads.
                    rootView.findViewById(R.id.gaoji_btn).setVisibility(View.GONE);

                    TextView statusTV = (TextView) rootView.findViewById(R.id.status_tv);

                    // Both status texts are shown exactly as the server sends them.
                    statusTV.setText(raceSignBean.getStatus());
                    TextView already_photo = (TextView) rootView.findViewById(R.id.already_photo);
                    already_photo.setText(raceSignBean.getPhotostatus());

                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            // Network failures are ignored, and the view keeps whatever it last showed.
            @Override
            public void onFail() {
            }
        });
    }
}
