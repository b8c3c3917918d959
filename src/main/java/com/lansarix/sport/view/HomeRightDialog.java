/*
 * A side dialog with a list of items and confirm/cancel buttons. setData hands the list to the
 * adapter. On a background thread it also calls SportUtils.getCacheBitmap for each item's id and
 * logo, ignoring the results. Confirm closes the dialog and passes the callback the first item
 * flagged select, or null when none is.
 */
package com.lansarix.sport.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.adapter.RightDialogAdapter;
import com.lansarix.sport.bean.response.Res_JSXM;
import com.lansarix.sport.utils.SportUtils;

import java.util.List;

import xyz.belnenix.libs.dialog.Right2LeftFloatDialog;

public class HomeRightDialog extends Right2LeftFloatDialog {


    public interface RightDialogCallBack {
        void onItemClick(Res_JSXM id);
    }

    private TextView queDing, quXiao;
    private ListView lv;
    private RightDialogAdapter adapter;
    private RightDialogCallBack callback;

    public HomeRightDialog(Context context) {
        super(context, R.layout.view_rightdialog);
        // Created in the constructor, so setData works whether or not initView has run yet.
        adapter = new RightDialogAdapter(context);
    }

    @Override
    protected void initView() {
        quXiao = (TextView) findViewById(R.id.quxiao);
        queDing = (TextView) findViewById(R.id.queding);
        lv = (ListView) findViewById(R.id.lv);
    }

    public void setDialogCallBack(RightDialogCallBack callback) {
        this.callback = callback;
    }

    @Override
    protected void initData() {
        lv.setAdapter(adapter);
    }

    public void setData(final List<Res_JSXM> data) {
        adapter.setData(data);
        // The thread iterates the same list object given to the adapter. Changing that list while
        // the loop runs can throw ConcurrentModificationException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Res_JSXM b : data) {
                    SportUtils.getCacheBitmap(b.sportid, b.sportlogo);
                }
            }
        }).start();
    }

    @Override
    protected void setListener() {
        quXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeRightDialog.this.dismiss();
            }
        });
        queDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HomeRightDialog.this.dismiss();
                if (callback != null) {
                    // Only the first selected item is reported. For example, selections at
                    // positions 2 and 5 yield only the item at 2.
                    boolean ishave = false;
                    for (Res_JSXM bean : adapter.getData()) {
                        if (bean.select) {
                            ishave = true;
                            callback.onItemClick(bean);
                            break;
                        }
                    }
                    // Passing null tells the callback that confirm was pressed with nothing
                    // selected.
                    if (!ishave)
                        callback.onItemClick(null);

                }
            }
        });


    }

}
