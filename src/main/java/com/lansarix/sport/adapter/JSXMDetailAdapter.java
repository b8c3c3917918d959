/*
 * Lists sport event groups: each Res_SportEventItem row shows a group title above a grid of event
 * names filled by a JSXMDetailBtnAdapter. Tapping the row reports the group title and groupid.
 * Tapping a grid cell reports that event's name and id along with the groupid. Both go through an
 * optional AdapterCallBack.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.response.Res_SportEventItem;

import xyz.belnenix.libs.MBaseAdapter;

public class JSXMDetailAdapter extends MBaseAdapter<Res_SportEventItem> {

    public interface AdapterCallBack {
        void onItemClick(String groupTitle, String groupId);

        void onItemBtnClick(String eventName, String groupId, String eventId);
    }

    /**
     * Checked for null and read at click time, so it may be set after rows are bound or left
     * unset.
     */
    private AdapterCallBack callBack;

    public void setAdapterCallBack(AdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public JSXMDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_jsxmdetail, null);
            holder = new ViewHolder();

            holder.tv = (TextView) convertView.findViewById(R.id.title);
            holder.gv = (GridView) convertView.findViewById(R.id.gv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Res_SportEventItem bean = getItem(position);

        holder.tv.setText(bean.getGroupTitle());

        // A new grid adapter is built on every bind, so a recycled row's grid never keeps the
        // previous group's events.
        JSXMDetailBtnAdapter gvAdapter = new JSXMDetailBtnAdapter(mContext);
        holder.gv.setAdapter(gvAdapter);
        gvAdapter.setData(bean.eventNameList);

        //组标题点击
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on the whole row view, so a tap anywhere outside a grid cell
                // reports the group.
                if (callBack != null) {
                    callBack.onItemClick(bean.getGroupTitle(), bean.groupid);
                }
            }
        });

        //组标题下面按钮点击
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes eventNameList and eventIdList in parallel, so both
                // lists must share order and length; cell 2 reports the third name with the third
                // id. This position parameter shadows the outer row position.
                if (callBack != null) {
                    callBack.onItemBtnClick(bean.eventNameList.get(position), bean.groupid, bean.eventIdList.get(position));
                }
            }
        });

        return convertView;
    }

    static final class ViewHolder {
        TextView tv;
        GridView gv;
    }

}
