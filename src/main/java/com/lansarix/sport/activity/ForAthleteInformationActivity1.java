/*
 * Lists the registration units and sport projects for staff, and opens CoachNameListActivity for
 * whichever row is tapped. Units sit in a LinearListView inside a header view added to the project
 * ListView, so one scrolling list shows both. The two requests take no game or type argument, so
 * this screen needs no stored preferences. Each reply is kept in a list field that its click
 * handler indexes into, and the chosen row goes out as a bean extra with a type of 1 or 2.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.ForAthleteInformationAdapter;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.LinearListView;
import com.lansarix.sport.view.SportTitleBar;

import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * Desc  : 教练员查询资料管理页面
 */
public class ForAthleteInformationActivity1 extends BaseActivity {

    private ListView projectListView;
    private LinearLayout routeHeader;
    private LinearListView unitListView;
    private SportTitleBar titleBar;
    //传递到下一界面的参数type
    private int typeOne = 1;
    /**
     * Both type values reach only the adapter constructors; the intents below put the literals 1
     * and 2 themselves.
     */
    private int typeTwo = 2;
    private ForAthleteInformationAdapter mInformationAdapter;
    /**
     * Filled by the unit reply and indexed by the unit click handler; null until that reply
     * arrives.
     */
    List<UnitAndSportBean> unitBeanList;
    List<UnitAndSportBean> sportBeanList;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_for_athlete_information);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        projectListView = (ListView) findViewById(R.id.for_athlete_information_list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("管理查询教练员资料");
        titleBar.setLeftBg(R.drawable.icon_back);
        View viewHolder = View.inflate(ForAthleteInformationActivity1.this, R.layout.view_athlete_information_header, null);
        // On older Android versions addHeaderView must come before setAdapter. The header also
        // shifts item positions by one, which the project click handler corrects for.
        projectListView.addHeaderView(viewHolder);
        routeHeader = (LinearLayout) viewHolder.findViewById(R.id.generating_route_header_LinearLayout);
        // unitListView exists only inside the inflated header, so it can be used only after this
        // line has run.
        unitListView = (LinearListView) viewHolder.findViewById(R.id.main_push_line_list);
    }

    //查询单位
    private void getRegisteredUnits() {
        // The staff unit list is fetched without parameters.
        NetManager.getInstance().getStaffDelegationList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                // A non-zero Ret shows the server message if there is one; a successful reply with
                // null Data changes nothing.
                if (data.Ret == 0) {
                    unitBeanList = data.Data;
                    if (null != unitBeanList) {
                        // When mInformationAdapter is null a new adapter with typeOne is attached
                        // to the header list; otherwise that adapter's data is replaced.
                        if (mInformationAdapter == null) {

                            ForAthleteInformationAdapter adapter = new ForAthleteInformationAdapter(mContext,
                                    unitBeanList, typeOne);
                            unitListView.setAdapter(adapter);
                        } else {
                            mInformationAdapter.setData(unitBeanList);
                        }

                    }
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    //查询项目
    private void getRegisteredProject() {
        NetManager.getInstance().getStaffSportList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<UnitAndSportBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UnitAndSportBean>> data) {
                if (data.Ret == 0) {
                    sportBeanList = data.Data;
                    if (null != sportBeanList) {
                        // Same branch as for units, but the new adapter goes on the main ListView
                        // with typeTwo.
                        if (mInformationAdapter == null) {

                            ForAthleteInformationAdapter adapter = new ForAthleteInformationAdapter(mContext,
                                    sportBeanList, typeTwo);
                            projectListView.setAdapter(adapter);
                        } else {
                            mInformationAdapter.setData(sportBeanList);
                        }

                    }
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });

    }

    @Override
    protected void setListener() {
        this.titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // The requests rely on the header list set up in initData, because the unit reply attaches
        // its adapter there.
        getRegisteredUnits();
        getRegisteredProject();
        unitListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // position is used as an index into unitBeanList as it stands.
                UnitAndSportBean bean = unitBeanList.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                intent.putExtra("UnitAndSportBean", bean);
                // Only the type and the bean are passed on; the coach list screen gets no game or
                // query extras.
                intent.setClass(mContext, CoachNameListActivity.class);
                startActivity(intent);
            }
        });
        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include the header. With one header, tapping it gives 0 - 1 =
                // -1 and is ignored, while position 3 maps to sportBeanList item 2.
                int headerViewsCount = projectListView.getHeaderViewsCount();
                position = position - headerViewsCount;

                if (position >= 0) {
                    UnitAndSportBean bean = sportBeanList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("UnitAndSportBean", bean);
                    intent.setClass(mContext, CoachNameListActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
