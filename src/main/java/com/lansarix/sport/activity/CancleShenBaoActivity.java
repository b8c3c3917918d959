/*
 * Lets the logged-in user give up their current role after re-entering their identity. The name,
 * ID number and password are checked for blanks, then verified by the server through
 * checkUserInfo. Only a Ret of 0 from that check triggers doCancleCoach, which asks the server to
 * cancel. On success, the shared Res_Login user gets userflag 0 and an empty athleteid, is handed
 * back to Res_Login.setCurrent, and the screen closes.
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

public class CancleShenBaoActivity extends BaseActivity {

    private EditText etName, etIdCard, etPassword;
    private Button btnchangepwd;
    private SportTitleBar titlebar;
    private TextView cardtype_tv;
    @Override
    protected void findView() {
        // Views are bound here and used without null checks by initData and setListener, so this
        // must run first. The inputs take the layout IDs et_changepwd_oldpwd, newpwd and
        // confirmpwd for name, ID number and password.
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
        titlebar.setTitle("取消申报用户");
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
                // Values are trimmed, so space-only input counts as empty. The checks stop at the
                // first missing field and send nothing.
                final String name = etName.getText().toString().trim();
                final String idCard = etIdCard.getText().toString().trim();
                final String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastAlone.show(mContext, "请输入姓名！");
                }else if(TextUtils.isEmpty(idCard)){
                    ToastAlone.show(mContext,"请输入证件号码！");
                }else if(TextUtils.isEmpty(password)){
                    ToastAlone.show(mContext,"请输入关联密码！");
                }else{
                    // Assumes a logged-in user: a null from getCurrent would throw when userflag
                    // is read.
                    Res_Login user = Res_Login.getCurrent();
                    int cardtype = user.userflag;
                    UIStringBuilder builder = new UIStringBuilder();
                    // The request text takes the role flag, name, ID number and password in that
                    // order. For userflag 2 the builder receives "2" and then each trimmed input,
                    // so reordering the appends changes what checkUserInfo is given.
                    builder.append(String.valueOf(cardtype));
                    builder.append(name);
                    builder.append(idCard);
                    builder.append(password);
                    String info = builder.toString();
                    NetManager.getInstance().checkUserInfo(info,mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String,String>>>() {
                        @Override
                        public void onSuccess(BaseResponse<Map<String, String>> data) {
                            // A null response is ignored without feedback. Ret 0 means the
                            // identity matched; any other code shows the server's Msg.
                            if (data != null) {
                                if (data.Ret == 0) {
                                    doCancleCoach();
                                }else {
                                    ToastAlone.show(CancleShenBaoActivity.this,data.Msg);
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


    private void doCancleCoach(){
        // The user is re-read rather than reused, so the flag and athleteid sent are those current
        // once verification completes.
        Res_Login user = Res_Login.getCurrent();
        String userflag = String.valueOf(user.userflag);
        String athleteid = user.athleteid;
        NetManager.getInstance().doCancleCoach(userflag,athleteid,mContext,true,new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        Res_Login user = Res_Login.getCurrent();
                        // After a successful cancel, the role is cleared locally and the object is
                        // passed back to setCurrent before finish, so later Res_Login reads see
                        // userflag 0.
                        user.userflag = 0;
                        user.athleteid = "";
                        Res_Login.setCurrent(user);
                        ToastAlone.show(CancleShenBaoActivity.this.mContext,"操作成功！");
                        finish();
                    }else {
                        ToastAlone.show(CancleShenBaoActivity.this.mContext,data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {
                // Failure of the cancel request is reported, unlike a failure during verification.
                ToastAlone.show(CancleShenBaoActivity.this.mContext,"网络错误，请检查网络连接");
            }
        });
    }
}
