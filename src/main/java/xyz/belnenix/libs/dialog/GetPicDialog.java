/*
 * Picture-source chooser: the album and camera buttons dismiss the dialog, build a PhotoTool on
 * the host Activity and start it, with or without cropping depending on type, then notify
 * GetPicCallBack. The host forwards its activity result to onActivyResult, and getPicPath or
 * getPicBitmap then read from that same PhotoTool. Each constructor also asks for storage
 * permission.
 */
package xyz.belnenix.libs.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;

import xyz.belnenix.libs.R;
import xyz.belnenix.libs.util.PhotoTool;

public class GetPicDialog extends BaseDialog{

    /**
     * 弹框里面的3个按钮
     */
    private Button btn_cancle, btn_album, btn_camera;

    private GetPicCallBack callBack;

    /**
     * This is replaced on every album or camera click, so results belong to the most recent
     * choice.
     */
    private PhotoTool tools;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Default size handed to PhotoTool on the cropping path, which the three-argument constructor
     * overrides. Like type, it is read only at click time, so the values assigned after super()
     * are the ones used.
     */
    private int width = 300;

    private int high = 300;

    private int type; //1,图片不裁剪

    public GetPicDialog(Context context) {
        super(context, R.layout.dialog_get_pic);
        // mContext must be an Activity, here and at every click, or the cast throws
        // ClassCastException.
        verifyStoragePermissions((Activity) mContext);
    }


    public GetPicDialog(Context context,int type) {
        super(context, R.layout.dialog_get_pic);
        this.type = type;
        verifyStoragePermissions((Activity) mContext);
    }

    public GetPicDialog(Context context, int width, int heigh) {
        super(context, R.layout.dialog_get_pic);
        this.width = width;
        this.high = heigh;
        verifyStoragePermissions((Activity) mContext);
    }

    @Override
    protected void initView() {
        this.btn_cancle = (Button) findViewById(R.id.btn_cancle);
        this.btn_album = (Button) findViewById(R.id.btn_album);
        this.btn_camera = (Button) findViewById(R.id.btn_camera);
    }

    /**
     * 设置callback
     *
     * @param callBack
     */
    public void setGetPicCallBack(GetPicCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void initData() {

    }

    /**
     * 选择完毕的回调，交给PhotoTool处理结果
     *
     */
    public boolean onActivyResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is treated as the user backing out. tools is created only by an album
        // or camera click, so without one (as after the activity is recreated) the result is not
        // this dialog's.
        if (resultCode == 0 || tools == null)//选择了返回键  不执行下面的。
            return false;
        // Hands the result to the PhotoTool from the most recent album or camera click.
        return tools.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GetPicCallBack 中的两个Btn点击后执行本方法可得到返回的地址
     *
     * @return 图片地址
     */
    public String getPicPath() {

        // tools is null until an album or camera button has been clicked, so call this and
        // getPicBitmap only after the result has been passed to onActivyResult.
        return tools.getPhotoPath();

    }

    /**
     *
     * @return bitmap
     */
    public Bitmap getPicBitmap() {
        return tools.getBitmap(true);
    }

    @Override
    protected void setListener() {
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.onCancleClick();
                }
            }
        });

        btn_album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing first takes the dialog off screen before PhotoTool's request runs.
                dismiss();

                // type 1 ignores width and high and uses the NoCrop calls; any other value,
                // including the default 0, passes width and high to PhotoTool and uses the
                // cropping calls.
                if (type == 1){
                    tools = new PhotoTool((Activity) mContext);
                    tools.getPhotoFromAlbumNoCrop();
                }else {
                    tools = new PhotoTool((Activity) mContext, width,
                            high);
                    tools.getPhotoFromAlbum();
                }

                if (callBack != null) {
                    callBack.onAlbumClick();
                }
            }
        });

        btn_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (type == 1){
                    tools = new PhotoTool((Activity) mContext);
                    tools.getPhotoFromCameraNoCrop();
                }else {
                    tools = new PhotoTool((Activity) mContext, width,
                            high);
                    tools.getPhotoFromCamera();
                }

                if (callBack != null) {
                    callBack.onCameraClick();
                }
            }
        });

    }

    /**
     * 三个按钮的点击回调
     *
     */
    public interface GetPicCallBack {

        void onCancleClick();

        void onAlbumClick();

        void onCameraClick();

    }


    /**
     * 请求sd卡权限
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

}
