/*
 * Generic expandable-list adapter base holding a list of groups and a parallel list of child
 * lists, where childData entry i holds the children of group i. Subclasses supply the views;
 * setData replaces the contents and notifies the list.
 */
package xyz.belnenix.libs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * MBaseExpandAdapter
 *
 * 基类adapter
 */
public abstract class MBaseExpandAdapter<Group, Child> extends BaseExpandableListAdapter {

    /** 上下文对象 */
    protected Context mContext;

    /** LayoutInflater */
    protected LayoutInflater mInflater;

    /** 图片加载器 */
    protected ImageLoader mImageLoader;

    /** 组数据 */
    protected List<Group > groupData;

    /** 子数据 */
    protected List<List<Child>> childData;

    /**
     * 构造函数
     */
    public MBaseExpandAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.getInstance();

        // The fields have no initializer, so both lists are always created here and setData later
        // refills these same objects.
        if (groupData == null) {
            groupData = new ArrayList<>();
        }

        if (childData == null) {
            childData = new ArrayList<>();
        }

    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Needs a child list for every group index, or get throws.
        return childData.get(i).size();
    }

    @Override
    public Group getGroup(int i) {
        return groupData.get(i);
    }

    @Override
    public Child getChild(int i, int i1) {
        return childData.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child id is 0, consistent with hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    /**
     * 传入设置数据
     */
    public void setData(List<Group> groupData, List<List<Child>> childData) {
        // A null argument leaves that list as it was; otherwise its contents are copied in, e.g.
        // setData(groups, null) swaps only the groups.
        if (groupData != null) {
            this.groupData.clear();
            this.groupData.addAll(groupData);
        }
        if (childData != null) {
            this.childData.clear();
            this.childData.addAll(childData);
        }

        notifyDataSetChanged();
    }
}
