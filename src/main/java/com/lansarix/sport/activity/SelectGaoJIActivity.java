/*
 * Shows a menu of application buttons for one athlete, each opening GaoJIShiXiangActivity with the
 * same athleteid and its own type code. The athleteid comes from the launching Intent and is
 * passed on unchanged; the screen makes no network calls and holds no other state.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lansarix.sport.R;
import com.lansarix.sport.view.SportTitleBar;

import xyz.belnenix.libs.BaseActivity;

public class SelectGaoJIActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private Button jixun_btn, lixiao_btn,jixunfanxiao_btn,jixunzhuanzheng_btn,shusong_btn,jiaqiliuxiao_btn,zhuanxiang_btn;
    /**
     * Read once in findView; getStringExtra gives null when the caller sent no athleteid, and that
     * null is then passed on to every launch.
     */
    private String athleteid;

    @Override
    protected void findView() {
        // Read before setContentView, since it needs only the Intent and none of the views.
        athleteid = getIntent().getStringExtra("athleteid");
        setContentView(R.layout.select_lay);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        lixiao_btn = (Button) findViewById(R.id.lixiao_btn);
        jixun_btn = (Button) findViewById(R.id.jixun_btn);
jixunfanxiao_btn = (Button) findViewById(R.id.jixunfanxiao_btn);
jixunzhuanzheng_btn = (Button) findViewById(R.id.jixunzhuanzheng_btn);
shusong_btn = (Button) findViewById(R.id.shusong_btn);
jiaqiliuxiao_btn = (Button) findViewById(R.id.jiaqiliuxiao_btn);
zhuanxiang_btn = (Button) findViewById(R.id.zhuanxiang_btn);
    }

    @Override
    protected void initData() {
        titlebar.setTitle("业务功能申请");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
               // Back only finishes; no result is set for the caller.
               finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Type codes are Strings, not ints: "1" here, then "2", "3", "4", "5", "7" and "8" for the
        // later buttons, and no button sends "6".
        lixiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on each click, so each launch carries just these two
                // extras.
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        jixun_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        jixunfanxiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });
        jixunzhuanzheng_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });
        shusong_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","5");
                startActivity(intent);
            }
        });
        jiaqiliuxiao_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","7");
                startActivity(intent);
            }
        });
        // The listeners differ only in their type value, so a new button needs its own
        // findViewById in findView and a listener here with its own code.
        zhuanxiang_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,GaoJIShiXiangActivity.class);
                intent.putExtra("athleteid",athleteid);
                intent.putExtra("type","8");
                startActivity(intent);

            }
        });
    }
}
