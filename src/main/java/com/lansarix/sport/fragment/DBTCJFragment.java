/*
 * Shows the delegation results table in a grid and opens a delegation's detail screen on tap.
 * initData calls changeData(null) to load the table with an empty sport id, and outside callers
 * can call changeData with a sport to reload it for that sport. Every load replaces the adapter's
 * rows with the server's list. A tap sends the tapped delegation's id and name to
 * DBTCJDetailActivity.
 */
package com.lansarix.sport.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.DBTCJDetailActivity;
import com.lansarix.sport.adapter.DBTCJAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_DBTCJ;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.util.ToastAlone;

public class DBTCJFragment extends SportBaseFragment {
    private GridView gv;
    private DBTCJAdapter mAdapter;

    @Override
    protected int getRootViewResource() {
        // Reuses the fragment_jsxm layout, which must hold a GridView with id gv.
        return R.layout.fragment_jsxm;
    }

    @Override
    protected void initView() {
        gv = (GridView) rootView.findViewById(R.id.gv);
    }

    @Override
    protected void initData() {
        mAdapter = new DBTCJAdapter(mContext);
        gv.setAdapter(mAdapter);
        // A null bean here yields an empty sport id, so the first load is not tied to any sport.
        changeData(null);
    }

    @Override
    protected void setListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DBTCJDetailActivity.class);
                // getItem is called twice on the same position, so id and name come from the same
                // row.
                intent.putExtra("delegationid", ((Res_DBTCJ) mAdapter.getItem(position)).delegationid);
                intent.putExtra("delegationname", ((Res_DBTCJ) mAdapter.getItem(position)).delegationname);
                startActivity(intent);
            }
        });
    }

    @Override
    public void changeData(Res_JSXM bean) {
        /*
         * 获取成绩表
         * 参数：sportid，datatype,datatype=1 获取成绩表,
         */
        String key = "";
        // For example, a bean whose sportid is "3" sends "3"; a null bean keeps the empty string.
        if (bean != null) {
            key = bean.sportid;
        }
        NetManager.getInstance().getDelegationList(key, "1", mContext, true, new NetManager
                .NetCallBack<BaseResponse<List<Res_DBTCJ>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_DBTCJ>> data) {
                // On success the new list replaces the shown rows; on failure the previous rows
                // stay.
                if (data.Ret == 0) {
                    mAdapter.setData(data.Data);
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }
}
