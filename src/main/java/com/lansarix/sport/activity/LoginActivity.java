/*
 * Signs a user in with phone number and password and routes to the main game screen. initData
 * skips the form when an auto-login flag was saved earlier. Otherwise isLogin checks the fields
 * and calls NetManager.userLogin; on success it stores the user and org ids and, if the box is
 * ticked, the auto-login flag that initData reads on the next start. A registration screen opened
 * for result can hand back a phone number to prefill, and a separate server result sends the user
 * to change a password that is being reset.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvloginregister;
    private TextView tvloginforgetpwd;
    private CheckBox checkboxloginautologin;
    private EditText etloginpwd;
    private EditText etloginnum;
    private Button btnlogin;
    private SportTitleBar titlebar;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_login);
        tvloginregister = (TextView) findViewById(R.id.tv_login_register);
        tvloginforgetpwd = (TextView) findViewById(R.id.tv_login_forgetpwd);
        checkboxloginautologin = (CheckBox) findViewById(R.id.checkbox_login_autologin);
        etloginpwd = (EditText) findViewById(R.id.et_login_pwd);
        etloginnum = (EditText) findViewById(R.id.et_login_num);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        btnlogin = (Button) findViewById(R.id.btn_login);
        // Links are underlined both through the paint flag and through the u markup in the text
        // set below.
        tvloginregister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tvloginforgetpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvloginregister.getPaint().setFakeBoldText(true); // 加粗
        tvloginforgetpwd.getPaint().setFakeBoldText(true);
        tvloginforgetpwd.setText(Html.fromHtml("<u>忘记密码<u/>"));
        tvloginregister.setText(Html.fromHtml("<u>马上注册<u/>"));
    }

    @Override
    protected void initData() {
        titlebar.setTitle("登录");
        // Any non-empty saved value counts as auto-login, and only a successful login with the box
        // ticked writes it; the screen closes before the user sees the form.
        if (!TextUtils.isEmpty(SPUtil.getString(SP_Constant.AUTO_LOGIN))){
            startActivity(new Intent(mContext, GameActivity.class));
            finish();
        }
    }

    @Override
    protected void setListener() {
        btnlogin.setOnClickListener(this);
        tvloginforgetpwd.setOnClickListener(this);
        tvloginregister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forgetpwd:
                startActivity(new Intent(mContext, ResetPwdActivity.class));
                break;
            case R.id.btn_login:
                isLogin();
                break;
            case R.id.tv_login_register: // 注册
                // Started for result so the registered phone number can come back to
                // onActivityResult.
                startActivityForResult(new Intent(mContext, RegisterActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, and the request code is not checked; the returned phone
        // extra fills the number field.
        if (resultCode == RESULT_OK) {
            etloginnum.setText(data.getStringExtra("phone"));
        }
    }

    private void isLogin() {
        final String num = etloginnum.getText().toString();
        String password = etloginpwd.getText().toString();
        // The phone number is checked before the password, so only the first missing field is
        // reported and no request is sent.
        if (TextUtils.isEmpty(num)) {
            ToastAlone.show(this, "请输入手机号！");
        } else if (TextUtils.isEmpty(password)) {
            ToastAlone.show(this, "请输入密码！");
        } else {
            NetManager.getInstance().userLogin(num, password, mContext, true, new NetManager.NetCallBack2<BaseResponse<Res_Login>>() {

                @Override
                public void onSuccess(BaseResponse<Res_Login> data) {
                    // Ret 0 is success: the logged-in user is set as current and its ids are
                    // persisted before moving on.
                    if (data.Ret == 0) {
                        Res_Login.setCurrent(data.Data);
                        SPUtil.putString(SP_Constant.USER_ID, data.Data.userid);
                        SPUtil.putString(SP_Constant.ORG_ID, data.Data.orgid);
                        // Leaving the box unticked writes nothing, so a flag saved by an earlier
                        // login stays.
                        if (checkboxloginautologin.isChecked()){
                            SPUtil.putString(SP_Constant.AUTO_LOGIN,"true");
                        }
                        startActivity(new Intent(mContext, GameActivity.class));
                        ToastAlone.show(mContext, "登录成功");
                        // finish removes the login screen so back does not return to it.
                        finish();
                    } else if (data.Ret == -134) {
                        SPUtil.putString(SP_Constant.USER_ID, num);
                        ToastAlone.show(mContext, "密码重置中，请修改密码");
                        Intent it = new Intent(mContext, ChangePwdActivity.class);
                        it.putExtra("from", 1);
                        startActivity(it);
                    } else {
                        // Other codes show the server message, or a generic retry message when it
                        // is empty.
                        if (!TextUtils.isEmpty(data.Msg)) {
                            ToastAlone.show(mContext, data.Msg);
                        } else {
                            ToastAlone.show(mContext, "登录失败，请重试");
                        }
                    }
                }

                @Override
                public void onFail(String error) {
                    // A network failure shows the error text appended to the failure message.
                    ToastAlone.show(mContext, "登录失败" + error);
                }
            });
        }
    }
}
