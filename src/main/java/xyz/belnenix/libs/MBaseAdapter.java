/*
 * Keeps the rows in a list owned by the adapter and answers the count, item and id queries from
 * it. Every mutator changes that list and then calls notifyDataSetChanged, so an attached list
 * view redraws.
 */
package xyz.belnenix.libs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * MBaseAdapter
 *
 * 基类adapter
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    /** 上下文对象 */
    protected Context mContext;

    /** LayoutInflater */
    protected LayoutInflater mInflater;

    /** 数据 */
    protected List<T> data = new ArrayList<>();

    public MBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a row is removed.
        return position;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 传入设置数据, null 只刷新
     */
    public void setData(List<T> data) {
        // The given items are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
