/*
 * Lets a web page inside the app pick, crop and upload pictures through native screens. The page
 * calls select_avater for one square-cropped picture or open_cameraWidget for camera or
 * multi-select gallery pictures. A chooser dialog then starts the camera, the gallery, a cropper
 * or a picker through JsHost, using request codes 10103 to 10107. onActivityResult, which the host
 * must forward, stores each resulting path in upLoadPicMap under a generated mark such as
 * thumbpic1 and sends that mark to the page's callback. The page later passes those marks back to
 * uploadPic, which compresses and uploads each picture and answers once with the collected
 * results.
 */
package com.fenmera.cpc.h5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garlavik.cd.framework.model.UploadImgModule;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.UploadImageNew;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import unnamed.ActionSheetDialog;
import unnamed.ApiManager;
import unnamed.CameraUtil;
import unnamed.ErrorReporter;
import unnamed.FileUtils;
import unnamed.ImagePickerActivity;
import unnamed.ImageUtils;
import unnamed.JsonObject;
import unnamed.Logger;
import unnamed.ParamBuilder;
import unnamed.ParamJsonUtils;
import unnamed.StringUtil;
import unnamed.SystemUtil;

/**
 * One instance holds the state of one page's picture session; a new flow overwrites the capture
 * file, crop file and callback name of any flow still in progress.
 */
@NBSInstrumented
public class PhotoUploader {
    private static final String TAG = "PhotoUploader";
    private static final String AVATAR_IMG = "avatar_file";
    /**
     * Starts every external screen so that its result can come back to onActivityResult with the
     * request codes used here.
     */
    private JsHost mJsHost;
    /**
     * Form field name under which each compressed picture is sent in the multipart upload.
     */
    private static final String UPLOAD_IMG = "avatar_file";
    private Activity mActivity;
    /**
     * Name of the page function told about each newly captured or picked picture; set by
     * select_avater or open_cameraWidget before the dialog opens.
     */
    private String mPicSuccessGetCallBackMethod;
    /**
     * Content URI of mCaptureFile, made by initPictureFile; request code 10104 crops from it
     * because the camera result intent carries no URI of its own.
     */
    private Uri imageUri;
    private File mCaptureFile;
    /**
     * Crop output width and height in pixels, passed to the cropper together with a 1:1 aspect
     * ratio.
     */
    private int OUTPUT_X = 800;
    private int OUTPUT_Y = 800;
    /**
     * Destination of the latest crop, read again when request code 10105 returns.
     */
    private File mCropFile;
    /**
     * Maps a mark such as thumbpic2 to a local file path or a URI string. onActivityResult writes
     * it and uploadPic reads it. Keys come from the map's size plus one, so they stay distinct
     * until select_avater clears the map.
     */
    private HashMap<String, String> upLoadPicMap = new HashMap<>();
    private JSHandler mJsHandler;

    public PhotoUploader(Activity activity, JSHandler jsHandler, JsHost jsHost) {
        mActivity = activity;
        this.mJsHandler = jsHandler;
        this.mJsHost = jsHost;
    }

