/*
 * Lets a user request a password reset by entering a user name and a phone number. The button
 * checks that both fields are non-empty, name first, then calls NetManager.resetPwd. On Ret 0 it
 * saves the phone number under SP_Constant.USER_ID, opens ChangePwdActivity with the extra "from"
 * set to 1 and closes itself. Any other result shows the server message, or a generic retry
 * message when the server sends none.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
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

public class ResetPwdActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private Button btnchangepwd;
    private EditText etchangepwdname;
    private EditText etchangepwdnum;

    @Override
    protected void findView() {
        // The layout must be set before the lookups below, which would otherwise find no views.
        setContentView(R.layout.activity_resetpwd);
        btnchangepwd = (Button) findViewById(R.id.btn_changepwd);
        etchangepwdname = (EditText) findViewById(R.id.et_changepwd_name);
        etchangepwdnum = (EditText) findViewById(R.id.et_changepwd_num);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("重置密码");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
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
            public void onClick(View v) {
                // Only emptiness is checked, so whitespace-only input passes and is sent exactly
                // as typed.
                final String name = etchangepwdname.getText().toString();
                final String num = etchangepwdnum.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastAlone.show(mContext, "请输入用户名！");
                } else if (TextUtils.isEmpty(num)) {
                    ToastAlone.show(mContext, "请输入手机号！");
                } else {
                    // num is final so the callback can still store it after the request returns.
                    NetManager.getInstance().resetPwd(name, num, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {

                        @Override
                        public void onSuccess(BaseResponse<Res_Login> data) {
                            if (data.Ret == 0) {
                                // The phone number, not the user name, is what gets stored under
                                // SP_Constant.USER_ID.
                                SPUtil.putString(SP_Constant.USER_ID, num);
                                Intent i = new Intent(mContext, ChangePwdActivity.class);
                                i.putExtra("from", 1);
                                startActivity(i);
                                // Finishing here removes this screen, so going back from
                                // ChangePwdActivity does not return to it.
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(data.Msg)) {
                                    ToastAlone.show(mContext, data.Msg);
                                } else {
                                    ToastAlone.show(mContext, "重置失败，请重试");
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
