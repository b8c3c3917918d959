/*
 * Shows event items handed in through setData and opens JSXMDetail_NewActivity for a tapped group.
 * The list reaches the adapter only in initData, so setData must come first; sportid is read at
 * each tap, so setSportId may come any time before one.
 */
package com.lansarix.sport.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.JSXMDetail_NewActivity;
import com.lansarix.sport.adapter.JSXMDetailAdapter;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_SportEventItem;

import java.util.List;

public class JSXMDetailFragment extends SportBaseFragment {
    private ListView lv;
    private JSXMDetailAdapter mAdapter;
    /**
     * Null until setData; initData passes whatever is held then.
     */
    private List<Res_SportEventItem> data = null;
    private String sportid;
    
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
        mAdapter = new JSXMDetailAdapter(mContext);
        lv.setAdapter(mAdapter);
        mAdapter.setData(data);
    }

    @Override
    protected void setListener() {
        mAdapter.setAdapterCallBack(new JSXMDetailAdapter.AdapterCallBack() {
            @Override
            public void onItemClick(String title, String groupid) {
                // A row tap sends the row's title and group plus the stored sportid.
                Intent intent = new Intent(mContext, JSXMDetail_NewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sportid", sportid);
                intent.putExtra("groupid", groupid);
                startActivity(intent);
            }

            @Override
            public void onItemBtnClick(String title, String groupid, String eventid) {
                // A button tap differs from a row tap only by the added eventid extra.
                Intent intent = new Intent(mContext, JSXMDetail_NewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("sportid", sportid);
                intent.putExtra("groupid", groupid);
                intent.putExtra("eventid", eventid);
                startActivity(intent);
            }
        });
    }
    
    /**
     * Only stores the list; a call after initData does not reach the adapter.
     */
    public void setData(List<Res_SportEventItem> data) {
        this.data = data;
    }
    
    public void setSportId(String sportid) {
        this.sportid = sportid;
    }

    /**
     * Selecting a sport has no effect here.
     */
    @Override
    public void changeData(Res_JSXM bean) {

    }
}
