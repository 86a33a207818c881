/*
 * Bottom-sheet dialog that offers one image URL for sending to a WeChat chat or the timeline,
 * saving to the gallery, or cancelling. Each action loads the image asynchronously through Glide
 * and finishes in a callback, while the dialog dismisses at once and records that an action was
 * chosen. For sharing, compressForShare shrinks the loaded bitmap until its JPEG form fits the
 * thumbnail limit, and both versions go to ShareHelper. For saving, the bitmap is written as a PNG
 * into the configured picture folder and announced to the media scanner.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 分享对话框
 */
@NBSInstrumented
public class ImageShareDialog extends Dialog implements View.OnClickListener {

    private String imageUrl;

    /**
     * Set only by finishAfterShare; cancel leaves it false.
     */
    private boolean shared;

    /**
     * 32 * 1024 = 32768 bytes, the JPEG size that compressForShare must get under.
     */
    private static final int SHARE_THUMB_LIMIT_BYTES = 32 * 1024;

    public ImageShareDialog(@NonNull Context context, String imageUrl) {
        super(context, AppResources2.StyleRes.share_dialog_style);
        this.imageUrl = imageUrl;
        setupViews();
    }

    private void setupViews() {
        Window window = getWindow();
        // Full width, content height, pinned to the bottom, with the background dimmed to 60%. The
        // same style resource serves as both the theme and the window animations.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(AppResources2.StyleRes.share_dialog_style);
        window.setDimAmount(0.6f);
        setContentView(AppResources2.LayoutRes.dialog_share_big_sub);

        findViewById(AppResources2.IdRes.lin_share_wx).setOnClickListener(this);
        findViewById(AppResources2.IdRes.lin_share_wx_timeline).setOnClickListener(this);
        findViewById(AppResources2.IdRes.lin_download).setOnClickListener(this);
        findViewById(AppResources2.IdRes.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the handler for click tracing, and every branch
        // falls through to the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == AppResources2.IdRes.lin_share_wx) {
            shareImageToWeixin(imageUrl, false);
            // Dismisses before the Glide load finishes, so success or failure is reported later by
            // toast, after the dialog is gone.
            finishAfterShare();
        } else if (v.getId() == AppResources2.IdRes.lin_share_wx_timeline) {
            shareImageToWeixin(imageUrl, true);
            finishAfterShare();
        } else if (v.getId() == AppResources2.IdRes.lin_download) {
            downloadImage(imageUrl);
            finishAfterShare();
        } else if (v.getId() == AppResources2.IdRes.tv_cancel) {
            cancel();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void finishAfterShare() {
        shared = true;
        dismiss();
    }

    /**
     * True once a share or download was started, not once it succeeded; stays false after cancel.
     */
    public boolean isShared() {
        return shared;
    }

    private void shareImageToWeixin(String imageUrl, final boolean isWeixinTimeline) {
        // A failed load and a failure while compressing or sending the bitmap both end in the same
        // share-failed toast.
        Glide.with(getContext()).load(imageUrl).asBitmap().into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                shareBitmap((Bitmap) resource, glideAnimation);
            }

            public void shareBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    final Bitmap compressedBitmap = compressForShare(resource);
                    sendWeixinImage(resource, compressedBitmap, isWeixinTimeline);
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_fail));
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                ToastUtils.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_fail));
            }
        });
    }

    private void sendWeixinImage(Bitmap bitmap, Bitmap compressedBitmap, boolean isWeixinTimeline) {
        // ShareHelper receives the full bitmap plus the compressed thumbnail. A false return shows
        // the send-failed toast instead.
        final boolean success = ShareHelper.shareImage(bitmap, compressedBitmap, isWeixinTimeline);
        if (!success) {
            SystemUtil.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_wx_send_fail));
        }
    }

    /**
     * 调整大小，质量压缩图片到32K以下
     */
    public static Bitmap compressForShare(Bitmap sourceBitmap) {
        // Starts at one third of the source size and raises the divisor by one until the
        // quality-85 JPEG fits. For example, a 1080x1920 source is tried at 360x640, then 270x480,
        // then 216x384.
        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();
        int ratio = 3;
        float scaleRate = 1 / (float) ratio;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleRate, scaleRate);
        //调整为原图1/3
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        while (outputStream.size() > SHARE_THUMB_LIMIT_BYTES) {
            ratio++;
            scaleRate = 1 / (float) ratio;
            // Reset so that each pass measures only the newest encoding.
            outputStream.reset();
            matrix.setScale(scaleRate, scaleRate);
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        }
        // Its bytes are already in the stream, and the returned bitmap is decoded afresh from
        // those bytes.
        bitmap.recycle();
        // The result has the pixel size of the last scaled attempt and carries JPEG compression
        // artifacts.
        return NBSBitmapFactoryInstrumentation.decodeByteArray(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
    }

    private void downloadImage(String imageUrl) {
        Glide.with(getContext()).load(imageUrl).asBitmap().into(new SimpleTarget() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                SystemUtil.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_download_fail));
            }

            @Override
            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                saveBitmap((Bitmap) resource, glideAnimation);
            }

            public void saveBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    File pictureDirFile = new File(AppConfig.pictureSaveDir);
                    if (!pictureDirFile.exists()) {
                        pictureDirFile.mkdirs();
                    }
                    // The timestamp is appended straight after the folder path, so pictureSaveDir
                    // must end with a separator. Names differ per millisecond.
                    String picFilePath = AppConfig.pictureSaveDir + System.currentTimeMillis() + ".png";
                    FileUtils.saveBitmap(bitmap, picFilePath);
                    scanMediaFile(getContext(), picFilePath);
                    SystemUtil.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_download_success));
                } catch (Exception e) {
                    SystemUtil.showToast(getContext(), getContext().getString(AppResources2.StringRes2.share_download_fail));
                }
            }
        });
    }

    private void scanMediaFile(Context context, String filePath) {
        // Media-scan broadcast so the saved PNG shows up in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
