/*
 * Lets an admin filter coaches by registered unit, by sport, or by both, then opens
 * CoachNameListActivity with that filter. initData fires two network requests, and their
 * successful replies fill unitBeanList and sportBeanList. Until a reply arrives, that list stays
 * null and its picker ignores clicks. Each picker shows the loaded names in a dialog and writes
 * the chosen name into its TextView and into the shared bean. The query button picks the filter
 * type from which TextViews hold text and passes the bean along.
 */
package com.lansarix.sport.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.AlertDialogGradeAdapter;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class AdminLookCoachInfoActivity extends BaseActivity {

    private SportTitleBar titleBar;
    private RelativeLayout byUnit, bySport;  //申报单位以及申报项目
    private Button chaxun;
    private TextView unitTv, sportTv;
    /**
     * Reassigned on every picker click, so each dialog gets a freshly inflated layout and this
     * field only refers to the most recent one.
     */
    View editview;
    /**
     * Collects the chosen unit name and sport name; it is created empty in findView, filled by the
     * dialog selections and sent whole to the list screen.
     */
    private UnitAndSportBean bean;

    /**
     * Both lists stay null until the matching request succeeds with Ret 0; the picker click
     * handlers treat null as not ready.
     */
    List<UnitAndSportBean> unitBeanList;
    List<UnitAndSportBean> sportBeanList;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_admin_look_coach);

        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        byUnit = (RelativeLayout) findViewById(R.id.edit_photo);    //申报单位
        bySport = (RelativeLayout) findViewById(R.id.zhuangtai);    //申报项目
        chaxun = (Button) findViewById(R.id.chaxun);

        unitTv = (TextView) findViewById(R.id.unitTv);      //申报单位
        sportTv = (TextView) findViewById(R.id.sportTv);    //申报项目

        bean = new UnitAndSportBean();
    }

    @Override
    protected void initData() {
        titleBar.setTitle("查询教练员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        // The two requests are independent, so either list may arrive first, or never if its
        // request fails.
        getRegisteredUnits();
        getRegisteredProject();

    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        byUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list not loaded yet or request failed
                if (unitBeanList == null) {
                    return;
                }
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                // Names are copied in list order, so the position of a tapped dialog row indexes
                // the same entry in info.
                final List<String> info = new ArrayList<>();
                for (int i = 0; i < unitBeanList.size(); i++) {
                    info.add(unitBeanList.get(i).getUnitname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));

                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请选择注册单位").setView(editview).show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The label and the bean get the same string; the query button tests the
                        // label while the bean carries the value, so both must change together.
                        unitTv.setText(info.get(position));
                        bean.setUnitname(info.get(position));
                        dialog.dismiss();
                    }
                });
            }
        });
        //注册项目
        bySport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list not loaded yet or request failed
                if (sportBeanList == null) {
                    return;
                }
                editview = View.inflate(mContext, R.layout.alert_dialog_list_view, null);
                ListView lv = (ListView) editview.findViewById(R.id.alert_dialog_lv);
                final List<String> info = new ArrayList<>();
                for (int i = 0; i < sportBeanList.size(); i++) {
                    info.add(sportBeanList.get(i).getSportname());
                }
                lv.setAdapter(new AlertDialogGradeAdapter(mContext, info));

                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("请选择注册项目").setView(editview).show();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        sportTv.setText(info.get(position));
                        bean.setSportname(info.get(position));
                        dialog.dismiss();
                    }
                });
            }
        });

        chaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch comes from which labels are filled: unit only gives type 1, sport
                // only gives 2, both give 3, and neither shows a toast and starts nothing.
                // Example: a picked unit with no sport takes the second branch and sends type 1.
                if (TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())) {
                    ToastAlone.show(mContext, "请至少选择一个查询条件！！！");
                } else if (!TextUtils.isEmpty(unitTv.getText().toString()) && TextUtils.isEmpty(sportTv.getText().toString())) {
                    Intent intent = new Intent();
                    // The type and the bean travel under the keys "type" and "UnitAndSportBean",
                    // so any reader of this intent must use exactly these keys.
                    intent.putExtra("type", 1);//1是单位
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.setClass(mContext, CoachNameListActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);//2是项目
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.setClass(mContext, CoachNameListActivity.class);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(unitTv.getText().toString()) && !TextUtils.isEmpty(sportTv.getText().toString())) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 3);//3是单位和项目
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.setClass(mContext, CoachNameListActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    //注册单位
    private void getRegisteredUnits() {
        // A Ret of 0 counts as success and replaces unitBeanList with the reply's Data. Any other
        // Ret leaves the list as it was and shows Msg only when it is non-empty.
        NetManager.getInstance().getStaffDelegationList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                if (data.Ret == 0) {
                    unitBeanList = data.Data;
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {
            }
        });
    }
    //注册项目
    private void getRegisteredProject() {

        // Handled the same way as the unit request, but it feeds sportBeanList for the sport
        // picker.
        NetManager.getInstance().getStaffSportList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                if (data.Ret == 0) {
                    sportBeanList = data.Data;
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            // As with units, a failure leaves sportBeanList unchanged, so the sport picker keeps
            // ignoring clicks while it is null.
            @Override
            public void onFail() {
            }
        });
    }
}
