/*
 * Shows and replaces one coach image record of kind "24" for the CoachReSearchBean passed in the
 * "bean" extra. On start the current image is fetched by the bean's publish id and decoded from
 * base64 into the ImageView. Tapping the image opens GetPicDialog unless the coach status blocks
 * changes. A picture returned by the dialog is rotated by its EXIF orientation, shown, and
 * uploaded at once as base64; the screen closes when the upload succeeds. The bitmap field carries
 * the image from picking through rotation to upload.
 */
package com.lansarix.sport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachReSearchBean;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.bean.response.Res_Photo;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.SportTitleBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 修改教练
 *
 */
public class EditCoachPublishInfo extends BaseActivity {

    private SportTitleBar titlebar;
    private Button submit_btn;
    /**
     * 类型
     */
    private TextView type_tv;
    private ImageView biyezheng_picture;
    private GetPicDialog dialog;
    /**
     * Current image. It is set from the server download, then replaced by the picked picture and,
     * if needed, by its rotated copy; updateImage encodes whatever this field holds when it runs.
     */
    Bitmap bitmap;
    /**
     * File path of the last picked picture, used only to read its EXIF orientation.
     */
    String path;
    // 查询中接收到的bean数据
    CoachReSearchBean mBean;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_edit_training);
        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        type_tv = (TextView) findViewById(R.id.type_tv);
        type_tv.setText("科研成果证明图片：");

        biyezheng_picture = (ImageView) findViewById(R.id.biyezheng_picture);
        // The bean is optional here; without it mBean stays null and initData skips the download.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            mBean = (CoachReSearchBean) extras.getSerializable("bean");
        }

    }

    @Override
    protected void initData() {
        // Both the image click and onActivityResult go through this single dialog instance, so it
        // must exist before either can fire.
        dialog = new GetPicDialog(mContext,0, 0);

        titlebar.setTitle("查询修改科研成果证明图片");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);

        if (mBean != null) {
            getImageById(mBean.getPublishid(), biyezheng_picture);
        }

    }

    /**
     * 通过id获取图片
     *
     * @param id
     * @param biyezheng_picture
     */
    private void getImageById(String id, final ImageView biyezheng_picture) {
        // The kind code "24" and the publish id select the record; updateImage sends the same
        // code, so the two calls must stay in step.
        NetManager.getInstance().getCoachUsePhoto(Res_Login.getCurrent().athleteid, "24", id,
                mContext, false, new NetManager.NetCallBack<BaseResponse<List<Res_Photo>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<Res_Photo>> data) {
                        if (data == null) {
                            return;
                        }
                        // Only the first photo of a successful reply is used; a non-zero Ret or an
                        // empty list leaves the ImageView and the bitmap field as they were.
                        if (data != null && data.Ret == 0 && data.Data != null) {
                            if (data.Data.size() > 0) {
                                Res_Photo res_Photo = data.Data.get(0);
                                biyezheng_picture.setImageBitmap(BitmapUtil.base64ToBitmap(res_Photo.photo));
                                bitmap = BitmapUtil.base64ToBitmap(res_Photo.photo);
                            }
                        }

                    }

                    @Override
                    public void onFail() {
                    }
                });

    }

    @Override
    protected void setListener() {
        // The status bean reference is taken once here and checked on every later click.
        final CoachStatusBean bean = CoachStatusBean.getCurrent();
        biyezheng_picture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only status 4 together with enroll status 1 blocks picking; any other pair, for
                // example 4 and 0, opens the dialog.
                if (bean.statusint == 4 && bean.enrollstatusint == 1) {
                    ToastAlone.show(mContext, "当前状态无法执行图片变更！");
                } else {
                    dialog.show();
                }
            }
        });

        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {

            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        // There is no separate submit step, because the upload starts as soon as a picture comes
        // back from the dialog.
        submit_btn.setVisibility(View.GONE);

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog reports whether the result belongs to it; only then are its bitmap and path
        // read, otherwise the result goes to the superclass.
        if (dialog.onActivyResult(requestCode, resultCode, data)) {
            bitmap = dialog.getPicBitmap();
            path = dialog.getPicPath();
            // The preview is rotated by EXIF, and the upload sends the same rotated bitmap.
            setLocalImage(bitmap, path);
            // The publish id names the record to overwrite, so mBean must be set by the time a
            // picture is picked.
            updateImage(mBean.getPublishid());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 修改图片
     *
     * @param id
     */
    private void updateImage(String id) {
        // The server takes a positional list under "_parameters": org id, athlete id, kind code
        // "24", record id, then the base64 image, in exactly that order.
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        List<String> list = new ArrayList<String>();
        list.add(SPUtil.getString(SP_Constant.ORG_ID));//orgid
        list.add(Res_Login.getCurrent().athleteid);//athleteid;
        list.add("24");
        list.add(id);
        list.add(BitmapUtil.bitmapToBase64(bitmap));
        map.put("_parameters", list);

        ByteArrayEntity byteArrayEntity = null;
        try {
            System.out.println(new Gson().toJson(map));
            // UTF-8 is always supported on Java, so the catch branch is not expected to run.
            byteArrayEntity = new ByteArrayEntity(new Gson().toJson(map)
                    .getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager.getInstance().changeCoachPhoto(byteArrayEntity, mContext, true, new NetManager.NetCallBack<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse data) {
                // On success the screen closes; otherwise it stays open so another picture can be
                // picked, showing the server message or a default one.
                if (data.Ret == 0) {
                    ToastAlone.show(mContext, "修改成功");
                    finish();
                } else if (!TextUtils.isEmpty(data.Msg)) {
                    ToastAlone.show(mContext, data.Msg);
                } else {
                    ToastAlone.show(mContext, "图片修改失败，请重试");
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 按照片旋转角度显示本地图片
     *
     * @param bitmap
     * @param path
     */
    private void setLocalImage(Bitmap bitmap, String path) {
        // The EXIF data is read twice, once for the test and again for the rotation. A degree of
        // 0 skips creating a new bitmap.
        if (readPictureDegree(path) == 0) {
            biyezheng_picture.setImageBitmap(bitmap);
        } else {
            Bitmap bit = rotaingImageView(readPictureDegree(path), bitmap);
            biyezheng_picture.setImageBitmap(bit);
            // Only a rotated copy needs storing, because for degree 0 the field already holds the
            // bitmap set in onActivityResult.
            this.bitmap = bit;
        }
    }


    /**
     * 读取照片exif信息中的旋转角度<br>
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to angles; mirrored or transposed orientations
            // and a missing tag fall through to 0, as does an unreadable file through the
            // IOException catch.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 旋转照片<br>
     *
     * @param angle  角度
     * @param bitmap 原图
     * @return 旋转后的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        /*
         * 旋转图片 动作
         */
        Matrix matrix = new Matrix();
        // postRotate turns about the origin and createBitmap then fits the output to the rotated
        // bounds, so a 400x300 image turned by 90 comes out 300x400.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

}
