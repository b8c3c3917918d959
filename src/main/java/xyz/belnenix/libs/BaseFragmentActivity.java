/*
 * FragmentActivity base whose onCreate sets the context, class-name tag and image loader
 * singleton, then calls the subclass hooks findView, initData and setListener in that fixed order.
 */
package xyz.belnenix.libs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * FragmentActivity 基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /** 当前Activity的上下文 */
    protected Context mContext;

    /** activity的local name */
    protected String TAG;

    /** 图片加载器 */
    protected ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        // Views are looked up before data is loaded and listeners are attached, so the later hooks
        // can use the found views.
        findView();
        initData();
        setListener();
    }

    /**
     * 初始化类的基础属性配置, mContext, TAG, mImageLoader
     */
    private void initConfig() {
        mContext = this;
        // The tag is the class name relative to the application package.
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
