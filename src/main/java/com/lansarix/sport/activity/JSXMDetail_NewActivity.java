/*
 * Shows rankings for a sport, either as one pager tab per event group or, when the intent carries
 * an eventid, as a single tab for that event. initData reads the eventid, sportid and title
 * extras. Without an eventid it fetches the sport's event list, and initTabData groups the events
 * into tabs off the UI thread before handing off to mergeRankList; with an eventid it hides the
 * tab strip and calls mergeRankList directly. mergeRankList fetches ranks, attaches them to the
 * matching tab's event item in a background task, and only then binds tabData to the adapter and
 * strip, so tabData is filled by both steps in that order.
 */
package com.lansarix.sport.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.JSXMTab_NewAdapter;
import com.lansarix.sport.bean.JSXMTabBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Rank;
import com.lansarix.sport.bean.response.Res_SportEventItem;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.belnenix.libs.BaseFragmentActivity;
import xyz.belnenix.libs.async.LoadingAsyncTask;
import xyz.belnenix.libs.util.ToastAlone;
import xyz.belnenix.libs.view.PagerSlidingTabStrip;

public class JSXMDetail_NewActivity extends BaseFragmentActivity {

    private SportTitleBar titleBar;
    private ViewPager pager;
    /**
     * Tab list shared by initTabData and mergeRankList; in list mode index 0 is the all-events
     * tab, and each later tab keeps its event item at data.get(0).
     */
    private List<JSXMTabBean> tabData;
    private JSXMTab_NewAdapter tabAdapter;
    /**
     * An empty or missing eventid selects the multi-tab list mode; a value selects single-event
     * mode.
     */
    private String eventid;
    private String sportid;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_jsxmdetail);
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        tab = (PagerSlidingTabStrip) findViewById(R.id.tab);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    private PagerSlidingTabStrip tab;
    private String title;
    @Override
    protected void initData() {
        eventid = getIntent().getStringExtra("eventid");
        sportid = getIntent().getStringExtra("sportid");
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        // In single-event mode the passed title is replaced by the fixed ranking heading, though
        // the title field still supplies the group name used later.
        if (!TextUtils.isEmpty(eventid)){
            titleBar.setTitle("名次信息");
        }
        titleBar.setLeftBg(R.drawable.icon_back);
        tabAdapter = new JSXMTab_NewAdapter(getSupportFragmentManager());
        pager.setAdapter(tabAdapter);
        tabData = new ArrayList<>();
        if (TextUtils.isEmpty(eventid)){
            NetManager.getInstance().getSportEventList(sportid,mContext,true,new NetManager.NetCallBack<BaseResponse<List<Res_SportEventItem>>>(){

                @Override
                public void onSuccess(BaseResponse<List<Res_SportEventItem>> data) {
                    // Ret 0 means success; any other code shows the server message only if one is
                    // present, and no tabs are built.
                    if (data.Ret ==0){
                        initTabData(data.Data);
                    }else {
                        if (!TextUtils.isEmpty(data.Msg)) {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }
                }

                @Override
                public void onFail() {

                }
            });
        }else {
            // Single-event mode has one tab, so the strip is hidden and the rank request starts at
            // once.
            tab.setVisibility(View.GONE);
            mergeRankList();
        }
    }

    private void initTabData(final List<Res_SportEventItem> data) {
        new LoadingAsyncTask(mContext,true){

            @Override
            protected void doInBack() {
                // The all-events tab is added first so it sits at index 0, which the loops below
                // and in mergeRankList skip by starting at 1.
                JSXMTabBean all = new JSXMTabBean();
                all.name = "查看全部";
                all.sportid = sportid;
                tabData.add(all);
                for (Res_SportEventItem eventItem : data){
                    // Items with neither a group name nor a gender get no tab.
                    if (TextUtils.isEmpty(eventItem.groupname) && TextUtils.isEmpty(eventItem.gender))continue;
                    JSXMTabBean tabItem = new JSXMTabBean();
                    tabItem.sportid = sportid;
                    tabItem.name = eventItem.getGroupTitle();
                    // Tabs are looked up with indexOf on a fresh bean holding only sportid and
                    // name, so whether two events share a tab depends on JSXMTabBean's equality.
                    int index = tabData.indexOf(tabItem);
                    // For the first event of a group, the item records its own name and id and
                    // becomes the tab's data item; later events of the same group add their name
                    // and id to that first item instead of making a new tab.
                    if (index == -1){
                        eventItem.putEventName(eventItem.eventname);
                        eventItem.putEventId(eventItem.eventid);
                        tabItem.putData(eventItem);
                        tabData.add(tabItem);
                    }else {
                        tabData.get(index).data.get(0).putEventName(eventItem.eventname);
                        tabData.get(index).data.get(0).putEventId(eventItem.eventid);
                    }
                }
                // Once grouping is done, the all-events tab is given each group tab's event item,
                // in tab order.
                for (int i=1;i<tabData.size();i++)all.putData(tabData.get(i).data.get(0));
            }

            @Override
            protected void onPost() {
                // Ranks are requested only after the tabs exist, because the merge looks ranks up
                // in tabData.
                mergeRankList();
            }
        }.execute();
    }

    private void mergeRankList(){
        NetManager.getInstance().getRankList(sportid,mContext,true,new NetManager.NetCallBack<BaseResponse<List<Res_Rank>>>(){
                        @Override
                        public void onSuccess(BaseResponse<List<Res_Rank>> data) {
                            if (data.Ret ==0){
                                final List<Res_Rank> rankData = data.Data;
                                new LoadingAsyncTask(mContext,true){
                                    @Override
                                    protected void doInBack() {
                                        // Assigns each distinct eventid a groupId counting from 1
                                        // in order of first appearance; for example, eventids A,
                                        // B, A give groupIds 1, 2, 1.
                                        Map<String,Long> map = new HashMap<String,Long>();
                                        // With a null or empty rank list nothing is added, so in
                                        // single-event mode the adapter receives an empty tabData.
                                        if (rankData != null && rankData.size() > 0){
                                            if (!TextUtils.isEmpty(eventid)){//当前项目不为空,则只加载当前项目排名
                                                // This local tab is a new bean for the single event
                                                // and is unrelated to the tab-strip field used in
                                                // onPost.
                                                JSXMTabBean tab = new JSXMTabBean();
                                                tab.name = "";
                                                tab.sportid = "";
                                                Res_SportEventItem event = new Res_SportEventItem();
                                                event.groupname = title;
                                                tab.putData(event);
                                                tabData.add(tab);
                                                long index = 1;
                                                for (Res_Rank sp:rankData){
                                                    if (map.get(sp.eventid) == null){
                                                        map.put(sp.eventid,index++);
                                                    }
                                                    sp.groupId = map.get(sp.eventid);
                                                    // Only ranks whose eventid equals the requested one
                                                    // are attached to the single event.
                                                    if (!TextUtils.isEmpty(sp.eventid) && eventid.equals(sp.eventid)){
                                                        event.putRank(sp);
                                                    }
                                                }
                                            }else {
                                                long index = 1;
                                                for (Res_Rank rank:rankData){
                                                    if (map.get(rank.eventid) == null){
                                                        map.put(rank.eventid,index++);
                                                    }
                                                    rank.groupId = map.get(rank.eventid);
                                                    // A rank is attached to every group tab whose event
                                                    // item lists its eventid; index 0 is skipped.
                                                    for (int i=1;i < tabData.size();i++){
                                                        Res_SportEventItem event = tabData.get(i).data.get(0);
                                                        if (!TextUtils.isEmpty(rank.eventid) && event.eventIdList.contains(rank.eventid)){
                                                            event.putRank(rank);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    protected void onPost() {
                                        // Binding happens after the merge, so the adapter and
                                        // strip see finished tabs.
                                        tabAdapter.setData(tabData);
                                        tab.setViewPager(pager);
                                        // A group tapped in 竞赛项目 opens on that group's tab.
                                        JSXMTabBean group = new JSXMTabBean();
                                        group.name = title;
                                        // indexOf gives -1 when no tab matches the title, so
                                        // Math.max falls back to the first tab.
                                        pager.setCurrentItem(Math.max(0, tabData.indexOf(group)));
                                    }
                                }.execute();
                            }else {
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
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                // The back button only closes the screen.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


}
