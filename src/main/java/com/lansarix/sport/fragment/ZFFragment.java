/*
 * Shows a team total-score table, either for all sports or for one sport. initData binds a
 * ZFAdapter to the list and requests the all-sports table. changeData narrows the table to a given
 * Res_JSXM, and the button switches back to all sports. Each request sets the title at once but
 * updates the list only when the server returns Ret 0.
 */
package com.lansarix.sport.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.ZFAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_DBTCJ;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.util.ToastAlone;

/**
 * 总分
 */

public class ZFFragment extends SportBaseFragment {
    private ListView lv;
    private TextView title;
    private ZFAdapter mAdapter;
    private Button btn;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_zf;
    }

    @Override
    protected void initView() {
        lv = (ListView) rootView.findViewById(R.id.lv);
        title = (TextView) rootView.findViewById(R.id.title);
        btn = (Button) rootView.findViewById(R.id.btn);
    }

    @Override
    protected void initData() {
        // The adapter must exist before changeData runs, because the callback writes results into
        // mAdapter.
        mAdapter = new ZFAdapter(mContext);
        lv.setAdapter(mAdapter);
        changeData(null);
    }

    @Override
    protected void setListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null reloads the table for all sports.
                changeData(null);
            }
        });
    }

    @Override
    public void changeData(Res_JSXM bean) {
        String key = "";
        String titleStr = "所有";
        // A null bean keeps the default key and the all-items title. Otherwise the bean's sportid
        // becomes the query key and its sportname the title prefix.
        if (bean != null) {
            key = bean.sportid;
            titleStr = bean.sportname;
        }
        // The title is set before the request finishes, so it changes even if the request then
        // fails.
        title.setText(titleStr + "项目团体总分榜");
        NetManager.getInstance().getTeamScore_Table(key, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_DBTCJ>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_DBTCJ>> data) {
                if (data.Ret == 0) {
                    // The button and tag1 appear only after a successful load.
                    btn.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.tag1).setVisibility(View.VISIBLE);
                    mAdapter.setData(data.Data);
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            // Failures leave the previous table and button state in place.
            @Override
            public void onFail() {

            }
        });
    }

}
