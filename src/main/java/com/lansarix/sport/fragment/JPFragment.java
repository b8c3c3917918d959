/*
 * Shows a medal table in a list under a title naming the sport it covers. initData and the button
 * both call changeData(null) to load every sport, and outside callers can pass a sport to narrow
 * it. changeData sets the title first and then requests the table, replacing the adapter's rows on
 * success. The rows use the same Res_DBTCJ type as the delegation results.
 */
package com.lansarix.sport.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.JPAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_DBTCJ;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.util.ToastAlone;

public class JPFragment extends SportBaseFragment {
    private ListView lv;
    private TextView title;
    private Button btn;
    private JPAdapter mAdapter;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_jp;
    }

    @Override
    protected void initView() {
        lv = (ListView) rootView.findViewById(R.id.lv);
        title = (TextView) rootView.findViewById(R.id.title);
        btn = (Button) rootView.findViewById(R.id.btn);
    }

    @Override
    protected void initData() {
        mAdapter = new JPAdapter(mContext);
        lv.setAdapter(mAdapter);
        changeData(null);
    }

    @Override
    protected void setListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button always returns to the all-sports table, dropping any sport set by an
                // earlier changeData call.
                changeData(null);
            }
        });
    }


    @Override
    public void changeData(Res_JSXM bean) {
        /*
         * 获取奖牌表
         * 参数：sportid
         */
        String key = "";
        String titleStr = "所有";
        if (bean != null) {
            key = bean.sportid;
            titleStr = bean.sportname;
        }
        // The title changes before the request, so it names the new sport even if loading fails; a
        // null bean gives "所有项目奖牌统计", a bean with sportname X gives "X项目奖牌统计".
        title.setText(titleStr + "项目奖牌统计");
        // Only the sport id is sent; an empty key is used for the all-sports table.
        NetManager.getInstance().getMedals_Table(key, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_DBTCJ>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_DBTCJ>> data) {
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
