/*
 * Lists CoachResumeBean entries, each row showing start and end date, years, sport, event, post,
 * best result and unit, plus a delete icon. Every getView call inflates a new row. The icon opens
 * a confirmation dialog whose confirm button calls delete. delete sends the entry's resume id and
 * the current Res_Login athleteid to NetManager.deleteCoachResum and removes the row only when the
 * reply has Ret 0. The icon is hidden when the current CoachStatusBean has statusint 4 and
 * enrollstatusint 1.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachResumeBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;

import xyz.belnenix.libs.MBaseAdapter;
import xyz.belnenix.libs.dialog.DoubleBtnDialog;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachResumeAdapter extends MBaseAdapter<CoachResumeBean> {
    /**
     * Overwritten with the position on every getView call, so it holds the index of the row built
     * last, not of a clicked row.
     */
    int tag;
    public CoachResumeAdapter(Context context) {
        super(context);
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CoachResumeBean bean = data.get(position);
        tag = position;
        // convertView is not reused; each call inflates the layout and looks up all views again,
        // so per-row icon visibility cannot leak between rows.
        View view =  mInflater.inflate(R.layout.view_foot_add, null);
        ViewHolder vh = new ViewHolder();
        vh.start_year = (TextView)view.findViewById(R.id.start_year);
        vh.end_year = (TextView)view.findViewById(R.id.end_year);
        vh.total_year= (TextView)view.findViewById(R.id.total_year);
        vh.sport_tv = (TextView)view.findViewById(R.id.sport_tv);
        vh.event_tv = (TextView) view.findViewById(R.id.event_tv);
        vh.post_tv = (TextView) view.findViewById(R.id.post_tv);
        vh.bestresult_tv = (TextView) view.findViewById(R.id.bestresult_tv);
        vh.unit_tv = (TextView) view.findViewById(R.id.unit_tv);
        vh.delete_img = (ImageView) view.findViewById(R.id.delete_img);
        CoachStatusBean coachStatusBean = CoachStatusBean.getCurrent();
        // Only this exact pair hides the icon; for any other status values the freshly inflated
        // icon stays as the layout declares it.
        if(coachStatusBean.statusint == 4 && coachStatusBean.enrollstatusint == 1){
            vh.delete_img.setVisibility(View.GONE);
        }


        vh.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DoubleBtnDialog dialog = new DoubleBtnDialog(mContext);
                dialog.setConfirmButtonListner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        delete(position);
                    }
                });
                dialog.setShowText("是否删除当前执教经历？");
                dialog.show();
            }
        });
        view.setTag(vh);
        vh.start_year.setText(bean.getStartdate());
        vh.end_year.setText(bean.getEnddate());
        vh.total_year.setText(bean.getYears());
        vh.sport_tv.setText(bean.getSport());
        vh.event_tv.setText(bean.getEvent());
        vh.post_tv.setText(bean.getPost());
        vh.bestresult_tv.setText(bean.getBestresult());
        vh.unit_tv.setText(bean.getUnit());
        return view;
    }

    /**
     * Reads the bean at position when confirm is pressed. Ret 0 shows a toast and calls
     * removeData(position), another Ret shows the server's Msg, a null reply does nothing, and
     * failure shows a network error toast.
     */
    private void delete(final int position) {
        CoachResumeBean bean = data.get(position);
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().deleteCoachResum(login.athleteid, bean.getResumeid(), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if(data != null){
                    if(data.Ret == 0){
                        ToastAlone.show(mContext,"删除成功");
                        removeData(position);
                    }else{
                        ToastAlone.show(mContext,data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {
                ToastAlone.show(mContext,"网络错误，请检查网络连接");
            }
        });
    }

    private static final class ViewHolder {

        TextView start_year;
        TextView end_year;
        TextView total_year;
        TextView sport_tv;
        TextView event_tv;
        TextView post_tv;
        TextView bestresult_tv;
        TextView unit_tv;
        ImageView delete_img;

    }
}
