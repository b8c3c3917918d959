/*
 * Loads the full sport list into a grid and opens a detail screen for the tapped sport. initData
 * starts the request right after setting the adapter; a nonzero Ret shows the server message when
 * there is one, and a failed request leaves the grid empty. The "fromxm" argument picks the screen
 * on each tap: true opens JSXMDetailActivity, while false or no arguments open JSCJDetailActivity,
 * each with the sport's id and name.
 */
package com.lansarix.sport.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.JSCJDetailActivity;
import com.lansarix.sport.activity.JSXMDetailActivity;
import com.lansarix.sport.adapter.JSXMAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.util.ToastAlone;

public class JSXM_CJFragment extends SportBaseFragment {
    private GridView gv;
    private JSXMAdapter mAdapter;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_jsxm;
    }

    @Override
    protected void initView() {
        gv = (GridView) rootView.findViewById(R.id.gv);
    }

    @Override
    protected void initData() {
        mAdapter = new JSXMAdapter(mContext);
        gv.setAdapter(mAdapter);
        NetManager.getInstance().getSportList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_JSXM>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_JSXM>> data) {
                if (data.Ret == 0) {
                    mAdapter.setData(data.Data);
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
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Arguments are read at tap time, so a missing bundle or key counts as false.
                Bundle bundle = getArguments();
                boolean fromxm = false;
                if (bundle != null) {
                    fromxm = bundle.getBoolean("fromxm");
                }
                if (fromxm) {
                    intent.setClass(mContext, JSXMDetailActivity.class);
                } else {
                    intent.setClass(mContext, JSCJDetailActivity.class);
                }
                // Both extras come from the adapter item at the tapped position.
                intent.putExtra("sportid", mAdapter.getItem(position).sportid);
                intent.putExtra("title", mAdapter.getItem(position).sportname);
                startActivity(intent);
            }
        });
    }

    /**
     * Selecting a sport has no effect; the grid always lists every sport.
     */
    @Override
    public void changeData(Res_JSXM bean) {

    }
}
