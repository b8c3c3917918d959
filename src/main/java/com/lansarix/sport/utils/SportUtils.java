/*
 * Static helpers shared by the screens: clearing login preferences, an in-memory bitmap cache
 * keyed by athlete id, and the result flow for a scheduled sport item. dispatchResult fetches the
 * result list and shows it in a ResultListDialog. For a published document it fetches the Base64
 * content and hands it to base642File, which decodes it on a worker thread into the external cache
 * dir and opens it. The static bitmap map is state shared between getCacheBitmap and releaseCache.
 */
package com.lansarix.sport.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.lansarix.sport.activity.JSXMDetail_NewActivity;
import com.lansarix.sport.bean.AllXmBean;
import com.lansarix.sport.bean.response.BaseResponse;
import com.lansarix.sport.bean.response.Res_ArrangeResult;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.net.NetManager;
import com.lansarix.sport.view.ResultListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.belnenix.libs.util.AppUtil;
import xyz.belnenix.libs.util.BitmapUtil;
import xyz.belnenix.libs.util.SPUtil;
import xyz.belnenix.libs.util.ToastAlone;

/**
 * 一个判断工具类
 * 将一些常用的判断提取到这里 方便调试
 */
public class SportUtils {
    /**
     * app退出登录
     */
    public static void appLogOut() {
        // Logout overwrites these five keys rather than removing them; other preferences, such as
        // GAME_INFO, are left untouched.
        SPUtil.putString(SP_Constant.AUTO_LOGIN, "");
        SPUtil.putString(SP_Constant.GAME_ID, "");
        SPUtil.putString(SP_Constant.USER_ID, "");
        SPUtil.putString(SP_Constant.ORG_ID, "");
        SPUtil.putString(SP_Constant.USER_PHOTO, "");
    }


    /**
     * Entries stay for the life of the process until releaseCache clears them, and the map has no
     * size bound.
     */
    private static Map<String, Bitmap> cacheBitMap = new HashMap<>();

    /**
     * Decodes each athlete's Base64 photo once; later calls return the cached bitmap and ignore
     * the photo argument. An empty athleteid returns null. An empty photo for an uncached id
     * returns null without caching, so a later call that supplies a photo can still fill the
     * entry.
     */
    public static Bitmap getCacheBitmap(String athleteid, String photo) {
        Bitmap b = null;
        if (!TextUtils.isEmpty(athleteid)) {
            if (cacheBitMap.containsKey(athleteid)) {
                b = cacheBitMap.get(athleteid);
            } else {
                if (!TextUtils.isEmpty(photo)) {
                    b = BitmapUtil.base64ToBitmap(photo);
                    // Whatever base64ToBitmap returns is stored. If that is null, the null is
                    // cached and returned for this id from then on.
                    cacheBitMap.put(athleteid, b);
                }
            }
        }
        return b;
    }

    /**
     * 释放图片资源
     */
    public static void releaseCache() {
        // Bitmaps already handed out by getCacheBitmap are recycled here too, so callers must not
        // draw them after this call.
        Set<String> keys = cacheBitMap.keySet();
        for (String key : keys) {
            if (cacheBitMap.get(key) != null) {
                cacheBitMap.get(key).recycle();
            }
        }
        cacheBitMap.clear();
    }

