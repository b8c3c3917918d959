/*
 * Shows the rank lists of event items in a vertical RecyclerView with sticky headers. Whichever of
 * setData and initData runs first creates the JSXMDetailNewAdapter and the other reuses it, so
 * rows added before the view exists appear once initData attaches the adapter.
 */
package com.lansarix.sport.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.JSXMDetailNewAdapter;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_SportEventItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

public class JSXMDetailNewFragment extends SportBaseFragment {
    private List<Res_SportEventItem> data;
    private RecyclerView mListView;
    private JSXMDetailNewAdapter mAdapter;

    public JSXMDetailNewFragment() {
    }


    /**
     * Fragment数据
     *
     * @param data
     */
    public void setData(List<Res_SportEventItem> data) {
        this.data = data;
        if (mAdapter == null) {
            mAdapter = new JSXMDetailNewAdapter(getContext());
        }
        // Each item's rankList goes to addAll in list order; a null data list throws
        // NullPointerException here.
        for (Res_SportEventItem item : data) {
            mAdapter.addAll(item.rankList);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void changeData(Res_JSXM bean) {
    }

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_jsxm_new_detail;
    }

    @Override
    protected void initView() {
        // The list is found under the platform id android.R.id.list, which the layout must use.
        mListView = (RecyclerView) rootView.findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        if (mAdapter == null) {
            mAdapter = new JSXMDetailNewAdapter(getContext());
        }
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The decoration takes its header data from the same adapter, so it is built after the
        // adapter is set.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        mListView.addItemDecoration(headersDecor);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
    }

    @Override
    protected void setListener() {

    }
}
