/*
 * Supplies tab pages: each DBTTabBean in the base-class data list becomes a new
 * DBTCJDetailFragment given that bean's data, and the bean's name becomes the tab title.
 */
package com.lansarix.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lansarix.sport.bean.DBTTabBean;
import com.lansarix.sport.fragment.DBTCJDetailFragment;

import xyz.belnenix.libs.MBaseTabFragmentAdapter;

public class DBTCJTabAdapter extends MBaseTabFragmentAdapter<DBTTabBean> {

    public DBTCJTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = new DBTCJDetailFragment();
        ((DBTCJDetailFragment) f).setData(data.get(position).data);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles index the same list as getItem, so tab order and page order match.
        return data.get(position).name;
    }

}
