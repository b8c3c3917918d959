/*
 * Shows event items in a ListView through JSXMDetail_NewAdapter, with no tap handling; setData
 * only stores the list, so it must run before initData hands it to the adapter.
 */
package com.lansarix.sport.fragment;

import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.JSXMDetail_NewAdapter;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_SportEventItem;

import java.util.List;

public class JSXMDetail_NewFragment extends SportBaseFragment {
    private ListView lv;
    private JSXMDetail_NewAdapter mAdapter;
    /**
     * Null until setData; the adapter receives this value once, in initData.
     */
    private List<Res_SportEventItem> data = null;
    
    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_jsxmdetail;
    } 

    @Override
    protected void initView() {
        lv = (ListView) rootView.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        mAdapter = new JSXMDetail_NewAdapter(mContext);
        lv.setAdapter(mAdapter);
        mAdapter.setData(data);
    }

    @Override
    protected void setListener() {
    }
    
    public void setData(List<Res_SportEventItem> data) {
        this.data = data;
    }

    @Override
    public void changeData(Res_JSXM bean) {
    }
}
