/*
 * Lets the user pick an existing pairing entry to join for one event and returns the choice to the
 * calling screen. initData sets up a vertical RecyclerView and calls getEntryPairing, which sends
 * the game, sport, event, athlete and delegation ids taken from the starting intent and adds the
 * returned entries to the adapter. Tapping a row opens a confirmation dialog. Confirming sets the
 * activity result to the event id and the chosen entry id, then closes the screen. The result only
 * reaches a caller that started this screen with startActivityForResult.
 */
package com.lansarix.sport.activity.BaoMing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.BaoMing.EntryPairingAdapter;
import com.lansarix.sport.adapter.recycler.DividerDecoration;
import com.lansarix.sport.adapter.recycler.RecyclerItemClickListener;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_EntryPairing;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;
import com.lansarix.sport.view.UIDialog;

import java.util.ArrayList;
import java.util.List;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 报名-配对项目
 */

public class EntryPairingActivity extends BaseActivity {
    //标题
    private SportTitleBar titleBar;
    //适配器
    private EntryPairingAdapter mAdapter;
    //ListView
    private RecyclerView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_game);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        titleBar = (SportTitleBar) findViewById(R.id.titlebar);
        mListView = (RecyclerView) findViewById(android.R.id.list);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("选择配对项目");
        titleBar.setLeftBg(R.drawable.icon_back);

        mAdapter = new EntryPairingAdapter();
        mListView.setAdapter(mAdapter);
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically in normal order.
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));// 创建默认的线性LayoutManager
        mListView.addItemDecoration(new DividerDecoration(this));// 添加分割线
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {

            }
        });
        getEntryPairing();
    }

    @Override
    protected void setListener() {
        titleBar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        mListView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setEntry(position);
            }
        }));
    }

    /**
     * position is final so the dialog's click listener can still read it after this method
     * returns. It indexes the adapter rows loaded by getEntryPairing.
     */
    private void setEntry(final int position) {
        UIDialog.Builder builder = new UIDialog.Builder(mContext);
        builder.setTitle("报名确认");
        builder.setMessage("您确定要加入：'" + mAdapter.getItem(position).getEntryname() + "'吗？");
        // The button registered as positive carries the cancel label and only closes the dialog.
        // The one registered as negative carries the confirm label and returns the selection.
        builder.setPositiveButton("取消", null);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // The event id is echoed back from the starting intent, so the caller knows which
                // event the chosen entry belongs to.
                intent.putExtra("eventid", getIntent().getStringExtra("eventid"));
                intent.putExtra("entryid", mAdapter.getItem(position).getEntryid());
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 获取报名配对的项目
     */
    private void getEntryPairing() {
        // The request takes these five ids as a list in this fixed order. An extra the caller did
        // not set is added as null.
        List<String> list = new ArrayList<>();
        list.add(getIntent().getStringExtra("gameid"));
        list.add(getIntent().getStringExtra("sportid"));
        list.add(getIntent().getStringExtra("eventid"));
        list.add(getIntent().getStringExtra("athleteid"));
        list.add(getIntent().getStringExtra("delegationid"));

        NetManager.getInstance().getEntryPairing(list, mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_EntryPairing>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_EntryPairing>> data) {
                if (data.Ret == 0) {
                    mAdapter.addAll(data.Data);
                    // Tells the RecyclerView to redraw after the new rows are added. The rows are
                    // appended to any earlier ones rather than replacing them.
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastAlone.show(mContext, data.Msg);
                }
            }

            @Override
            public void onFail() {
                // A failed request only shows a toast and leaves the list as it was.
                ToastAlone.show(mContext, "网络异常或服务器忙");
            }
        });
    }

}
