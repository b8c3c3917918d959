/*
 * Shows a vertical list of addon entries for the current coach's school and the requested
 * parameter type, and returns the tapped entry to the calling screen. The caller supplies the type
 * in the "paratype" extra. One network request fills the list that the adapter displays. A tap
 * hands the matching entry back under the "value" extra with RESULT_OK and closes the screen.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.GetAddonAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.AddonBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class GetAddonListActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private RecyclerView mListView;
    private GetAddonAdapter mAdapter;
    /**
     * Shared with the adapter and read by the click handler, so list order must match the
     * displayed row positions.
     */
    private List<AddonBean> beans;
    private String paratype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_sports_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        // Passed to the request unchanged; it is null if the caller omits the extra.
        paratype = getIntent().getStringExtra("paratype");

        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        titlebar.setTitle("选择学校参数");


        // The same list instance goes to the adapter, so appending to it and then calling
        // notifyDataSetChanged refreshes the rows.
        beans = new ArrayList<>();

        mAdapter = new GetAddonAdapter(beans);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });

        getCoachTypeList();
    }

    private void getCoachTypeList() {
        CoachStatusBean statusBean = CoachStatusBean.getCurrent();
        // Filters by the school id of the current coach status and by paratype.
        NetManager.getInstance().getAddonList(statusBean.schoolid, paratype, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<AddonBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AddonBean>> data) {
                        // A Ret of 0 means success. The entries are appended rather than replaced,
                        // so repeating the request would show each entry twice.
                        if (data.Ret == 0) {
                            beans.addAll(data.Data);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other Ret shows the server message, but only when it is
                            // non-empty.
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
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                // Leaving here sets no result, so the caller receives the default RESULT_CANCELED.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row position indexes beans directly.
                AddonBean addon = beans.get(position);
                Intent intent = new Intent();
                // The extra carries the whole AddonBean object.
                intent.putExtra("value", addon);
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
    }
}
