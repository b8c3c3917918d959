/*
 * Collects one training record on a form, checks that every field is filled, posts it, and returns
 * the saved bean to the caller. The start and end date labels share one date picker: startOrend
 * records which label opened it, so the listener knows which label to fill. A picked certificate
 * picture comes back through onActivityResult, is turned upright if needed, and stays in bitmap.
 * On submit, tijiaoData posts the text fields first and gets a training id. Only when a picture is
 * held does updateImage then send the picture under that id, and the activity closes after that
 * second call.
 */
package com.lansarix.sport.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.R;
import com.lansarix.sport.bean.CoachTrainingBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.utils.UIStringBuilder;
import com.lansarix.sport.view.SportTitleBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Form for adding one training record with an optional certificate picture; on success it returns
 * the saved bean to the caller as the "bean" extra with RESULT_OK.
 */
public class AddCoachTrainingActivity extends BaseActivity {

    private SportTitleBar titlebar;
    private Button submit_btn;
    private ImageView biyezheng_picture;
    private TextView start_year;
    private TextView end_year;
    private EditText unit_tv;
    private EditText trainingclass_tv;
    private EditText trainingmode_tv;
    private EditText trainingtype_tv;
    private EditText result_tv;
    private EditText teacher_tv;
    private EditText place_tv;

    /**
     * Created empty in initData and filled field by field on submit; it is the object handed back
     * in the result intent.
     */
    CoachTrainingBean mBean;
    /**
     * Set from the picker in onActivityResult and replaced by the rotated copy in setLocalImage;
     * its null state decides whether an upload follows the save.
     */
    Bitmap bitmap;
    String path;
    /**
     * 1 means the start label opened the date picker, 2 the end label; any other value makes the
     * listener ignore the picked date.
     */
    private int startOrend;
    /**
     * The click handlers below use this dialog and mBean, which initData creates.
     */
    private GetPicDialog dialog;

    @Override
    protected void findView() {
        setContentView(R.layout.activity_add_coach_training);

        titlebar = (SportTitleBar) findViewById(R.id.titlebar);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        biyezheng_picture = (ImageView) findViewById(R.id.biyezheng_picture);
        start_year = (TextView) findViewById(R.id.start_year);
        end_year = (TextView) findViewById(R.id.end_year);
        unit_tv = (EditText) findViewById(R.id.unit_tv);
        trainingclass_tv = (EditText) findViewById(R.id.trainingclass_tv);
        trainingmode_tv = (EditText) findViewById(R.id.trainingmode_tv);
        trainingtype_tv = (EditText) findViewById(R.id.trainingtype_tv);
        result_tv = (EditText) findViewById(R.id.result_tv);
        teacher_tv = (EditText) findViewById(R.id.teacher_tv);
        place_tv = (EditText) findViewById(R.id.place_tv);
    }

    @Override
    protected void initData() {
        dialog = new GetPicDialog(mContext, 0, 0);
        titlebar.setTitle("添加培训经历");
        titlebar.showLeft(true);
        titlebar.setLeftBg(R.drawable.icon_back);
        mBean = new CoachTrainingBean();
    }

