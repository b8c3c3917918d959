/*
 * Cancels an association using identifiers returned by the server instead of the local ones. The
 * form's name, ID number and third field are sent with the logged-in user's athleteid to
 * checkSportUserInfo. When Ret is 0, the reply's Data map supplies the userflag and id that
 * doCoachCancleGuanlian passes to NetManager.doCancleCoach. A successful cancel clears the local
 * Res_Login to userflag 0 and an empty athleteid, then closes the screen. Unlike the screens that
 * use checkUserInfo, this one reads no intent extras.
 */
package com.lansarix.sport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIToast;

import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 取消关联  删除
 *
 */
public class CancleSportManGuanLian extends BaseActivity {

    private Button btnchangepwd;

    private EditText etName;
    private EditText etIdCard;
    private EditText etPassword;

    private SportTitleBar titlebar;

    /**
     * Label that initData sets to the coach-name caption; it comes from the same
     * activity_canclecoach layout the other cancel screens load.
     */
    private TextView type_name;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_canclecoach);
        btnchangepwd = (Button) findViewById(R.id.btn_changepwd);
        etName = (EditText) findViewById(R.id.et_changepwd_oldpwd);
        etIdCard = (EditText) findViewById(R.id.et_changepwd_newpwd);
        etPassword = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        type_name = (TextView) findViewById(R.id.type_name);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("取消关联的运动员");
        type_name.setText("教练姓名：");

        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        btnchangepwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Empty checks run in order, and the first blank field shows its prompt and
                // returns before any request is built; trim() makes whitespace-only input count as
                // blank.
                if (TextUtils.isEmpty(name)) {
                    ToastAlone.show(mContext, "请输入姓名！");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastAlone.show(mContext, "请输入证件号码！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastAlone.show(mContext, "请输入教练姓名！");
                    return;
                }
                UIStringBuilder builder = new UIStringBuilder();
                //运动员
                Res_Login login= Res_Login.getCurrent();
                // The first request part is the current login's athleteid, followed by name, ID
                // number and third field in the order appended.
                builder.append(login.athleteid);
                builder.append(name);
                builder.append(idCard);
                builder.append(password);
                String reqparam = builder.toString();
                // Only a non-null result with Ret 0 goes on to cancel; a non-zero Ret shows the
                // server's Msg, and a failure runs the empty onFail.
                NetManager.getInstance().checkSportUserInfo(reqparam, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> result) {
                        if (result != null) {
                            if (result.Ret == 0) {
                                Res_Login login=Res_Login.getCurrent();

                                // The cancel call takes userflag and id from this reply's Data map
                                // rather than from the local login; Map.get yields null for a
                                // missing key, and that value is passed on unchanged.
                                String coachUserFlag =result.Data.get("userflag");
                                String coachAthleteId =result.Data.get("id");
                                doCoachCancleGuanlian(coachUserFlag,coachAthleteId);
                            } else {
                                ToastAlone.show(CancleSportManGuanLian.this, result
                                        .Msg);
                            }
                        }

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }


    /**
     * Sends the given userflag and athleteid to doCancleCoach; on Ret 0 it resets the shared login
     * state and closes, otherwise it shows the server's Msg.
     */
    private void doCoachCancleGuanlian(String userflag,String athleteid) {
        NetManager.getInstance().doCancleCoach(userflag, athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null) {
                    if (result.Ret == 0) {

                        Res_Login res = Res_Login.getCurrent();
                        // The local login is cleared to userflag 0 and an empty athleteid even
                        // though the request used the identifiers from the check reply, and
                        // setCurrent stores that state for later getCurrent calls.
                        res.userflag = 0;
                        res.athleteid = "";
                        Res_Login.setCurrent(res);

                        ToastAlone.show(mContext, "解除关联成功！");
                        finish();
                    } else {
                        ToastAlone.show(mContext, result
                                .Msg);
                    }
                }
            }

            @Override
            public void onFail() {
                // The network-failure message goes through UIToast with the application context,
                // while the other messages in this class use ToastAlone.
                UIToast.show(getApplicationContext(), "网络错误，请检查网络连接");
            }
        });
    }

}
