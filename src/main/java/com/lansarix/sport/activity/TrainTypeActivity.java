/*
 * Lets the user pick one TrainTypeBean from a list loaded from the server and returns it to the
 * caller. The int extra type, default 0, is passed to the adapter and also picks the request: 15
 * loads the feed type list, and any other value loads the train type list. Both requests append
 * into the one beans list the adapter shows. A tap returns the tapped bean as the extra bean with
 * RESULT_OK.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.TrainTypeAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.TrainTypeBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class TrainTypeActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private RecyclerView mListView;
    private TrainTypeAdapter mAdapter;
    /**
     * The same list object the adapter renders, so appending to it and calling
     * notifyDataSetChanged updates the rows, and tap positions index it directly.
     */
    private List<TrainTypeBean> beans;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_get_sports_list);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {

        // Missing extra gives 0, which takes the train type request.
        int type = getIntent().getIntExtra("type", 0);
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        titlebar.setTitle("选择类别");
        beans = new ArrayList<TrainTypeBean>();
        mAdapter = new TrainTypeAdapter(type, beans);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
            }
        });
        // Example: type 15 loads feed types; 0 or any other number loads train types.
        if (type == 15) {
            getFeedTypeList();
        } else {
            getTrainType();
        }

    }

    private void getTrainType() {
        NetManager.getInstance()
                .getTrainType(mContext, true, new NetManager.NetCallBack<BaseResponse<List<TrainTypeBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<TrainTypeBean>> data) {
                        if (data.Ret == 0) {
                            // Results are appended to whatever beans holds, not swapped in. A
                            // non-zero Ret with an empty Msg shows nothing, and onFail leaves the
                            // list as it was.
                            beans.addAll(data.Data);
                            mAdapter.notifyDataSetChanged();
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

    private void getFeedTypeList() {
        NetManager.getInstance()
                .getFeedTypeList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<TrainTypeBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<TrainTypeBean>> data) {
                        if (data.Ret == 0) {
                            // Same handling as the train type response, only from the feed type
                            // request.
                            beans.addAll(data.Data);
                            mAdapter.notifyDataSetChanged();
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
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The position from the touch listener indexes beans, the list the adapter shows.
                // The bean goes into the result intent, so TrainTypeBean has to be Serializable or
                // Parcelable for putExtra to accept it.
                TrainTypeBean bean = beans.get(position);
                Intent i = new Intent();
                i.putExtra("bean", bean);
                // The result is set before finish so the caller's onActivityResult receives
                // RESULT_OK with the bean.
                setResult(RESULT_OK, i);
                finish();

            }

        }));

    }
}
