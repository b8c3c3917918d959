/*
 * Account sign-up screen. On start it loads the organization list from the server, shows the names
 * in a drop-down popup anchored to text_register and preselects the first one. The chosen
 * organization, name, phone number and password are collected into one Req_Regist object, filled
 * field by field as each submit check passes. Once all checks pass it is sent; on success the
 * screen returns RESULT_OK with the phone number under "phone" and closes. setListener attaches a
 * callback to the popup created in initData, so initData must run first.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.request.Req_Regist;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.SelectPopWindow;
import xyz.belnenix.libs.util.DisplayUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class RegisterActivity extends BaseActivity {


    private Button btnregister;
    private TextView text_register;
    private TextView tvloginregister;
    private TextView tvloginforgetpwd;
    private EditText etregisterconfirmpwd;
    private EditText etregisterpwd;
    private EditText etregisterphone;
    private EditText et_register_name;
    /**
     * Organizations from the last successful load, in the same order as the popup's names, so a
     * popup position indexes straight into it; null until that load returns.
     */
    private List<Res_Login> popData;
    private SelectPopWindow popWindow;

    private SportTitleBar titlebar;

    /**
     * A single request object is reused across attempts. A failed check leaves fields set by
     * earlier checks in place, and the next attempt overwrites them.
     */
    private Req_Regist regist = new Req_Regist();

    @Override
    protected void findView() {
        // Here the content view is set inside findView, before any lookup by id.
        setContentView(R.layout.activity_register);
        btnregister = (Button) findViewById(R.id.btn_register);
        tvloginregister = (TextView) findViewById(R.id.tv_login_register);
        text_register = (TextView) findViewById(R.id.text_register);
        tvloginforgetpwd = (TextView) findViewById(R.id.tv_login_forgetpwd);
        etregisterconfirmpwd = (EditText) findViewById(R.id.et_register_confirmpwd);
        etregisterpwd = (EditText) findViewById(R.id.et_register_pwd);
        etregisterphone = (EditText) findViewById(R.id.et_register_phone);
        et_register_name = (EditText) findViewById(R.id.et_register_name);

        titlebar = (SportTitleBar) findViewById(R.id.titlebar);


    }

    @Override
    protected void initData() {

        titlebar.setTitle("注 册");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);

        // The popup is made 100 narrower than the width DisplayUtil.getScreenWidth reports; it
        // must exist before setListener attaches its callback.
        popWindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);

        NetManager.getInstance().getOrgList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_Login>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Login>> data) {
                if (data.Ret == 0) {
                    popData = data.Data;
                    List<String> strData = new ArrayList<>();
                    // Names are copied in list order, so popup position N matches popData entry N.
                    for (Res_Login b : data.Data) {
                        strData.add(b.orgname);
                    }
                    popWindow.setData(strData);
                    // Preselects the first organization so regist.userorgid is set even if the
                    // user never opens the popup.
                    setPopText(0);
                } else {
                    // Falls back to a generic toast when the server gives no message.
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    } else {
                        ToastAlone.show(mContext, "加载失败");
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Keeps the request's org id and the shown name in step for the given position in popData.
     */
    private void setPopText(int position) {
        regist.userorgid = popData.get(position).orgid;
        text_register.setText(popData.get(position).orgname);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                RegisterActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });


        text_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same label toggles the popup: a tap while it is showing closes it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    popWindow.showAsDropDown(text_register);
                }
            }
        });

        popWindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(int position) {
                setPopText(position);
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Declared final because the success callback returns it to the caller.
                final String phone = etregisterphone.getText().toString();
                String name = et_register_name.getText().toString();
                String pwd = etregisterpwd.getText().toString();
                String pwd_confirm = etregisterconfirmpwd.getText().toString();

                // Checks run in the order name, phone, password, confirmation; the first failure
                // shows its toast and stops the submit.
                if (TextUtils.isEmpty(name)) {
                    ToastAlone.show(mContext, "请输入用户名！");
                    return;
                } else {
                    regist.username = name;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastAlone.show(mContext, "请输入手机号！");
                    return;
                } else {
                    regist.userid = phone;
                }


                if (TextUtils.isEmpty(pwd)) {
                    ToastAlone.show(mContext, "请输入密码！");
                    return;
                }

                // This is an exact, case-sensitive match, so an empty confirmation against a
                // non-empty password fails here.
                if (!pwd.equals(pwd_confirm)) {
                    ToastAlone.show(mContext, "输入的两次密码不一致！");
                    return;
                }
                // The password is stored only after both password checks pass.
                regist.userpassword = pwd;

                NetManager.getInstance().userRegist(regist, mContext, true, new NetManager.NetCallBack<BaseResponse<Res_Login>>() {
                    @Override
                    public void onSuccess(BaseResponse<Res_Login> data) {
                        if (data.Ret == 0) {
                            ToastAlone.show(RegisterActivity.this, "注册成功！");
                            Intent i = new Intent();
                            i.putExtra("phone", phone);
                            // The caller receives the entered phone number under "phone" with
                            // RESULT_OK.
                            setResult(RESULT_OK, i);
                            RegisterActivity.this.finish();
                        } else {
                            // Falls back to a generic failure toast when the server gives no
                            // message.
                            if (!TextUtils.isEmpty(data.Msg)) {
                                ToastAlone.show(mContext, data.Msg);
                            } else {
                                ToastAlone.show(mContext, "注册失败，请重试");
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
}
