/*
 * Inflates the layout the subclass names and passes it through the three abstract hooks before
 * returning it as the fragment's view. mContext, taken from the hosting activity, and rootView are
 * set first, so each hook can use them.
 */
package xyz.belnenix.libs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类, 与 BaseActivity 同样的顺序: initView, initData, setListener
 */
public abstract class BaseFragment extends Fragment {

    /** 所在Activity */
    protected Context mContext;

    /** 根布局 */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // false leaves the layout unattached; the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getRootViewResource(), container, false);
        initView();
        initData();
        setListener();
        return rootView;
    }

    /**
     * 根布局的资源id
     */
    protected abstract int getRootViewResource();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();
}
