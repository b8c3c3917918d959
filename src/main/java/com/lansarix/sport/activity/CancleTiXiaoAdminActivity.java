/*
 * Removes the logged-in user's sports-school admin association after a server-side check of the
 * entered details. The name, ID number and association password are validated as non-empty and
 * then joined after the user's userflag for checkUserInfo. A reply with Ret 0 triggers
 * doCancleCoach, which sends the cached login's userflag and athleteid to
 * NetManager.doCancleCoach. On success it resets the cached Res_Login to userflag 0 and an empty
 * athleteid and finishes. It uses the same layout and view ids as the other cancel screens and
 * changes only the title.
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

import java.util.Map;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 取消体校管理用户 界面
 *
 */
public class CancleTiXiaoAdminActivity extends BaseActivity {

    private Button btnchangepwd;

    private EditText etName;
    private EditText etIdCard;
    private EditText etPassword;

    private SportTitleBar titlebar;

    /**
     * Looked up from the shared layout in findView.
     */
    private TextView cardtype_tv;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_canclecoach);
        btnchangepwd = (Button) findViewById(R.id.btn_changepwd);
        etName = (EditText) findViewById(R.id.et_changepwd_oldpwd);
        etIdCard = (EditText) findViewById(R.id.et_changepwd_newpwd);
        etPassword = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        cardtype_tv = (TextView) findViewById(R.id.cardtype_tv);
    }

    @Override
    protected void initData() {
        // Only the title is set here; the field labels stay as the shared activity_canclecoach
        // layout defines them.
        titlebar.setTitle("取消体校管理用户");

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
                // The back arrow just closes the screen; no request is made.
                finish();
            }
        });
        btnchangepwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Checks go name, ID number, then association password; the first empty one shows
                // its own prompt and returns, so a request never carries a blank part.
                if (TextUtils.isEmpty(name)) {
                    ToastAlone.show(mContext, "请输入姓名！");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastAlone.show(mContext, "请输入证件号码！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastAlone.show(mContext, "请输入关联密码！");
                    return;
                }
                Res_Login login = Res_Login.getCurrent();
                // The first request part is the logged-in user's userflag as a decimal string, for
                // example 2 becomes "2".
                int type = login.userflag;
                UIStringBuilder builder = new UIStringBuilder();
                builder.append(String.valueOf(type));
                builder.append(name);
                builder.append(idCard);
                builder.append(password);
                // Four parts joined in append order: userflag, name, ID number, password.
                String reqparam = builder.toString();
                NetManager.getInstance().checkUserInfo(reqparam, mContext,
                        true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

                            @Override
                            public void onSuccess(
                                    BaseResponse<Map<String, String>> result) {
                                if (result != null) {
                                    // Only Ret 0 leads to the cancel request; a non-zero Ret shows
                                    // Msg, a null result does nothing, and onFail is empty, so a
                                    // check failure gives no feedback.
                                    if (result.Ret == 0) {
                                        doCancleCoach();
                                    } else {
                                        ToastAlone.show(
                                                CancleTiXiaoAdminActivity.this,
                                                result.Msg);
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
     * 解除关联
     */
    private void doCancleCoach() {
        // The identifiers for the cancel request come from the cached login as it is when the
        // check reply arrives, not from the form fields.
        Res_Login res = Res_Login.getCurrent();
        String userflag = String.valueOf(res.userflag);
        String athleteid = res.athleteid;// Res_Login
        NetManager.getInstance().doCancleCoach(userflag, athleteid, mContext,
                true, new NetManager.NetCallBack<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result != null) {
                            if (result.Ret == 0) {
                                Res_Login res = Res_Login.getCurrent();
                                // Clearing userflag to 0 and athleteid to empty and calling
                                // setCurrent records that the association is gone for any later
                                // Res_Login.getCurrent call.
                                res.userflag = 0;
                                res.athleteid = "";
                                Res_Login.setCurrent(res);
                                ToastAlone.show(mContext,
                                        "操作成功！");
                                finish();
                            } else {
                                ToastAlone.show(mContext,
                                        result.Msg);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        // Only the cancel step reports network failure with a toast.
                        ToastAlone.show(mContext,
                                "网络错误，请检查网络连接");
                    }
                });
    }

}
