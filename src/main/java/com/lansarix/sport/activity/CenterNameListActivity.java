/*
 * Fetches a list of athletes matching filters picked by the launching screen, shows them with a
 * count in the title, and opens a detail screen for a tapped row. onCreate reads the extras and
 * sets the layout before calling super.onCreate. getInfos builds the request from utype, a fixed
 * "-1" and four filter slots, which type fills from the UnitAndSportBean. It also percent-encodes
 * a few characters of the queryaddon text, then replaces the list and adapter rows with the reply.
 * The list field is shared by the fetch and the click handler, which indexes it by row position.
 * Tapping a row may store its athleteid in SPUtil, and infotype chooses which detail activity
 * opens.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntryAthleteListAdapter;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.log.LogUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class CenterNameListActivity extends BaseActivity {
    private SportTitleBar titlebar;
    private ListView mListView;

    private CoachAlreadyGuanlianBean mBean;
    /**
     * Rows backing mAdapter; the item click indexes this list by position, so it has to hold the
     * same rows the adapter shows.
     */
    private List<CoachAlreadyGuanlianBean> list;

    private EntryAthleteListAdapter mAdapter;
    /**
     * Filter selector, 0 when the extra is missing; values 0 to 15 choose which of the four slots
     * come from bean, and any other value appends no slot at all.
     */
    private int type;
    /**
     * Source of the filter values; it is read only when type is 1 to 15, so type 0 works without a
     * UnitAndSportBean extra.
     */
    private UnitAndSportBean bean;
    /**
     * Extra query text; getInfos calls replaceAll on it, so the queryaddon extra must be present
     * for the fetch to run.
     */
    private String addon;
    private String utype;
    private String infotype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are stored before setContentView and super.onCreate, so the fields are set
        // before any later setup that reads them.
        infotype = getIntent().getStringExtra("infotype");
        type = getIntent().getIntExtra("type", 0);
        bean = (UnitAndSportBean) getIntent().getSerializableExtra(
                "UnitAndSportBean");
        addon = getIntent().getStringExtra("queryaddon");
        utype = getIntent().getStringExtra("utype");
        setContentView(R.layout.activity_coach_resume);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);

        mListView = (ListView) findViewById(R.id.coach_resume_list);
    }

    @Override
    protected void initData() {
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        mBean = new CoachAlreadyGuanlianBean();
        list = new ArrayList<CoachAlreadyGuanlianBean>();
        mAdapter = new EntryAthleteListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        getInfos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter exists only after initData has created it; once it does, each resume clears the
        // rows and fetches again, which can repeat the fetch initData started.
        if (mAdapter != null) {
            mAdapter.clearData();
            list.clear();
            getInfos();
        }
    }


    private void getInfos() {
        Res_Login res = Res_Login.getCurrent();
        UIStringBuilder builder = new UIStringBuilder();
        String gameid = SPUtil.getString(SP_Constant.GAME_INFO);
        // Request parts in order: utype, the fixed "-1", unit name, sport, group, number; empty
        // strings hold a slot's place when its filter is unused.
        builder.append(utype);
        builder.append("-1");
        // type chooses which slots bean fills. For example, type 6 fills unit and sport and leaves
        // group and number empty, type 0 sends all four empty, and type 5 fills all four.
        if (type == 0) {
            builder.append("");// 单位名称
            builder.append("");// 项目
            builder.append("");// 组别
            builder.append("");// 号码
        } else if (type == 1) {// 单位
            builder.append(bean.getDelegationname());
            builder.append("");// 项目
            builder.append("");// 组别
            builder.append("");// 号码
        } else if (type == 2) {// 项目
            builder.append("");// 单位
            builder.append(bean.getSportname());// 项目
            builder.append("");// 组别
            builder.append("");// 号码
        } else if (type == 3) {// 组别
            builder.append("");// 单位
            builder.append("");// 项目
            builder.append(bean.getName());// 组别
            builder.append("");// 号码
        } else if (type == 4) {// 号码
            builder.append("");// 单位名称
            builder.append("");// 项目
            builder.append("");// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 5) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append(bean.getName());// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 6) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append("");// 组别
            builder.append("");// 号码
        } else if (type == 7) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append("");// 项目
            builder.append(bean.getName());// 组别
            builder.append("");// 号码
        } else if (type == 8) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append("");// 项目
            builder.append("");// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 9) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append(bean.getName());// 组别
            builder.append("");// 号码
        } else if (type == 10) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append("");// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 11) {
            builder.append("");// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append(bean.getName());// 组别
            builder.append("");// 号码
        } else if (type == 12) {
            builder.append("");// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append("");// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 13) {
            builder.append("");// 单位名称
            builder.append(bean.getSportname());// 项目
            builder.append(bean.getName());// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 14) {
            builder.append(bean.getDelegationname());// 单位名称
            builder.append("");// 项目
            builder.append(bean.getName());// 组别
            builder.append(bean.getNum());// 号码
        } else if (type == 15) {
            builder.append("");// 单位名称
            builder.append("");// 项目
            builder.append(bean.getName());// 组别
            builder.append(bean.getNum());// 号码
        }
        // Encodes spaces, >, < and = as %20, %3E, %3C and %3D; every other character of addon is
        // left unchanged.
        String add = addon.replaceAll(" ", "%20").replaceAll(">", "%3E").replaceAll("<", "%3C").replaceAll("=","%3D");
        // Every + in the joined string is removed, including any that appear inside the filter
        // values.
        String parms = builder.toString().replace("+", "");
        NetManager.getInstance().getAthleteNameList(parms, add, mContext, true,
                new NetManager.NetCallBack<BaseResponse<List<CoachAlreadyGuanlianBean>>>() {

                    @Override
                    public void onSuccess(
                            BaseResponse<List<CoachAlreadyGuanlianBean>> result) {
                        // On Ret 0 the old rows are replaced with Data and the title shows the new
                        // count; otherwise the title shows the size of whatever list still holds,
                        // which is 0 right after a resume cleared it.
                        if (result.Ret == 0) {
                            list.clear();
                            mAdapter.clearData();
                            list.addAll(result.Data);
                            mAdapter.setData(list);
                            titlebar.setTitle("运动员列表【" + list.size() + "人】");
                        } else {
                            ToastAlone.show(mContext, result.Msg);
                            titlebar.setTitle("运动员列表【" + list.size() + "人】");
                        }
                    }

                    @Override
                    public void onFail() {
                        // On a failed request the rows are left as they are, and the title only
                        // reflects the current list size.
                        titlebar.setTitle("运动员列表【" + list.size() + "人】");
                    }
                });
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position maps straight into list, because list and the adapter were both filled
                // from the same Data.
                CoachAlreadyGuanlianBean bean = list.get(position);
                // An empty athleteid leaves whatever value is already stored under
                // SP_Constant.athleteid.
                if (!TextUtils.isEmpty(bean.getAthleteid())){
                    SPUtil.putString(SP_Constant.athleteid,bean.getAthleteid());//运动员id
                }
                Intent intent = new Intent();
                intent.putExtra("CoachAlreadyGuanlianBean", bean);
                LogUtil.d("c n l  infotype="+infotype);
                intent.putExtra("infotype",infotype);
                // infotype "3" opens GetAthleteInfoActivity, and any other value, null included,
                // opens GetAthleteInfoActivity12; the selected bean and infotype travel in the
                // intent either way.
                if ("3".equals(infotype)) {
                    intent.setClass(mContext, GetAthleteInfoActivity.class);
                }else{
                    intent.setClass(mContext, GetAthleteInfoActivity12.class);
                }
                startActivity(intent);
            }
        });
    }

}
