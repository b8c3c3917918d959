/*
 * When the process starts, initialises SPUtil and the Universal Image Loader singleton with its
 * default configuration, so both are ready before any activity uses them.
 */
package xyz.belnenix.libs;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import xyz.belnenix.libs.util.SPUtil;

/**
 * Application 基类: 初始化 SPUtil 和图片加载器
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtil.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