    @Override
    protected void setListener() {
        titlebar.setTitleBarCallBack(new SportTitleBar.TitleBarCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        start_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the picker opens, because the shared dateListener reads it
                // only when a date is picked.
                startOrend = 1;
                showDataDialog();
            }
        });
        end_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrend = 2;
                showDataDialog();
            }
        });

        biyezheng_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked top to bottom and the first empty one stops the submit with
                // its own toast. Setters for fields already checked have run by then, so mBean
                // keeps those values until the next submit overwrites them.
                if (!TextUtils.isEmpty(start_year.getText().toString())) {
                    mBean.setStartdate(start_year.getText().toString());
                } else {
                    ToastAlone.show(mContext, "起始日期不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(end_year.getText().toString())) {
                    mBean.setEnddate(end_year.getText().toString());
                } else {
                    ToastAlone.show(mContext, "结束日期不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(unit_tv.getText().toString())) {
                    mBean.setUnit(unit_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训单位不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(trainingclass_tv.getText().toString())) {
                    mBean.setTrainingclass(trainingclass_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训班名称不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(trainingmode_tv.getText().toString())) {
                    mBean.setTrainingmode(trainingmode_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训方式不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(trainingtype_tv.getText().toString())) {
                    mBean.setTrainingtype(trainingtype_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训类别不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(result_tv.getText().toString())) {
                    mBean.setResult(result_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训结果不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(teacher_tv.getText().toString())) {
                    mBean.setTeacher(teacher_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "授课教师不能为空！！");
                    return;
                }
                if (!TextUtils.isEmpty(place_tv.getText().toString())) {
                    mBean.setPlace(place_tv.getText().toString());
                } else {
                    ToastAlone.show(mContext, "培训地点不能为空！！");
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
        // The login's athlete id comes first, then the nine bean fields in form order; moving an
        // append changes the string the server gets.
        UIStringBuilder sb = new UIStringBuilder();
        sb.append(Res_Login.getCurrent().athleteid);
        sb.append(mBean.getStartdate());
        sb.append(mBean.getEnddate());
        sb.append(mBean.getUnit());
        sb.append(mBean.getTrainingclass());
        sb.append(mBean.getTrainingmode());
        sb.append(mBean.getTrainingtype());
        sb.append(mBean.getResult());
        sb.append(mBean.getTeacher());
        sb.append(mBean.getPlace());
        NetManager.getInstance().postCoachTraining(sb.toString(), mContext, true, new NetManager.NetCallBack<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(BaseResponse<Map<String, String>> data) {
                // A null reply does nothing, so the form stays open with no message.
                if (data != null) {
                    if (data.Ret == 0) {
                        // The id from the reply is stored on the bean and reused below as the key
                        // for the picture upload.
                        mBean.setTrainingid(data.Data.get("trainingid"));
                        Intent intent = new Intent();
                        intent.putExtra("bean", mBean);
                        // The OK result is set before any upload, so the caller gets the bean even
                        // when the picture upload later fails or is retried.
                        setResult(Activity.RESULT_OK, intent);

                        // With no picture the activity closes here; otherwise updateImage's
                        // callback decides when it closes.
                        if (bitmap != null) {
                            updateImage(data.Data.get("trainingid"));
                        } else {
                            ToastAlone.show(mContext, "添加成功");
                            finish();
                        }
                    } else {
                        // A non-zero Ret keeps the form open and shows the server's message.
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
        // The picture dialog returns true only for results it handled; all other results go to the
        // base class.
        if (dialog.onActivyResult(requestCode, resultCode, data)) {
            bitmap = dialog.getPicBitmap();
            path = dialog.getPicPath();
            // The field bitmap is passed in here and may be swapped for a rotated copy inside
            // setLocalImage.
            setLocalImage(bitmap, path);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 上传培训证明图片
     */
    private void updateImage(String id) {
        // The server takes one "_parameters" list whose order matters: org id from shared
        // preferences, athlete id, the fixed "23", the new training id, then the picture as
        // Base64. It is sent as UTF-8 JSON bytes made by Gson.
        Map<String, List<String>> params = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(SPUtil.getString(SP_Constant.ORG_ID));
        list.add(Res_Login.getCurrent().athleteid);
        list.add("23");
        list.add(id);
        // Reads the field, so the rotated copy from setLocalImage is the one that is sent.
        list.add(BitmapUtil.bitmapToBase64(bitmap));
        params.put("_parameters", list);
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(new Gson().toJson(params).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        NetManager.getInstance().changeCoachPhoto(entity, mContext, true, new NetManager.NetCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                // On a non-zero Ret the activity stays open, though its OK result was already set
                // when the record was saved.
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
                // The record was already saved, so the activity closes here while the toast warns
                // that only the picture failed.
                ToastAlone.show(getApplicationContext(), "添加成功，但图片上传失败，请检查网络连接");
                finish();
            }
        });
    }

    /**
     * 显示选取的图片，必要时按EXIF角度旋转
     */
    private void setLocalImage(Bitmap bitmap, String path) {
        // The angle is read from the file at path. At 0 the picture is shown as given; any other
        // angle replaces the field bitmap with a rotated copy, and that copy is shown and later
        // uploaded.
        int degree = AddCoachPublishActivity.readPictureDegree(path);
        if (degree == 0) {
            biyezheng_picture.setImageBitmap(bitmap);
        } else {
            this.bitmap = AddCoachPublishActivity.rotaingImageView(degree, bitmap);
            biyezheng_picture.setImageBitmap(this.bitmap);
        }
    }

    private void showDataDialog() {
        // The picker starts on today's date whichever label opened it.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear counts from 0, so 1 is added: monthOfYear 2 and dayOfMonth 5 give the
            // year followed by "-03-05".
            String date = year + "-" + padTwoDigits(monthOfYear + 1) + "-" + padTwoDigits(dayOfMonth);
            if (startOrend == 1) {
                start_year.setText(date);
            } else if (startOrend == 2) {
                end_year.setText(date);
            }
        }
    };

    /**
     * Pads single digits with a leading zero: 3 gives "03", 12 stays "12".
     */
    private String padTwoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
