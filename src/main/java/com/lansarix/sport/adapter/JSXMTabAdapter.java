/*
 * Supplies one JSXMDetailFragment page per JSXMTabBean in a tab pager and titles each tab with the
 * bean's name.
 */
package com.lansarix.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lansarix.sport.bean.JSXMTabBean;
import com.lansarix.sport.fragment.JSXMDetailFragment;

import xyz.belnenix.libs.MBaseTabFragmentAdapter;

public class JSXMTabAdapter extends MBaseTabFragmentAdapter<JSXMTabBean>{

    private String sportid;

    public JSXMTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setSportid(String sportid){
        this.sportid = sportid;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment f;
        // A fresh fragment is built on each call and given the tab's data and that tab's own
        // sportid, not the adapter-level value set through setSportid.
        f = new JSXMDetailFragment();
        ((JSXMDetailFragment) f).setData(data.get(i).data);
        ((JSXMDetailFragment) f).setSportId(data.get(i).sportid);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).name;
    }
}
