/*
 * Supplies one JSXMDetailNewFragment page per JSXMTabBean in a tab pager, with each tab titled by
 * the bean's name.
 */
package com.lansarix.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lansarix.sport.bean.JSXMTabBean;
import com.lansarix.sport.fragment.JSXMDetailNewFragment;

import xyz.belnenix.libs.MBaseTabFragmentAdapter;

public class JSXMTab_NewAdapter extends MBaseTabFragmentAdapter<JSXMTabBean>{

    public JSXMTab_NewAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is created on each call and receives only the tab's data list; no sport
        // id is passed.
        JSXMDetailNewFragment f = new JSXMDetailNewFragment();
        f.setData(data.get(i).data);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).name;
    }
}