    /**
     * 成绩处理
     *
     * @param mContext
     * @param xmBean
     */
    public static void dispatchResult(final AllXmBean xmBean, final Context mContext) {
        // Requests the result-flag list for this item's sportid and arrangeno; a Ret other than 0
        // only toasts the server message.
        NetManager.getInstance().getArrangeResultFlag(xmBean.sportid, xmBean.arrangeno, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_ArrangeResult>>>() {
            @Override
            public void onSuccess(BaseResponse<List<Res_ArrangeResult>> data) {
                if (data.Ret == 0) {
                    ResultListDialog dialog = new ResultListDialog(mContext);
                    dialog.setData(data.Data);
                    dialog.setDialogCallBack(new ResultListDialog.DialogCallBack() {
                        @Override
                        public void onItemClick(Res_ArrangeResult bean) {
                            String filename = bean.resulttitle;
                            // Status 0 and status 1 only toast, and status 11 dispatches on
                            // resulttype. Any other status does nothing.
                            switch (bean.resultstatus) {
                                case 0:
                                    ToastAlone.show(mContext, filename + "未上传");
                                    break;
                                case 1:
                                    ToastAlone.show(mContext, filename + "已上传待确认");
                                    break;
                                case 11:
                                    switch (bean.resulttype) {
                                        // Types 1, 2, 3 and 5 fetch the document by sportid,
                                        // arrangeno and resultid, then write it to a file and open
                                        // it.
                                        case 1://图片
                                        case 2://PDF
                                        case 3://文件
                                        case 5://SHIPIN
                                            ToastAlone.show(mContext, filename + "加载中，请稍后");
                                            NetManager.getInstance().getArrangeResultDoc(bean.sportid, bean.arrangeno, bean.resultid, mContext, true, new NetManager.NetCallBack<BaseResponse<List<Res_ArrangeResult>>>() {
                                                @Override
                                                public void onSuccess(BaseResponse<List<Res_ArrangeResult>> data) {
                                                    if (data.Ret == 0) {
                                                        // Only the first returned entry's filename and
                                                        // content are used.
                                                        Res_ArrangeResult result = data.Data.get(0);
                                                        base642File(mContext, result.filename, result.content);
                                                    } else {
                                                        if (!TextUtils.isEmpty(data.Msg)) {
                                                            ToastAlone.show(mContext, data.Msg);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFail() {

                                                }
                                            });
                                            break;
                                        // Type 7 opens the detail screen using the name, sportid
                                        // and eventid of xmBean, not of the tapped result.
                                        case 7:
                                            Intent intent = new Intent(mContext, JSXMDetail_NewActivity.class);
                                            intent.putExtra("title", xmBean.sportname);
                                            intent.putExtra("sportid", xmBean.sportid);
                                            intent.putExtra("eventid", xmBean.eventid);
                                            mContext.startActivity(intent);
                                            break;
                                        // Types 4 and 8, and any type not listed, do nothing.
                                        case 4://TEXT
                                        case 8://NET
                                            break;
                                    }
                                    break;
                            }
                        }
                    });
                    dialog.show();
                } else {
                    if (!TextUtils.isEmpty(data.Msg)) {
                        ToastAlone.show(mContext, data.Msg);
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 将Base64字符串还原成文件打开
     *
     * @param mContext    上下文
     * @param filename    文件名称
     * @param base64Photo base64字符串
     */
    public static void base642File(final Context mContext, final String filename, final String base64Photo) {
        // Nothing happens if either the file name or the content is empty.
        if (!TextUtils.isEmpty(filename) && !TextUtils.isEmpty(base64Photo)) {
            // Decoding, writing and opening all run off the calling thread; any exception is only
            // printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The server-supplied filename is joined to the cache dir and may itself
                    // contain path parts.
                    File file = new File(mContext.getExternalCacheDir().getAbsolutePath(), filename);
                    byte[] byt = Base64.decode(base64Photo.getBytes(), Base64.DEFAULT);
                    try {
                        // Names that resolve outside the cache dir are dropped. For example,
                        // "../x.pdf" canonicalizes to the dir's parent and fails the prefix test.
                        if (!isInsideDir(mContext.getExternalCacheDir(), file)) {
                            return;
                        }
                        // An existing file is deleted and recreated, so only the newly decoded
                        // bytes remain.
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        FileOutputStream fos = new FileOutputStream(file);
                        fos.write(byt);
                        fos.close();
                        // The file is opened only after the stream is closed, so the viewer gets
                        // the complete file.
                        AppUtil.openFileDefault(file, mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        // The trailing separator stops a sibling such as "cache2" from matching a dir named
        // "cache" on the prefix alone.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }
}
