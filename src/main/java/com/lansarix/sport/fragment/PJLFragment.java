/*
 * Lists records in a ListView, for all sports or one. changeData makes the request: a null bean
 * sends an empty key, so the call from initData loads the unfiltered list, and later calls with a
 * sport send its sportid and pass the response list to the adapter. A nonzero Ret shows the server
 * message in a toast when it is not empty; onFail leaves the list as it was.
 */
package com.lansarix.sport.fragment;

import android.text.TextUtils;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.PJLAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.bean.response.Res_PJL;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.util.ToastAlone;

public class PJLFragment extends SportBaseFragment {
    private ListView lv;
    private PJLAdapter mAdapter;
    
    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_pjl;
    }

    @Override
    protected void initView() {
        lv = (ListView) rootView.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        mAdapter = new PJLAdapter(mContext);
        lv.setAdapter(mAdapter);
        changeData(null);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void changeData(Res_JSXM bean) {
        // The key stays empty unless a sport is given.
        String key = "";
        if (bean != null) {
            key = bean.sportid;
        }
        NetManager.getInstance().getRecordList(key, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_PJL>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_PJL>> data) {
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
}