    /**
     * Reads api_url and imgmark from the page's JSON, where imgmark is one mark or several joined
     * by "|". Each mark's picture is uploaded separately, and every upload success, upload error
     * or local failure increments uploadCurrent. The callback fires once uploadCurrent equals
     * uploadCount. Marks that are blank, or requests with a blank api_url, are skipped without
     * being counted.
     */
    public void uploadPic(String json, final String callbackMethod, final boolean isCrop) {
        try {
            if (!StringUtil.isNullString(json)) {
                JsonObject jsonObject = new JsonObject(json);
                if (jsonObject != null) {
                    String[] imgmark;
                    String api_url = jsonObject.getStringOrEmpty("api_url");
                    final String imgMarks = jsonObject.getStringOrEmpty("imgmark");
                    // Example: "thumbpic1|thumbpic2" splits into two marks; split takes a regex,
                    // so the pipe must be escaped.
                    if (imgMarks.contains("|")) {
                        imgmark = imgMarks.split("\\|");
                    } else {
                        imgmark = new String[]{imgMarks};
                    }
                    int length = imgmark.length;
                    final UploadImgModule uploadImgModule = new UploadImgModule(imgmark);
                    for (int i = 0; i < length; i++) {
                        if (StringUtil.isBlankOrNull(api_url)
                                || StringUtil.isBlankOrNull(imgmark[i])) {
                            continue;
                        }
                        try {
                        // A mark that was never stored gives null here, and the call below then
                        // throws into the inner catch, so that mark is counted as a failure.
                        String currentPicPath = upLoadPicMap.get(imgmark[i]);
                        Uri currentUri;
                        // http and content strings are already URIs; anything else is treated as a
                        // plain file path, such as the crop and camera files stored by
                        // onActivityResult.
                        if (currentPicPath.startsWith("http")) {
                            currentUri = Uri.parse(currentPicPath);
                        } else if (currentPicPath.startsWith("content")) {
                            currentUri = Uri.parse(currentPicPath);
                        } else {
                            currentUri = Uri.fromFile(new File(currentPicPath));
                        }
                        // Each upload gets a freshly named file in the upload directory, so
                        // several marks in one call do not overwrite each other.
                        File file = new File(CameraUtil.uploadPicDir,
                                CameraUtil.generateImageFileName());
                        // The picture is decoded with the 720 limit, compressed, decoded again
                        // from those bytes and written out as JPEG, so the uploaded file is the
                        // reduced version and not the original.
                        Bitmap bitmap = ImageUtils.decodeSampledBitmap(mActivity.getContentResolver(),
                                currentUri, 720);
                        byte[] compressed = ImageUtils.compressBitmapDefault(bitmap, 720);
                        ImageUtils.saveBitmapAsJpeg(
                                NBSBitmapFactoryInstrumentation.decodeByteArray(compressed, 0, compressed.length),
                                file);
                        if (file.exists()) {
                            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData(UPLOAD_IMG, file.getName(), imageBody);
                            // The request runs on an IO thread and its callbacks run on the main
                            // thread, so the counter updates and the JS callback stay on one
                            // thread.
                            ApiManager.getInstance().getUploadApi().uploadImage(api_url, imageBodyPart)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<UploadImageNew>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Logger.logWarn(TAG, "onError uploadImage", e);
                                            uploadImgModule.uploadCurrent++;
                                            // A failure is recorded with an empty URL and flag 1;
                                            // the whole imgmark string is passed along, not the
                                            // single mark.
                                            uploadImgModule.setData("", "", 1, imgMarks);
                                            if (uploadImgModule.uploadCurrent == uploadImgModule.uploadCount) {
                                                mJsHandler.nativeCallBackJs(uploadImgModule.getData(), callbackMethod);
                                            }
                                        }

                                        @Override
                                        public void onNext(UploadImageNew uploadImageNew) {
                                            Logger.logDebug(TAG, "uploadImage onNext code=" + uploadImageNew.getStatus());
                                            uploadImgModule.uploadCurrent++;
                                            // A success is recorded with the server's image URL
                                            // and flag 0.
                                            uploadImgModule.setData(uploadImageNew.getImage_url(), "", 0, imgMarks);
                                            if (uploadImgModule.uploadCurrent == uploadImgModule.uploadCount) {
                                                mJsHandler.nativeCallBackJs(uploadImgModule.getData(), callbackMethod);
                                            }
                                        }
                                    });
                        }
                        } catch (Exception e) {
                            // Local decoding or file errors count as a finished item, like an
                            // upload error, so a bad picture does not stop the final callback from
                            // firing.
                            ErrorReporter.report(e);
                            uploadImgModule.uploadCurrent++;
                            uploadImgModule.setData("", "", 1, imgMarks);
                            if (uploadImgModule.uploadCurrent == uploadImgModule.uploadCount) {
                                mJsHandler.nativeCallBackJs(uploadImgModule.getData(), callbackMethod);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Needs both the JSON and a callback name. The JSON's count field becomes the picker's maximum
     * selection. The map is not cleared, so new marks continue the numbering after earlier ones.
     */
    public void open_cameraWidget(String data, String CallbackMethod) {
        try {
            if (!StringUtil.isNullString(data) && !StringUtil.isNullString(CallbackMethod)) {
                int count = ParamJsonUtils.getJsonInt(data, "count");
                this.mPicSuccessGetCallBackMethod = CallbackMethod;
                showLoadPictureDialog(false, count);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Clears earlier marks before opening the dialog in crop mode with one picture, so the cropped
     * result is always stored as thumbpic1.
     */
    public void select_avater(String data, String CallbackMethod) {
        try {
            if (!StringUtil.isNullString(CallbackMethod)) {
                this.mPicSuccessGetCallBackMethod = CallbackMethod;
                if (upLoadPicMap != null) {
                    upLoadPicMap.clear();
                }
                showLoadPictureDialog(true, 1);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 截取并保存被截取的图片
     */
    protected void saveCropPic(Uri uriCropFile, File targetFile) {
        Bitmap tempBmp = null;
        try {
            tempBmp = ImageUtils.decodeSampledBitmap(mActivity.getContentResolver(),
                    uriCropFile, 900);
        } catch (FileNotFoundException e) {
            ErrorReporter.report(e);
        }
        if (tempBmp != null) {
            saveBitmap(targetFile.getAbsolutePath(), tempBmp);
            // 释放工作图像指针
            if ((tempBmp != null) && tempBmp.isRecycled() == false) {
                // The bitmap is only needed to write the file, so its pixel memory is freed right
                // after saving.
                tempBmp.recycle();
            }
        }
    }

    /**
     * 保存bitmap到指定的路径，图片格式为PNG
     */
    protected void saveBitmap(String strFilePath, Bitmap bmp) {
        FileOutputStream fos;
        File f = new File(strFilePath);
        fos = null;
        try {
            f.createNewFile();
            fos = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Decodes the full stream without sampling and returns null after reporting the error when the
     * URI cannot be opened.
     */
    protected Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(mActivity
                    .getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            ErrorReporter.report(e);
        }
        return bitmap;
    }

    /**
     * Re-encodes as JPEG until the data is at most 120 KB, then decodes the result back into a new
     * bitmap.
     */
    private Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Bytes divided by 1024 gives KB, so 1000 here is roughly 1 MB.
        if (baos.toByteArray().length / 1024 > 1000) {//判断如果图片大于1M
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);//以质量40压缩，把压缩后的数据存放到baos中
        }
        // Example: 300 KB at quality 100 is re-encoded at 90, then 80 and so on until the output
        // drops to 120 KB or less; the quality never goes below 1.
        while (baos.toByteArray().length / 1024 > 120) {  //循环判断如果压缩后图片是否大于120kb,大于继续压缩
            options -= 10;//每次都减少10
            if (options <= 0)
                options = 1;//图片质量最低为1
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return newBitmap;

    }

    /**
     * Asks the system crop action to cut a square 800 by 800 JPEG into a new timestamped file in
     * the upload directory. The output is given as a content URI, and write access is granted to
     * every activity that can handle the intent, because the cropper runs in another app and must
     * write into this app's file. Result code 10105 then stores mCropFile.
     */
    public void cropRawPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_X);
        intent.putExtra("outputY", OUTPUT_Y);
        // With return-data false, the cropper writes to EXTRA_OUTPUT instead of returning the
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        mCropFile = new File(CameraUtil.uploadPicDir + "/crop_" + System.currentTimeMillis() + ".jpg");
        Uri cropUri = FileUtils.getImageContentUri(mActivity, "com.huibotj.hui800cpsandroid.fileprovider", mCropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("scale", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        List<ResolveInfo> resInfoList = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mActivity.grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        mJsHost.jsStartActivityForResult(intent, 10105);
    }

    protected void showLoadPictureDialog(final boolean isCropPicture, final int count) {
        // Clears the capture file so that an earlier capture is not stored again if this flow
        // never reaches initPictureFile.
        mCaptureFile = null;
        // Building and showing the dialog must happen on the UI thread, and the page's calls may
        // arrive on another thread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                popupImageChooser(isCropPicture, count);
            }
        });
    }

    private void popupImageChooser(final boolean isCropPicture, final int count) {
        List<String> items = new ArrayList<>();
        items.add("手机拍照");
        items.add("手机相册");
        items.add("取消");
        showHeaderChangeDialog(isCropPicture, items, count);
    }

    /**
     * Every item gets the same listener, which tells the choices apart only by the index it
     * receives.
     */
    private void showHeaderChangeDialog(final boolean isCropPicture, List<String> items, final int count) {
        ActionSheetDialog dialog = new ActionSheetDialog(mActivity).build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleVisible(false)
                .setItemTextSize(52)
                .setItemHeight(-1);
        for (String item : items) {
            dialog.addSheetItem(item, ActionSheetDialog.SheetItemColor.Black
                    , new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Storage is checked before every choice because both the capture file
                            // and the crop output are written to the upload directory.
                            if (!ImageUtils.isExternalStorageMounted()) {
                                SystemUtil
                                        .showToastRes(
                                                mActivity,
                                                R.string.no_storage);
                                return;
                            }
                            if (ImageUtils.isExternalStorageFull()) {
                                SystemUtil
                                        .showToast(mActivity, "存储卡已满");
                                return;
                            }
                            // Creates the capture file and its URI before the switch, because the
                            // camera path below and request code 10104 both rely on them.
                            initPictureFile();
                            switch (which) {
                                // Index 1 starts the camera and index 2 opens a gallery; any other
                                // index does nothing.
                                case 1: {
                                    doTakePictureForCamera(isCropPicture, mActivity, mCaptureFile);
                                    break;
                                }
                                case 2: {
                                    // Crop mode uses the system gallery for a single picture,
                                    // which is then cropped. Otherwise the in-app picker allows up
                                    // to count pictures, with its camera tile hidden.
                                    if (isCropPicture) {
                                        try {
                                            choseHeadImageFromGallery();
                                        } catch (Exception e) {
                                            ErrorReporter.report(e);
                                        }
                                    } else {
                                        Intent intent = new Intent(mActivity, ImagePickerActivity.class);
                                        intent.putExtra("max_select_count", count);
                                        intent.putExtra("show_camera", false);
                                        intent.putExtra("select_count_mode", 1);
                                        mJsHost.jsStartActivityForResult(intent, 10107);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    });
        }
        dialog.buildWithLayout(R.layout.dialog_address_choose_item_for_user_setheader).show();
    }

    /**
     * mkdirs runs only when the directory is missing, and its result is only logged, so a failure
     * shows up later when the file is written.
     */
    private void initPictureFile() {
        File dirFile = new File(CameraUtil.uploadPicDir);
        if (!dirFile.exists()) {
            boolean isSucceed = dirFile.mkdirs();
            Logger.logInfo(TAG, "isSucceed = " + isSucceed);
        }
        mCaptureFile = new File(CameraUtil.uploadPicDir, CameraUtil.generateImageFileName());
        imageUri = FileUtils.getImageContentUri(mActivity, "com.huibotj.hui800cpsandroid.fileprovider", mCaptureFile);
    }

    private void choseHeadImageFromGallery() {
        Intent intentFromGallery = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mJsHost.jsStartActivityForResult(intentFromGallery, 10103);
    }

    /**
     * Starts the camera and writes the full-size picture into file through a content URI instead
     * of returning a thumbnail. Does nothing when file is null. Request code 10104 sends the photo
     * on to cropping, and 10106 stores it directly.
     */
    public void doTakePictureForCamera(boolean isCrop, Activity activity, File file) {
        if (ImageUtils.isExternalStorageFull()) {
            SystemUtil.showToastRes(activity, R.string.not_enough_space);
            return;
        }
        try {
            if (CameraUtil.isCameraAvailable()) {
                if (file != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri uri = FileUtils
                            .getImageContentUri(activity, "com.huibotj.hui800cpsandroid.fileprovider",
                                    file);
                    List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        // Each camera app that can answer gets read and write access to the URI,
                        // in addition to the intent flags below.
                        activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    if (isCrop) {
                        mJsHost.jsStartActivityForResult(intent, 10104);
                    } else {
                        mJsHost.jsStartActivityForResult(intent, 10106);
                    }
                }
            } else {
                SystemUtil.showToast(activity, "未获取相机授权");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Results reach this class only through this method, so the host must forward them. Every
     * result other than RESULT_OK is ignored, including a cancelled camera or crop.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10104:
                    // Crops the camera output through imageUri, which initPictureFile created for
                    // the same file.
                    cropRawPhoto(imageUri);
                    break;
                case 10103:
                    if ((data != null) && (data.getData() != null)) {
                        try {
                            cropRawPhoto(data.getData());
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                            // Fallback: if the gallery URI cannot be handed to the cropper, the
                            // picture is copied into a local file and cropping is retried from
                            // that file's content URI.
                            File targetFile = new File(CameraUtil.uploadPicDir, CameraUtil.generateImageFileName());
                            Uri cropFileUri = FileUtils.getImageContentUri(mActivity, "com.huibotj.hui800cpsandroid.fileprovider", targetFile);
                            saveCropPic(data.getData(), targetFile);
                            cropRawPhoto(cropFileUri);
                        }
                    }
                    break;
                case 10105:
                    if (mCropFile != null) {
                        // Example: with two entries already stored, the crop is saved as
                        // thumbpic3, and thumbpic3 is also what the page is told below.
                        upLoadPicMap.put("thumbpic" + (upLoadPicMap.size() + 1), mCropFile.getAbsolutePath());
                    }
                    if (!StringUtil.isBlankOrNull(mPicSuccessGetCallBackMethod)) {
                        ParamBuilder paramBuilder = new ParamBuilder();
                        paramBuilder.addParam("imgmark", "thumbpic" + upLoadPicMap.size());
                        mJsHandler.nativeCallBackJs(ParamJsonUtils.toJson(paramBuilder.getParams()), mPicSuccessGetCallBackMethod);
                    }
                    break;
                case 10106:
                    if (mCaptureFile != null) {
                        upLoadPicMap.put("thumbpic" + (upLoadPicMap.size() + 1), mCaptureFile.getAbsolutePath());
                    }
                    if (!StringUtil.isBlankOrNull(mPicSuccessGetCallBackMethod)) {
                        ParamBuilder paramBuilder = new ParamBuilder();
                        paramBuilder.addParam("imgmark", "thumbpic" + upLoadPicMap.size());
                        mJsHandler.nativeCallBackJs(ParamJsonUtils.toJson(paramBuilder.getParams()), mPicSuccessGetCallBackMethod);
                    }
                    break;
                case 10107:
                    // The picker returns local paths. For each path the mark follows the current
                    // map size, and the marks are joined with "|". Example: starting from two
                    // entries, two picks give "thumbpic3|thumbpic4". An empty selection builds an
                    // empty string, so no callback is sent.
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0, length = pathList.size(); i < length; i++) {
                        upLoadPicMap.put("thumbpic" + (upLoadPicMap.size() + 1), pathList.get(i));
                        if (i >= 1) {
                            builder.append("|");
                        }
                        builder.append("thumbpic" + upLoadPicMap.size());
                    }
                    if (!StringUtil.isBlankOrNull(mPicSuccessGetCallBackMethod)) {
                        if (!StringUtil.isNullString(builder.toString())) {
                            ParamBuilder paramBuilder = new ParamBuilder();
                            paramBuilder.addParam("imgmark", builder.toString());
                            mJsHandler.nativeCallBackJs(ParamJsonUtils.toJson(paramBuilder.getParams()), mPicSuccessGetCallBackMethod);
                        }
                    }
                    break;
            }
        }
    }
}
