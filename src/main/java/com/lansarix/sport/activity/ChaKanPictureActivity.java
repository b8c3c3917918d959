/*
 * Shows a screen of three rows, each of which opens CoachPictureInfoActivity with a different
 * integer "phototype" extra: 1 for the touxiang row, 2 for biyezheng and 3 for zhichengzheng.
 * findView sets the layout and binds the rows and the title bar. initData sets the title and the
 * back icon. setListener wires the back button to finish and each row to its launch.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class ChaKanPictureActivity extends BaseActivity {
    private SportTitleBar titlebar;
    RelativeLayout touxiang_layout;
    RelativeLayout biyezheng_layout;
    RelativeLayout zhichengzheng_layout;


    @Override
    protected void findView() {
        // The layout is set before any findViewById call, since those lookups search the content
        // view.
        setContentView(R.layout.activity_chakan_picture);
        touxiang_layout = (RelativeLayout) findViewById(R.id.touxiang_layout);
        biyezheng_layout = (RelativeLayout) findViewById(R.id.biyezheng_layout);
        zhichengzheng_layout = (RelativeLayout) findViewById(R.id.zhichengzheng_layout);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("图像信息");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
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
        // The receiving activity can tell the three rows apart only by the "phototype" value, so
        // the 1, 2 and 3 used here must match what it reads.
        touxiang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("phototype", 1);
                intent.setClass(mContext, CoachPictureInfoActivity.class);
                startActivity(intent);
            }
        });
        biyezheng_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("phototype", 2);
                intent.setClass(mContext, CoachPictureInfoActivity.class);
                startActivity(intent);
            }
        });
        zhichengzheng_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("phototype", 3);
                intent.setClass(mContext, CoachPictureInfoActivity.class);
                startActivity(intent);
            }
        });
    }
}
