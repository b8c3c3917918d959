/*
 * Lets a user find athletes by browsing delegations or sports in one grid, or by typing a search
 * term. initData loads both the sport list and the delegation list into their own adapters. The
 * radio group swaps which adapter the grid shows and records the choice in isCurrentIndexXM, which
 * the grid's click handler reads to decide which id to send to CSPersonActivity. A keyboard search
 * hides that grid, shows the second grid and fills it with matching athletes; tapping one fetches
 * its details into a dialog. initView must run before initData and setListener, since both use the
 * views it looks up.
 */
package com.lansarix.sport.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.activity.CSPersonActivity;
import com.lansarix.sport.adapter.CSPersonGVAdapter;
import com.lansarix.sport.adapter.DBTCSPersonAdapter;
import com.lansarix.sport.adapter.JSXMAdapter;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_AthleteBean;
import com.lansarix.sport.bean.response.Res_AthleteInfo;
import com.lansarix.sport.bean.response.Res_DBTCJ;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.AthleteInfoDialog;

import java.util.List;

import xyz.belnenix.libs.util.SoftInputManager;
import xyz.belnenix.libs.util.ToastAlone;

public class CSPersonFragment extends SportBaseFragment {
    private RadioGroup rg;
    private EditText et;
    private GridView gv;
    /**
     * Despite its name this is a second GridView; it holds search results and is shown only in
     * search mode.
     */
    private GridView lv;
    private JSXMAdapter xmAdapter;
    private DBTCSPersonAdapter dbtAdapter;
    private CSPersonGVAdapter csAdapter;
    /**
     * True while gv shows the sport adapter; it starts false to match the delegation adapter that
     * initData attaches first.
     */
    private boolean isCurrentIndexXM = false;
    private AthleteInfoDialog mAthleteInfoDialog;

    @Override
    protected int getRootViewResource() {
        return R.layout.fragment_csperson;
    }

    @Override
    protected void initView() {
        rg = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        et = (EditText) rootView.findViewById(R.id.search_et);
        gv = (GridView) rootView.findViewById(R.id.gv);
        lv = (GridView) rootView.findViewById(R.id.lv);
        mAthleteInfoDialog = new AthleteInfoDialog(mContext);
    }

    @Override
    protected void initData() {
        // adapter 设置
        xmAdapter = new JSXMAdapter(mContext);
        dbtAdapter = new DBTCSPersonAdapter(mContext);
        csAdapter = new CSPersonGVAdapter(mContext);
        // The grid starts on the delegation list; xmAdapter is filled too but appears only after
        // the right radio button is picked.
        gv.setAdapter(dbtAdapter);
        lv.setAdapter(csAdapter);
//       获取项目列表
        NetManager.getInstance().getSportList(mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_JSXM>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_JSXM>> data) {
                // Ret 0 means success; otherwise a toast appears only when Msg is non-empty, so an
                // error without a message shows nothing.
                if (data.Ret == 0) {
                    xmAdapter.setData(data.Data);
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
//        获取代表团列表
        NetManager.getInstance().getDelegationList("", "-1", mContext, true, new NetManager
                .NetCallBack<BaseResponse<List<Res_DBTCJ>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_DBTCJ>> data) {
                if (data.Ret == 0) {
                    dbtAdapter.setData(data.Data);
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void setListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any radio change leaves search mode: the results grid is hidden and the browsing
                // grid shown again.
                lv.setVisibility(View.GONE);
                gv.setVisibility(View.VISIBLE);
                // A checked id matching neither button still switches visibility but keeps the
                // current adapter and flag.
                switch (checkedId) {
                    case R.id.rg_left:
                        gv.setAdapter(dbtAdapter);
                        isCurrentIndexXM = false;
                        break;
                    case R.id.rg_right:
                        gv.setAdapter(xmAdapter);
                        isCurrentIndexXM = true;
                        break;
                }
            }
        });
//        软键盘搜索
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action starts a search, whatever its actionId. Returning false
                // reports the action as not handled.
                gv.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                SoftInputManager.hideSoftInput(getActivity());
                doSearch();
                return false;
            }
        });
//        gv点击
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // "formxm" tells the next screen which one of the two id extras below was put.
                intent.putExtra("formxm", isCurrentIndexXM);
                if (isCurrentIndexXM) {
                    // The cast is correct only while isCurrentIndexXM matches the adapter
                    // currently on gv, which the radio listener keeps in step.
                    intent.putExtra("sportid", ((Res_JSXM) xmAdapter.getItem(position)).sportid);
                } else {
                    intent.putExtra("delegationid", ((Res_DBTCJ) dbtAdapter.getItem(position)).delegationid);
                }
                intent.setClass(mContext, CSPersonActivity.class);
                startActivity(intent);
            }
        });
//        lv 点击
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up full details for the tapped search result by its athleteid.
                NetManager.getInstance().getAthleteInfo(((Res_AthleteBean) csAdapter.getItem(position)).athleteid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_AthleteInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Res_AthleteInfo>> data) {
                        if (data.Ret == 0) {
                            // Only the first entry of the returned list is shown in the dialog.
                            mAthleteInfoDialog.setData(data.Data.get(0));
                            mAthleteInfoDialog.show();
                        } else if (!TextUtils.isEmpty(data.Msg)) {
                            ToastAlone.show(mContext, data.Msg);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        });
    }

    private void doSearch() {
        // Sends an empty first argument and the search text exactly as typed, empty text included;
        // results replace the old list.
        NetManager.getInstance().getAthleteBySport("", et.getText().toString(), mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_AthleteBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_AthleteBean>> data) {
                if (data.Ret == 0) {
                    csAdapter.setData(data.Data);
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    public void changeData(Res_JSXM bean) {

    }
}
