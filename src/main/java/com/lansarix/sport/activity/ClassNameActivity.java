/*
 * Lets the user pick a class from a list sent by the server and returns the choice to the caller.
 * initData creates an empty list, gives it to ClassNameAdapter and requests the classes through
 * NetManager.getClassName. On a Ret of 0 the results are appended to beans and the adapter is told
 * to redraw. Tapping a row sends that row's ClassNameBean back with RESULT_OK and closes the
 * screen, so a caller should start it for a result and read the "value" extra.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.ClassNameAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.ClassNameBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

public class ClassNameActivity extends BaseActivity {
    private SportTitleBar titlebar;
    private RecyclerView mListView;
    private List<ClassNameBean> beans;
    private ClassNameAdapter mAdapter;
    private String   classname;//运动员所属班纪



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView in this class does not set the layout itself. The layout is therefore set here,
        // ahead of super.onCreate, so it is already in place when the title bar and the list are
        // looked up.
        setContentView(R.layout.activity_get_sports_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        titlebar.setTitle("选择所属班级");
        beans = new ArrayList<ClassNameBean>();
        mAdapter = new ClassNameAdapter(beans);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mListView.addItemDecoration(new DividerDecoration(this));
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        getCoachTypeList();
    }

    private void getCoachTypeList() {
        NetManager.getInstance().getClassName(mContext, true, new NetManager.NetCallBack<BaseResponse<List<ClassNameBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClassNameBean>> data) {
                if (data.Ret == 0) {
                    // The new items are appended to beans, the list given to the adapter's
                    // constructor, and notifyDataSetChanged then asks the RecyclerView to redraw.
                    beans.addAll(data.Data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // On a non-zero Ret a toast appears only when Msg is non-empty; otherwise the
                    // list stays empty and no message is shown.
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
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mListView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position is used directly as an index into beans. putExtra
                        // only accepts ClassNameBean because it is Serializable or Parcelable, and
                        // the caller reads it back under the key "value".
                        ClassNameBean s=beans.get(position);
                        Intent i=new Intent();
                        i.putExtra("value",s);
                        setResult(RESULT_OK,i);
                        finish();
                    }
                })
        );

    }

}
