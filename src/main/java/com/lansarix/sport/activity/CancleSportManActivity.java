/*
 * Lets the logged-in user remove an association in two network steps. After the form passes its
 * empty checks, the user's userflag, the name, the ID number and the third field go to
 * checkUserInfo. Only a reply with Ret 0 leads to doCancleCoach, which sends the current login's
 * userflag and athleteid to NetManager.doCancleCoach. On success it resets the shared Res_Login to
 * userflag 0 and an empty athleteid, then closes. The cancel step reads Res_Login.getCurrent as it
 * stands when the check reply arrives, and initData and setListener use the views that findView
 * looks up.
 */
package com.lansarix.sport.activity;

import android.os.Bundle;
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
 * 取消关联的运动员 界面
 *
 */
public class CancleSportManActivity extends BaseActivity {

    /**
     * Button whose click runs the check request and, when that succeeds, the cancel request.
     */
    private Button btnchangepwd;

    private EditText etName;
    private EditText etIdCard;
    /**
     * Third input; when it is empty its prompt asks for the coach's name, and its text is sent as
     * the fourth part of the check request.
     */
    private EditText etPassword;

    private SportTitleBar titlebar;
    /**
     * Taken from the launching intent's "type" extra in initData; it stays 0 when the intent
     * carries no extras.
     */
    int type;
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
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this guard keeps type at its
        // default of 0 instead of throwing.
        if (extras != null) {
            type = extras.getInt("type");
        }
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
                // The back arrow closes the screen without sending any request.
                finish();
            }
        });
        btnchangepwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String idCard = etIdCard.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The checks run in the order name, ID number, third field, and the first empty
                // one shows its prompt and returns, so no request goes out with a blank field;
                // trim() makes whitespace-only input count as empty.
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
                Res_Login login = Res_Login.getCurrent();
                // This local shadows the type field, so the value sent is the logged-in user's
                // userflag, not the intent extra.
                int type = login.userflag;
                UIStringBuilder builder = new UIStringBuilder();
                builder.append(String.valueOf(type));
                builder.append(name);
                builder.append(idCard);
                builder.append(password);
                // Four parts joined by UIStringBuilder in the order they were appended: userflag,
                // name, ID number, third field.
                String reqparam = builder.toString();
                NetManager.getInstance().checkUserInfo(reqparam, mContext,
                        true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {

                            @Override
                            public void onSuccess(
                                    BaseResponse<Map<String, String>> result) {
                                // A null result stops here silently, a non-zero Ret shows the
                                // server's Msg, and only Ret 0 goes on to the cancel request.
                                if (result != null) {
                                    if (result.Ret == 0) {
                                        doCancleCoach();
                                    } else {
                                        ToastAlone.show(
                                                CancleSportManActivity.this,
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
        // The association to cancel comes from the cached login, not from the form; the form only
        // feeds the check step.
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
                                // On Ret 0 the cached login is set to userflag 0 and an empty
                                // athleteid and stored back with setCurrent, so later calls to
                                // Res_Login.getCurrent see no association.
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
                        ToastAlone.show(mContext,
                                "网络错误，请检查网络连接");
                    }
                });
    }

}
