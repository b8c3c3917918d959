/*
 * Wraps an android-async-http response handler with an optional LoadingDialog: onStart shows it
 * and onFinish hides it. A successful response is decoded as UTF-8 and passed to success, while a
 * decoding error or an HTTP failure ends in failure.
 */
package xyz.belnenix.libs.http;

import android.app.Dialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import xyz.belnenix.libs.dialog.LoadingDialog;
import xyz.belnenix.libs.log.LogUtil;

/**
 * 封装了dialog的httpResponseHandler
 *
 *
 */
public abstract class LoadingResponseHandler extends AsyncHttpResponseHandler {

	protected Context context;
	private Dialog loadingDialog;

    protected LoadingResponseHandler(Context mContext,
                                     boolean showDialog) {

		context = mContext;
		// With showDialog false, loadingDialog stays null and every show or dismiss is skipped.
		if (showDialog) {
			loadingDialog = new LoadingDialog(mContext);
		}
	}

    @Override
    public void onStart() {

        if (loadingDialog != null) {
            if (!loadingDialog.isShowing())
                loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {

        if (loadingDialog != null) {
            // The isShowing check makes this a no-op when onSuccess's error path or onFailure has
            // already dismissed the dialog.
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        String content;
        try {
            content = new String(responseBody, "UTF-8");
            LogUtil.d("LoadingResponseHandler", "response data=======" + content);
        } catch (Exception e) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
            failure();
            e.printStackTrace();
            return;
        }
        success(content);
    }

    /**
     * 请求成功，返回响应内容
     *
     * @param result
     */
    public abstract void success(String result);

    /**
     * 系统运行异常或者网络异常时回调
     */
    public abstract void failure();

    @Override
    public void onFailure(int statusCode, Header[] errorheaders,
                          byte[] responseBody, Throwable error) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }
        // The empty catch keeps a logging error, such as new String on a null body, from skipping
        // failure().
        try {
            System.out.println("请求错误错误：" + statusCode);
            System.out.println(new String(responseBody));
        } catch (Exception e) {
        }
        failure();
    }

}
