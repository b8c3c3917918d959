/*
 * Screen with two modes chosen by the integer "type" extra. Type 0 shows a blank RequestAdmin
 * application form; type 1 loads the current user's staff record and shows it in an editable
 * LookAndEditCoachInfoActivity1 view. Both views are built in findView, but only the one for the
 * type is placed in the ScrollView, registered as listener, fed activity results and submitted by
 * the submit button. Applying is a two-step chain: the request returns a userflag and staffid that
 * are saved into the current login, and a binding call then links them. If binding is refused, the
 * user is sent on to GuanLianActivity with type 3.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTypeBean;
import com.lansarix.sport.bean.LocalCoachBean;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.SportsListEnroll;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.RequestAdmin;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class RequestAdminActivity extends BaseActivity implements RequestAdmin.StartActivityListener,
        LookAndEditCoachInfoActivity1.StartActivityListener {

    /**
     * 0 for apply, 1 for view and edit; it stays 0 when the intent has no extras, and getInt also
     * yields 0 for a missing key. Any other value shows no form and makes submit do nothing.
     */
    private int type;
    private RequestAdmin mRequestAdmin;
    /**
     * Constructed with the context and added to lnt_content as a child view in type 1, just as
     * mRequestAdmin is in type 0.
     */
    private LookAndEditCoachInfoActivity1 lookAndedit;
    private ScrollView lnt_content;
    private SportTitleBar titlebar;

    @Override
    protected void findView() {
        // type is read first because initData and setListener both branch on it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        setContentView(R.layout.activity_request_coach);
        lnt_content = (ScrollView) findViewById(R.id.lnt_content);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // Both views are created regardless of type; only the one matching type is ever attached.
        mRequestAdmin = new RequestAdmin(mContext);
        lookAndedit = new LookAndEditCoachInfoActivity1(mContext);

    }

    @Override
    protected void initData() {
        //创建模式
        lnt_content.removeAllViews();
        // The ScrollView was cleared just above because it takes only one direct child; the empty
        // bean starts the apply form blank.
        LocalCoachBean bean = new LocalCoachBean();

        if (type == 0) {
            titlebar.setTitle("申请管项用户");
            lnt_content.addView(mRequestAdmin);
            mRequestAdmin.setRaceSignAndClickAble(bean);

            //修改模式
        } else if (type == 1) {
            titlebar.setTitle("资料详情");
            // In type 1 the view is added only once the server returns a record, so until then the
            // screen shows no content.
            getInfo();
        }

    }

    private void getInfo() {
        new LookAndEditInfoBean();
        // The query uses the current login's orgid and athleteid, with the athlete id passed for
        // both id arguments.
        Res_Login current = Res_Login.getCurrent();
        NetManager.getInstance().getStaffInfo(current.orgid, current.athleteid, current.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {
                // An empty list is handled like a failure: nothing is added, and a toast appears
                // only when Msg is non-empty.
                if (data.Ret == 0 && !data.Data.isEmpty()) {
                    lnt_content.addView(lookAndedit);
                    // Only the first record is shown.
                    lookAndedit.setRaceSignAndClickAble(data.Data.get(0));
                    Log.i("response data==", data.Data.toString());
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void setListener() {
        // Only the view for the current type gets this activity as its listener, matching the one
        // attached in initData.
        if (type == 0) {
            mRequestAdmin.setStartActivityListener(this);
        } else if (type == 1) {
            lookAndedit.setStartActivityListener(this);
        }

        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                RequestAdminActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Submit goes to the apply request in type 0 and to the edit request in type 1.
                if (type == 0) {
                    requsetAdminUser();
                } else if (type == 1) {
                    submentEdit();
                }
                break;
        }
    }


    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓提交修改↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    private void submentEdit() {
        String params = null;
        try {
            // If encoding throws, params stays null and no request is sent.
            params = lookAndedit.getValue();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (params != null) {
            NetManager.getInstance().editCoachInfo( params, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    if (data != null) {
                        if (data.Ret == 0) {
                            ToastAlone.show(mContext, "资料修改成功");
                            // Only a successful edit closes the screen; a failure keeps the edited
                            // values on screen.
                            RequestAdminActivity.this.finish();

                        } else {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {
                    ToastAlone.show(mContext, "网络错误，请检查网络连接");
                }
            });
        }

    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓网络请求↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    //申请管项用户
    private void requsetAdminUser() {
        String params = null;
        try {
            params = mRequestAdmin.getValue();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (params != null) {
            NetManager.getInstance().requestCoach( "22", params, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
                @Override
                public void onSuccess(BaseResponse<Map<String, String>> data) {
                    if (data != null) {
                        if (data.Ret == 0) {

                            // The local login is updated with the new userflag and staffid before
                            // binding, so it already carries them even if the binding step then
                            // fails.
                            Res_Login login = Res_Login.getCurrent();//更新身份，需要基本数据来源
                            login.userflag = Integer.valueOf(data.Data.get("userflag"));
                            login.athleteid = data.Data.get("staffid");
                            Res_Login.setCurrent(login);


                            String staffid = data.Data.get("staffid");
                            // The returned userflag is passed as the role for the binding call.
                            userAthleteStaff(data.Data.get("userflag"), staffid);//关联绑定

                        } else {
                            ToastAlone.show(RequestAdminActivity.this, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }


    }

    //关联绑定
    private void userAthleteStaff(String role, String athleteStafftid) {
        NetManager.getInstance().userAthleteStaff( role,athleteStafftid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {

                        // Only a successful binding closes this screen.
                        RequestAdminActivity.this.finish();

                    } else {
                        ToastAlone.show(RequestAdminActivity.this.mContext, data.Msg);

                        // On a refused binding the screen stays open beneath GuanLianActivity,
                        // which is opened with type 3.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(mContext, GuanLianActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail() {
                ToastAlone.show(mContext, "网络错误，请检查网络连接");
            }
        });
    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓返回↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever view is active for type. Within each mode, codes above 20 carry
        // a SportsListEnroll under "bean", 9 a CoachTypeBean under "value", and the rest a String
        // under "value". For example, 21 gives a SportsListEnroll, 9 a CoachTypeBean and 10 a
        // String.
        if (resultCode == RESULT_OK) {
            if (type == 0) {
                if (requestCode > 20) {
                    mRequestAdmin.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
                } else if (requestCode == 9) {
                    mRequestAdmin.onActivityResult(requestCode, (CoachTypeBean) data.getSerializableExtra("value"));

                } else {
                    mRequestAdmin.onActivityResult(requestCode, data.getStringExtra("value"));
                }
            } else if (type == 1) {
                if (requestCode > 20) {
                    lookAndedit.onActivityResult(requestCode, (SportsListEnroll) data.getSerializableExtra("bean"));
                } else if (requestCode == 9) {
                    lookAndedit.onActivityResult(requestCode, (CoachTypeBean) data.getSerializableExtra("value"));

                } else {
                    lookAndedit.onActivityResult(requestCode, data.getStringExtra("value"));
                }
            }

        }
    }

}
