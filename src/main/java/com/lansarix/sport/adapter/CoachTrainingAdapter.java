/*
 * Lists CoachTrainingBean entries, inflating a fresh row on each call, with a delete icon that is
 * hidden when the current CoachStatusBean has statusint 4 and enrollstatusint 1. Tapping the icon
 * opens a confirmation dialog, and confirming calls delete. delete passes the Res_Login athleteid
 * and the bean's training id to NetManager.deleteCoachTraining and removes the row only on Ret 0.
 * getImageById loads the first photo returned for an id and decodes it from base64 into the given
 * ImageView.
 */
package com.lansarix.sport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.CoachTrainingBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.net.NetManager;

import java.util.List;

import xyz.belnenix.libs.MBaseAdapter;
import xyz.belnenix.libs.dialog.DoubleBtnDialog;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.ToastAlone;

public class CoachTrainingAdapter extends MBaseAdapter<CoachTrainingBean> {

	public CoachTrainingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CoachTrainingBean bean = data.get(position);
		// convertView is ignored, so each row's views are looked up anew and the icon's visibility
		// never carries over from another row.
		View view = mInflater.inflate(R.layout.view_coact_training, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.start_year = (TextView) view.findViewById(R.id.start_year);
		viewHolder.end_year = (TextView) view.findViewById(R.id.end_year);
		viewHolder.total_year = (TextView) view.findViewById(R.id.total_year);
		viewHolder.sport_tv = (TextView) view.findViewById(R.id.sport_tv);
		viewHolder.event_tv = (TextView) view.findViewById(R.id.event_tv);
		viewHolder.post_tv = (TextView) view.findViewById(R.id.post_tv);
		viewHolder.bestresult_tv = (TextView) view.findViewById(R.id.bestresult_tv);
		viewHolder.unit_tv = (TextView) view.findViewById(R.id.unit_tv);
		viewHolder.training_tv = (TextView) view.findViewById(R.id.training_tv);
		viewHolder.delete_img = (ImageView) view.findViewById(R.id.delete_img);
		viewHolder.biyezheng_picture = (ImageView) view.findViewById(R.id.biyezheng_picture);
		CoachStatusBean coachStatusBean = CoachStatusBean.getCurrent();
		if (coachStatusBean.statusint == 4 && coachStatusBean.enrollstatusint == 1) {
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
						delete(position);
					}
				});
				dialog.setShowText("是否删除当前培训经历？");
				dialog.show();
			}
		});
		// The view ids do not match the training fields they show: total_year gets the unit,
		// sport_tv the class, event_tv the mode, post_tv the type, bestresult_tv the result,
		// unit_tv the teacher and training_tv the place.
		viewHolder.start_year.setText(bean.getStartdate());
		viewHolder.end_year.setText(bean.getEnddate());
		viewHolder.total_year.setText(bean.getUnit());
		viewHolder.sport_tv.setText(bean.getTrainingclass());
		viewHolder.event_tv.setText(bean.getTrainingmode());
		viewHolder.post_tv.setText(bean.getTrainingtype());
		viewHolder.bestresult_tv.setText(bean.getResult());
		viewHolder.unit_tv.setText(bean.getTeacher());
		viewHolder.training_tv.setText(bean.getPlace());
		return view;
	}

	private void getImageById(String id, final ImageView biyezheng_picture) {
		Res_Login login = Res_Login.getCurrent();
		// Passes "23" along with the id. Only data.Data.get(0) is used, so extra photos are
		// ignored, and an empty list, non-zero Ret, null reply or onFail leaves the image
		// untouched.
		NetManager.getInstance().getCoachUsePhoto(login.athleteid, "23", id, mContext, false,
				new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {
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

	/**
	 * Reads the bean at position when confirm is pressed, so the index must still be in range. Ret
	 * 0 shows a toast and calls removeData(position), another Ret shows the server's Msg, a null
	 * reply does nothing, and failure shows a network error toast.
	 */
	private void delete(final int position) {
		CoachTrainingBean bean = data.get(position);
		Res_Login login = Res_Login.getCurrent();
		NetManager.getInstance().deleteCoachTraining(login.athleteid, bean.getTrainingid(), mContext, true,
				new NetManager.NetCallBack<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse data) {
						if (data != null) {
							if (data.Ret == 0) {
								ToastAlone.show(mContext, "删除成功");
								removeData(position);
							} else {
								ToastAlone.show(mContext, data.Msg);
							}
						}
					}

					@Override
					public void onFail() {
						ToastAlone.show(mContext, "网络错误，请检查网络连接");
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
		TextView training_tv;
		ImageView biyezheng_picture;
		ImageView delete_img;

	}
}
