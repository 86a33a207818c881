/*
 * Downloads an image as a Bitmap, builds a small JPEG thumbnail from it and hands both to
 * ShareHelper.shareImage, passing timeLine through unchanged. Any failure along the way ends in a
 * share-failed toast rather than an exception, whether the load fails, compression throws or the
 * share call returns false.
 */
package unnamed;

import com.fenmera.cpc.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;

/**
 * 图片分享帮助类
 */
@NBSInstrumented
public class ImageShareHelper {
    Context context;
    public ImageShareHelper(Context context){
        this.context=context;
    }

    /**
     * @param url   图片链接，直接从网络拉取图片进行分享。
     */
    public void shareImage(String url, final boolean timeLine) {
        ImageLoader.with(context).
                load(url).
                asBitmap().
                into(new BitmapLoadTarget() {
                    @Override
                    public void onResourceReady(Object resource, ImageTarget target) {
                        handleBitmap((Bitmap) resource, target);
                    }
                    // Exceptions from compressing or sharing are caught here so they surface as a
                    // toast instead of escaping the load callback.
                    public void handleBitmap(Bitmap bitmap,ImageTarget<? super Bitmap> target) {
                        try {
                            Bitmap thumb=compressBitmap(bitmap);
                            shareCompressed(bitmap,thumb,timeLine);
                        } catch (Exception e) {
                            //压缩异常
                            ShareToast.show(context,context.getString(R.string.share_fail));
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        //获取图片异常
                        ShareToast.show(context,context.getString(R.string.share_fail));
                    }
                });
    }
    private void shareCompressed(Bitmap bitmap,Bitmap thumb,boolean timeLine){
        if (!ShareHelper.shareImage(bitmap,thumb,timeLine)) {
            //分享失败
            SystemUtil.showToast(context,context.getString(R.string.share_fail));
        }
    }
    /**
     * Downscales by 1/3, 1/4, 1/5 and so on, encoding each try as JPEG at quality 85, until the
     * bytes fit in 32 KB; for example, if the 1/3 copy encodes to 50 KB, divisor becomes 4 and the
     * 1/4 copy is tried next. The result is decoded from the final JPEG bytes, so the returned
     * bitmap does not depend on the scaled copy recycled just before it.
     */
    private Bitmap compressBitmap(Bitmap bitmap){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //缩放比例，逐步缩小直到不超过32KB
        Matrix matrix = new Matrix();
        float scale = (float) 1 / 3;
        int divisor = 3;
        matrix.setScale(scale, scale);
        //创建新的图片
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        while (output.size() > 32 * 1024) {
            divisor++;
            scale = 1.0f / divisor;
            // The stream is reset so each try measures only its own encoding.
            output.reset();
            matrix.setScale(scale, scale);
            resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        }
        resizeBitmap.recycle();
        Bitmap bitmap1=NBSBitmapFactoryInstrumentation.decodeByteArray(output.toByteArray(), 0, output.toByteArray().length);
        return bitmap1;
    }
}
