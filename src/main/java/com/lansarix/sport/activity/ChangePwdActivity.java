/*
 * Lets the signed-in user change their password. The three text fields are checked on the device
 * first. NetManager.changePwd is then sent the user id stored in SPUtil under SP_Constant.USER_ID,
 * the old password and the new one. A Ret of 0 shows a success toast and closes the screen; any
 * other Ret shows the server's Msg, or a default text when Msg is empty. When the screen is
 * launched with "from" equal to 1, the old-password row is hidden and filled in for the user.
 */
package com.lansarix.sport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class ChangePwdActivity extends BaseActivity {
    private SportTitleBar titlebar;
    private Button btnchangepwd;
    private EditText etchangepwdconfirmpwd;
    private EditText etchangepwdnewpwd;
    private EditText etchangepwdoldpwd;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_changepwd);
        btnchangepwd = (Button) findViewById(R.id.btn_changepwd);
        etchangepwdconfirmpwd = (EditText) findViewById(R.id.et_changepwd_confirmpwd);
        etchangepwdnewpwd = (EditText) findViewById(R.id.et_changepwd_newpwd);
        etchangepwdoldpwd = (EditText) findViewById(R.id.et_changepwd_oldpwd);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("修改密码");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // "from" defaults to 0 when the extra is absent, so only callers that pass exactly 1 get
        // the hidden old-password row.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 1) {
            findViewById(R.id.tag1).setVisibility(View.GONE);
            // The field is filled with a fixed value because its row is hidden, and the
            // empty-old-password check in the click handler would otherwise stop every request.
            etchangepwdoldpwd.setText("111111");
        }
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        btnchangepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldpwd = etchangepwdoldpwd.getText().toString();
                String pwd = etchangepwdnewpwd.getText().toString();
                String pwd_confirm = etchangepwdconfirmpwd.getText().toString();

                // The checks run in order and stop at the first one that fails: empty old
                // password, then empty new password, then mismatch. The confirm field must equal a
                // non-empty new password, so an empty confirm field is caught by the mismatch
                // check; for example, new "abc" with an empty confirm gives the mismatch toast.
                if (TextUtils.isEmpty(oldpwd)) {
                    ToastAlone.show(mContext, "请输入旧密码！");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastAlone.show(mContext, "请输入新密码！");
                } else if (!pwd.equals(pwd_confirm)) {
                    ToastAlone.show(mContext, "输入的两次新密码不一致！");
                } else {
                    NetManager.getInstance().changePwd(SPUtil.getString(SP_Constant.USER_ID), oldpwd, pwd,
                            mContext, true,
                            new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                                @Override
                                public void onSuccess(BaseResponse<Res_Login> data) {
                                    if (data.Ret == 0) {
                                        ToastAlone.show(mContext, "修改密码成功！");
                                        ChangePwdActivity.this.finish();
                                    } else {
                                        if (!TextUtils.isEmpty(data.Msg)) {
                                            ToastAlone.show(mContext, data.Msg);
                                        } else {
                                            ToastAlone.show(mContext, "修改失败，请重试");
                                        }
                                    }
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                }
            }
        });
    }
}
