/*
 * Lists CoachReSearchBean entries, each row showing publish date, publication, content, type,
 * level and author rank with a delete icon. The icon opens a confirmation dialog, and confirming
 * calls delete. delete asks NetManager to remove the entry using the current Res_Login athleteid
 * and the bean's publish id, then calls removeData on success. The icon is hidden when the current
 * CoachStatusBean has statusint 4 and enrollstatusint 1. getImageById fetches a photo for an id
 * and decodes it into a given ImageView.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachReSearchBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;
import xyz.belnenix.libs.dialog.DoubleBtnDialog;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachPublishAdapter extends MBaseAdapter<CoachReSearchBean> {

    /**
     * Built in the constructor with mContext and 1; the dialog inside the delete click handler is
     * a separate local that shadows this name.
     */
    private GetPicDialog dialog;

    public CoachPublishAdapter(Context context) {
        super(context);
        dialog = new GetPicDialog(mContext, 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CoachReSearchBean bean = data.get(position);
        // A new row is inflated on every call and convertView is ignored, so no visibility or
        // listener carries over from another row.
        View view = mInflater.inflate(R.layout.view_coash_publish, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.publish_day = (TextView) view.findViewById(R.id.publish_day);
        viewHolder.publication = (TextView) view.findViewById(R.id.publication);
        viewHolder.content = (TextView) view.findViewById(R.id.content);
        viewHolder.researchType = (TextView) view.findViewById(R.id.researchType);
        viewHolder.researchLevel = (TextView) view.findViewById(R.id.researchLevel);
        viewHolder.authorRank = (TextView) view.findViewById(R.id.authorRank);
        viewHolder.delete_img = (ImageView) view.findViewById(R.id.delete_img);
        viewHolder.biyezheng_picture = (ImageView) view.findViewById(R.id.biyezheng_picture);
        CoachStatusBean coachStatusBean = CoachStatusBean.getCurrent();
        // Both values must match to hide the icon; statusint 4 with any other enrollstatusint
        // keeps the icon as the layout declares it.
        if(coachStatusBean.statusint == 4 && coachStatusBean.enrollstatusint == 1){
            viewHolder.delete_img.setVisibility(View.GONE);
        }

        viewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DoubleBtnDialog dialog = new DoubleBtnDialog(mContext);
                dialog.setConfirmButtonListner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed first, then delete runs with the row's position;
                        // the dialog does not wait for the network reply.
                        delete(position);
                    }
                });
                dialog.setShowText("是否删除当前科研情况？");
                dialog.show();
            }
        });
        viewHolder.publish_day.setText(bean.getPublishdate());
        viewHolder.publication.setText(bean.getPublicaton());
        viewHolder.content.setText(bean.getContent());
        viewHolder.researchType.setText(bean.getResearchtype());
        viewHolder.researchLevel.setText(bean.getResearchlevel());
        viewHolder.authorRank.setText(bean.getAuthorrank());
        return view;
    }

    private void getImageById(String id, final ImageView biyezheng_picture) {
        Res_Login login = Res_Login.getCurrent();
        // Passes "24" along with the id. Only the first returned photo is decoded from base64, and
        // a null reply, non-zero Ret, empty list or onFail leaves the ImageView unchanged.
        NetManager.getInstance().getCoachUsePhoto(login.athleteid, "24", id, mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_Photo>> data) {
                if (data != null) {
                    if (data.Ret == 0) {
                        if (data.Data != null && data.Data.size() > 0) {
                            Res_Photo res_photo = data.Data.get(0);
                            biyezheng_picture.setImageBitmap(BitmapUtil.base64ToBitmap(res_photo.photo));
                        }
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    private void delete(final int position) {
        CoachReSearchBean bean = data.get(position);
        Res_Login login = Res_Login.getCurrent();
        NetManager.getInstance().deleteCoachPublish(login.athleteid, bean.getPublishid(), mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // Ret 0 shows a toast and calls removeData(position); any other Ret shows the
                // server's Msg, and a null reply does nothing.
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

        TextView publish_day;
        TextView publication;
        TextView content;
        TextView researchType;
        TextView researchLevel;
        TextView authorRank;
        ImageView biyezheng_picture;
        ImageView delete_img;
    }

}
