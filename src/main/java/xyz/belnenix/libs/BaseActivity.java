/*
 * Base activity whose onCreate first fills the shared fields (the activity as context, its class
 * name as tag, the image loader singleton) and then runs the subclass hooks findView, initData and
 * setListener in that order.
 */
package xyz.belnenix.libs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends Activity {

    /** 当前Activity的上下文 */
    protected Context mContext;

    /** activity的local name */
    protected String TAG;

    /** 图片加载器 */
    protected ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the hooks so they can already use mContext, TAG and mImageLoader; no layout
        // is set here.
        initConfig();
        findView();
        initData();
        setListener();
    }

    /**
     * 初始化类的基础属性配置, mContext, TAG, mImageLoader
     */
    private void initConfig() {
        mContext = this;
        TAG = getLocalClassName();
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * findView, 查找view
     */
    protected abstract void findView();

    /**
     * initData, 初始化数据
     */
    protected abstract void initData();

    /**
     * setListener, 设置事件监听
     */
    protected abstract void setListener();

}
