/*
 * Collects a coach research record (date, publication, title, type, level and author rank) from a
 * form, checks it, posts it, and can then upload one attached picture. setListener uses the three
 * pop windows and the picture dialog that initData creates, so initData must run first. On submit,
 * mBean is filled field by field and tijiaoData sends it. On success, the returned research id
 * goes into mBean and the bean is set as the activity result. If a picture was picked through
 * onActivityResult, updateImage uploads it under that id before the screen closes; otherwise the
 * screen closes at once.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachReSearchBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ByteArrayEntity;

import xyz.belnenix.libs.BaseActivity;
import xyz.belnenix.libs.dialog.GetPicDialog;
import xyz.belnenix.libs.dialog.SelectPopWindow;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.DisplayUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * View fields hold the form; mBean, bitmap and path carry state between submit, picture pick and
 * upload.
 */
public class AddCoachPublishActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private Button submit_btn;
    private ImageView biyezheng_picture;
    private TextView publish_day;
    private EditText publication;
    private EditText content;
    private TextView researchType;
    private TextView researchLevel;
    private TextView authorRank;

    private SelectPopWindow researchTypewindow;
    private SelectPopWindow researchLevelwindow;
    private SelectPopWindow authorRankwindow;

    /**
     * Receives each checked form value on submit and the server's research id on success, and is
     * put into the result intent under "bean".
     */
    CoachReSearchBean mBean;
    /**
     * Picked image, replaced by its rotated copy when EXIF asks for it; non-null means a
     * successful submit also uploads it.
     */
    Bitmap bitmap;
    /**
     * File path of the picked image, read only for its EXIF orientation.
     */
    String path;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_coach_publish);

        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        biyezheng_picture = (ImageView) findViewById(R.id.biyezheng_picture);
        publish_day = (TextView) findViewById(R.id.publish_day);
        publication = (EditText) findViewById(R.id.publication);
        content = (EditText) findViewById(R.id.content);
        researchType = (TextView) findViewById(R.id.researchType);
        researchLevel = (TextView) findViewById(R.id.researchLevel);
        authorRank = (TextView) findViewById(R.id.authorRank);
    }

    private GetPicDialog dialog;

    @Override
    protected void initData() {
        // Picture chooser; its results come back through onActivityResult, which must hand them to
        // it.
        dialog = new GetPicDialog(mContext,0,0);
        titlebar.setTitle("添加科研情况");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);


        mBean = new CoachReSearchBean();

        // Each pop window is 100 narrower than the screen width; its string list must match, in
        // order, the position-to-text mapping in that window's callback in setListener.
        researchTypewindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        List<String> strData = new ArrayList<>();
        strData.add("科研课题");
        strData.add("著作");
        strData.add("期刊论文");
        strData.add("会议论文");
        researchTypewindow.setData(strData);

        researchLevelwindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        List<String> strData1 = new ArrayList<>();
        strData1.add("国家级");
        strData1.add("省级");
        strData1.add("市级");
        strData1.add("其他");
        researchLevelwindow.setData(strData1);

        // Seven author positions, indices 0 to 6; the callback for this window handles exactly
        // these indices.
        authorRankwindow = new SelectPopWindow(mContext, DisplayUtil.getScreenWidth(mContext) - 100);
        List<String> strData2 = new ArrayList<>();
        strData2.add("唯一作者");
        strData2.add("第一作者");
        strData2.add("第二作者");
        strData2.add("第三作者");
        strData2.add("第四作者");
        strData2.add("第五作者");
        strData2.add("其他");
        authorRankwindow.setData(strData2);
    }

    @Override
    protected void setListener() {
        researchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same field closes its open window instead of opening it
                // again.
                if (researchTypewindow.isShowing()) {
                    researchTypewindow.dismiss();
                } else {
                    researchTypewindow.showAsDropDown(researchType);
                }

            }
        });

        researchTypewindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(int position) {
                // Positions map to the same texts in the same order as the list built in initData;
                // any other index leaves the field text unchanged.
                if (position == 0) {
                    researchType.setText("科研课题");
                } else if (position == 1) {
                    researchType.setText("著作");
                } else if (position == 2) {
                    researchType.setText("期刊论文");
                } else if (position == 3) {
                    researchType.setText("会议论文");
                }
            }
        });

        researchLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (researchLevelwindow.isShowing()) {
                    researchLevelwindow.dismiss();
                } else {
                    researchLevelwindow.showAsDropDown(researchLevel);
                }
            }
        });

        researchLevelwindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(int position) {
                if (position == 0) {
                    researchLevel.setText("国家级");
                } else if (position == 1) {
                    researchLevel.setText("省级");
                } else if (position == 2) {
                    researchLevel.setText("市级");
                } else if (position == 3) {
                    researchLevel.setText("其他");
                }
            }
        });

        authorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorRankwindow.isShowing()) {
                    authorRankwindow.dismiss();
                } else {
                    authorRankwindow.showAsDropDown(authorRank);
                }
            }
        });

        authorRankwindow.setPopWindowCallBack(new SelectPopWindow.PopWindowCallBack() {
            @Override
            public void onSelect(int position) {
                if (position == 0) {
                    authorRank.setText("唯一作者");
                } else if (position == 1) {
                    authorRank.setText("第一作者");
                } else if (position == 2) {
                    authorRank.setText("第二作者");
                } else if (position == 3) {
                    authorRank.setText("第三作者");
                } else if (position == 4) {
                    authorRank.setText("第四作者");
                } else if (position == 5) {
                    authorRank.setText("第五作者");
                } else if (position == 6) {
                    authorRank.setText("其他");
                }
            }
        });

        biyezheng_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Only opens the chooser; the picked image arrives later in onActivityResult.
              dialog.show();
            }
        });

        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                // Closes without calling setResult here, so a result exists only if a submit
                // already succeeded.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        publish_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataDialog();
            }
        });

        //提交数据
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order and stop at the first empty field with a toast, so the
                // request is sent only when all six values are non-empty; values copied into mBean
                // by a failed attempt are overwritten on the next one.
                if (!TextUtils.isEmpty(publish_day.getText().toString())) {
                    mBean.setPublishdate(publish_day.getText().toString());
                } else {
                    ToastAlone.show(mContext, "成果日期不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(publication.getText().toString())) {
                    mBean.setPublicaton(publication.getText().toString());
                } else {
                    ToastAlone.show(mContext, "期刊名称或出版社名称不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    mBean.setContent(content.getText().toString());
                } else {
                    ToastAlone.show(mContext, "专著名称或论文名称不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(researchType.getText().toString())) {
                    mBean.setResearchtype(researchType.getText().toString());
                } else {
                    ToastAlone.show(mContext, "成果类别不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(researchLevel.getText().toString())) {
                    mBean.setResearchlevel(researchLevel.getText().toString());
                } else {
                    ToastAlone.show(mContext, "成果级别不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(authorRank.getText().toString())) {
                    mBean.setAuthorrank(authorRank.getText().toString());
                } else {
                    ToastAlone.show(mContext, "作者排位不能为空！！");
                    return;
                }
                tijiaoData();
            }
        });
    }

    /**
     * 提交数据
     */
    private void tijiaoData() {
        // Values are appended in a fixed order, athlete id first and then the six form values in
        // checking order, with no names, so position alone identifies each value.
        UIStringBuilder sb = new UIStringBuilder();
        String id = Res_Login.getCurrent().athleteid;
        sb.append(id);
        sb.append(mBean.getPublishdate());
        sb.append(mBean.getPublicaton());
        sb.append(mBean.getContent());
        sb.append(mBean.getResearchtype());
        sb.append(mBean.getResearchlevel());
        sb.append(mBean.getAuthorrank());
        String parms = sb.toString();
        NetManager.getInstance().postCoachPublish(parms, mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> data) {
                if (data != null) {
                    // Ret 0 marks success; any other code shows the server message and keeps the
                    // form open.
                    if (data.Ret == 0) {
                        mBean.setPublishid(data.Data.get("researchid"));
                        Intent intent = new Intent();
                        intent.putExtra("bean", mBean);
                        // The result is set before any image upload, so the record is reported
                        // back even if the upload later fails.
                        setResult(Activity.RESULT_OK, intent);

                        // With a picture the activity stays open until updateImage's callback
                        // finishes it; without one it closes now.
                        if (bitmap!= null) {
                            updateImage(data.Data.get("researchid"));
                        } else {
                            finish();
                        }

                    } else {
                        ToastAlone.show(getApplicationContext(), data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {
                ToastAlone.show(getApplicationContext(), "网络错误，请检查网络连接");
            }
        });
    }


    /**
     * 处理选取图片的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A true return means the picture dialog consumed this request; every other request goes
        // to the base class.
        if (dialog.onActivyResult(requestCode,resultCode,data)){
            bitmap = dialog.getPicBitmap();
            path =dialog.getPicPath();
            setLocalImage(bitmap, path);
        }else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * 上传图片
     */
    private void updateImage(String id) {
        // The body is a JSON object whose single key "_parameters" holds a positional list: the
        // ORG_ID preference value, the athlete id, the constant "24", the new research id, and the
        // image as Base64.
        Map<String, List<String>> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(SPUtil.getString(SP_Constant.ORG_ID));
        list.add(Res_Login.getCurrent().athleteid);
        list.add("24");
        list.add(id);
        list.add(BitmapUtil.bitmapToBase64(bitmap));
        params.put("_parameters", list);
        ByteArrayEntity entity = null;
        try {
            System.out.println(new Gson().toJson(params));
            // Sent as raw UTF-8 JSON bytes in an entity rather than as form fields.
            entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager.getInstance().changeCoachPhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // On a non-zero Ret the form stays open; the toast falls back to a generic text
                // when the server sends no message.
                if (data.Ret == 0) {
                    ToastAlone.show(mContext, "添加成功");
                    finish();
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    } else {
                        ToastAlone.show(mContext, "图片上传失败，请重试");
                    }
                }
            }

            @Override
            public void onFail() {
                // A network failure still closes the screen, because the record was already
                // accepted with Ret 0 and set as the result.
                ToastAlone.show(getApplicationContext(), "网络错误，图片上传失败");
                finish();
            }
        });
    }

    /**
     * 显示选取的图片，必要时按EXIF角度旋转
     */
    private void setLocalImage(Bitmap bitmap,String path) {
        // The bitmap uploaded later is rotated like the preview.
        if (readPictureDegree(path) == 0) {
            biyezheng_picture.setImageBitmap(bitmap);
        } else {
            Bitmap bit = rotaingImageView(
                    readPictureDegree(path), bitmap);
            biyezheng_picture.setImageBitmap(bit);
            this.bitmap = bit;
        }
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        // Any orientation other than the three pure rotations, including normal, flips, transposes
        // or a missing tag, returns 0, as does an IOException while reading the file;
        // ORIENTATION_ROTATE_90, for example, yields 90.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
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

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
       * 旋转图片
       * @param angle
       * @param bitmap
       * @return Bitmap
       */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // postRotate turns clockwise, and createBitmap sizes the output to the rotated bounds, so
        // a 4000x3000 image at 90 degrees comes back as 3000x4000; the true flag filters the
        // resampling.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    private void showDataDialog() {
        // 使用默认时区和语言环境获得一个日历。
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);


        // This local dialog hides the picture-chooser field of the same name; the picker opens on
        // today's date in the default time zone.
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener,year,monthOfYear,dayOfMonth);
        dialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based like Calendar.MONTH, hence the +1; both parts are
            // zero-padded, so month index 2 and day 5 give "-03-05".
            publish_day.setText(year+"-"+padTwoDigits(monthOfYear + 1)+"-"+padTwoDigits(dayOfMonth));
        }
    };

    private String padTwoDigits(int n) {
        // Pads single digits only: 7 gives "07", while 12 stays "12".
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
