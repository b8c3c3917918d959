/*
 * Shows one coach's submitted details read from the server and lets a reviewer approve them,
 * reject them with a reason, or cancel an approval. findView reads the staff id from the launching
 * Intent and creates a LookCoachInfoView. initData places that view in the scroll view and
 * requests the details; the first returned bean is stored in mBean and handed to the view. Each
 * review action asks for confirmation and sends mBean's staff id with the logged-in user's athlete
 * id. On success it re-runs getCoachInfos so the view shows the new state.
 */
package com.lansarix.sport.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.LookAndEditInfoBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.LookCoachInfoView;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * The StartActivityListener contract is met by Activity's own public
 * startActivityForResult(Intent, int), so rows clicked in the view start activities from this
 * screen.
 */
public class LookCoachInfoActivity extends BaseActivity implements LookCoachInfoView.StartActivityListener {

    private ScrollView lnt_content;
    private LookCoachInfoView lookInfo;
    /**
     * Read once from the "staffeid" extra and passed as both the second and third arguments of
     * getStaffInfo.
     */
    private String staffeid;
    /**
     * Null until the first successful fetch. Every approve, reject and cancel call reads its staff
     * id, so those actions require the details to have loaded.
     */
    LookAndEditInfoBean mBean;
    private int type;
    private SportTitleBar titlebar;

    @Override
    protected void findView() {
        staffeid = getIntent().getStringExtra("staffeid");
        setContentView(R.layout.activity_request_coach);
        lnt_content = (ScrollView) findViewById(R.id.lnt_content);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        // Created here, before initData needs it, and added to the scroll view later.
        lookInfo = new LookCoachInfoView(mContext);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("资料详情");
        // Clearing the ScrollView first keeps it at a single child, which ScrollView requires.
        lnt_content.removeAllViews();
        lnt_content.addView(lookInfo);
        getCoachInfos();
    }

    /**
     * 获取教练填写的信息
     */
    private void getCoachInfos() {
        // The current login supplies the organisation id for the query.
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().getStaffInfo(login.orgid, staffeid, staffeid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<LookAndEditInfoBean>>>() {

            @Override
            public void onSuccess(BaseResponse<List<LookAndEditInfoBean>> data) {
                // Only the first list item is shown; an empty list with Ret 0 is skipped.
                // Failures are ignored silently.
                if (data.Ret == 0 && !data.Data.isEmpty()) {
                    mBean = data.Data.get(0);
                    lookInfo.setRaceSignAndClickAble(data.Data.get(0));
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
        // Routes row clicks in the view back to this activity.
        lookInfo.setStartActivityListener(this);
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    /**
     * Dispatches the three review buttons: submit_btn confirms approval, submit_btn_1 asks for a
     * rejection reason, and submit_btn_2 confirms cancelling an approval.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                showDialogInfo();
                break;
            case R.id.submit_btn_1:

                showEditDiolog();
                break;
            case R.id.submit_btn_2:
                showDialogInfo1();
                break;
            default:
                break;
        }
    }

    private void showDialogInfo() {

        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定审核通过吗？");
        // The positive slot is labelled cancel and does nothing, while the negative slot is
        // labelled confirm and triggers the request.
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                staffApproveOk();
            }
        });
        builder.create().show();

    }

    private void showDialogInfo1() {

        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定取消审核通过吗？");
        // Uses the same swapped button arrangement as showDialogInfo.
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                staffApproveCancel();
            }
        });
        builder.create().show();

    }

    private void staffApproveCancel() {
        Res_Login login = Res_Login.getCurrent();
        // On Ret 0 the details are fetched again to show the new state. A non-zero Ret shows the
        // server message, a null response is ignored, and a network failure shows a generic error.
        NetManager.getInstance().staffApproveCancel(mBean.getStaffid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        getCoachInfos();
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

    private void staffApproveOk() {
        Res_Login login = Res_Login.getCurrent();
        // Handles the response the same way as staffApproveCancel, but for an approval.
        NetManager.getInstance().staffApproveOk(mBean.getStaffid(), login.athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        getCoachInfos();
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

    private void showEditDiolog() {
        View editview = View.inflate(this, R.layout.alert_edit_info, null);
        ((TextView) editview.findViewById(R.id.edit_text)).setText("请输入：");
        final EditText into = (EditText) editview.findViewById(R.id.into);
        // The positive button dismisses the dialog even when the reason is blank, so after the
        // empty-reason toast the reviewer has to reopen it.
        new AlertDialog.Builder(this).setTitle("请填写不通过的原因").setView(editview).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The reason is trimmed before the emptiness check and before sending, so
                // whitespace alone counts as empty.
                if (!TextUtils.isEmpty(into.getText().toString().trim())) {
                    final String reason = into.getText().toString().trim();
                    staffApproveOkFail(reason);
                } else {
                    Toast.makeText(mContext, "不通过的原因不可为空", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    // 审核不通过
    private void staffApproveOkFail(String reason) {
        Res_Login login = Res_Login.getCurrent();
        // Sends the trimmed reason along with the staff id and athlete id; responses are handled
        // as in staffApproveOk.
        NetManager.getInstance().staffApproveOkFail(mBean.getStaffid(), login.athleteid, reason, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        ToastAlone.show(mContext, "操作成功");
                        getCoachInfos();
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
