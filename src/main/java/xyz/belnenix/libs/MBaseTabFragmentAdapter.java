package xyz.belnenix.libs;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 中 fragment 的基类adapter, 每页对应一条数据
 */
public abstract class MBaseTabFragmentAdapter<T> extends FragmentStatePagerAdapter {

    protected List<T> data = new ArrayList<>();

    public MBaseTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The pages get their data by setter, so every page is rebuilt when the data changes.
        return POSITION_NONE;
    }

    public void setData(List<T> data) {
        // A null list keeps the pages but still refreshes. With POSITION_NONE the refresh rebuilds
        // every page.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
}
