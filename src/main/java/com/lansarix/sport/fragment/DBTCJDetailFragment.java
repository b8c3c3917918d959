/*
 * Shows in a list whatever rows were handed in through setData. initData binds the stored list to
 * a new adapter, so setData must be called before initData to show anything. A later setData call
 * only replaces the field and does not reach the adapter.
 */
package com.lansarix.sport.fragment;

import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.DBTCJDetailAdapter;
import com.lansarix.sport.bean.DBTCJDetailBean;
import com.lansarix.sport.bean.response.Res_JSXM;

import java.util.List;

public class DBTCJDetailFragment extends SportBaseFragment {
    private ListView lv;
    private List<DBTCJDetailBean> data;
    private DBTCJDetailAdapter mAdapter;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_dbtcjdetail;
    }

    @Override
    protected void initView() {
        lv = (ListView) rootView.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        mAdapter = new DBTCJDetailAdapter(mContext);
        lv.setAdapter(mAdapter);
        mAdapter.setData(data);
    }

    @Override
    protected void setListener() {

    }

    public void setData(List<DBTCJDetailBean> data) {
        this.data = data;
    }

    @Override
    public void changeData(Res_JSXM bean) {
//        走InitData
    }
}
