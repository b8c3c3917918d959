/*
 * Runs a subclass's doInBack on AsyncTask's worker thread, optionally wrapped in a LoadingDialog
 * that is shown before the work and dismissed after it. onPre and onPost are UI-thread hooks,
 * called after showing and after dismissing.
 */
package xyz.belnenix.libs.async;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import xyz.belnenix.libs.dialog.LoadingDialog;

/**
 * 封装异步task，在doInBack中执行相关耗时任务 有需要操作UI则通过runOnUiThread方法切换线程完成
 * 
 */
public abstract class LoadingAsyncTask extends AsyncTask<Object, Object, Object> {

	protected Context mContext;
	private Dialog loadingDialog;

	/**
	 * 
	 * @param mContext
	 * @param isShowDialog
	 *            是否在任务执行期间显示加载框
	 */
	protected LoadingAsyncTask(Context mContext, boolean isShowDialog) {
		this.mContext = mContext;
		// Without a dialog, loadingDialog stays null, and the show and dismiss checks rely on
		// that.
		if (isShowDialog) {
			loadingDialog = new LoadingDialog(mContext);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		doInBack();
		return null;
	}

	protected abstract void doInBack();

	@Override
	protected void onPreExecute() {
		if (loadingDialog != null) {
			if (!loadingDialog.isShowing())
				loadingDialog.show();
		}
		onPre();
	}

	protected void onPre() {
	}

	@Override
	protected void onPostExecute(Object result) {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
		}

		onPost();
	}

	protected void onPost() {
	}

}
