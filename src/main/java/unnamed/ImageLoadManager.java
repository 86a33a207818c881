/*
 * Loads images with Glide through one instance, which the nested holder class creates lazily. View
 * loads set a fixed placeholder and error drawable, and one of them also tints the view with a
 * color picked at random from a sixteen-entry palette. Target loads return early on a null context
 * or a blank URL, then report any exception raised while starting the request instead of throwing
 * it. The tinted view load and generic target loads cache source data only, while bitmap loads
 * cache both source and transformed results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.fenmera.cpc.R;

import java.util.Random;

public class ImageLoadManager {
    private static final int[] placeholderColors = {R.color.default0, R.color.default1, R.color.default2, R.color.default3, R.color.default4, R.color.default5, R.color.default6, R.color.default7, R.color.default8, R.color.default9, R.color.default10, R.color.default11,
        R.color.default12, R.color.default13, R.color.default14, R.color.default15};

    private ImageLoadManager() {
    }

    static class SingletonHolder {
        private static final ImageLoadManager instance = new ImageLoadManager();
    }

    public static ImageLoadManager getInstance() {
        return SingletonHolder.instance;
    }

    public void loadWithRandomColor(Context context,String imageUrl,ImageView imageView) {
        // nextInt(16) yields 0 through 15, which matches the sixteen palette entries, so a seed of
        // 3 picks R.color.default3.
        int seed = new Random().nextInt(16);
        int color = placeholderColors[seed];
        // The tint is the view background, so it sits behind the placeholder and the loaded image
        // rather than replacing them.
        imageView.setBackgroundColor(context.getResources().getColor(color));
        Glide.with(context)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .placeholder(R.drawable.color_logo)
            .error(R.drawable.color_logo)
            .into(imageView);
    }

    public void loadAvatar(Context context, String url,ImageView imageView){
        Glide.with(context)
            .load(url)
            .centerCrop()
            .dontAnimate()
            .placeholder(R.drawable.ic_avatar_default)
            .error(R.drawable.ic_avatar_default)
            .into(imageView);
    }

    public void loadBitmap(Context context, String url, BitmapTarget<Bitmap> target){
        // The method returns before Glide sees the request, so none of the target's callbacks
        // fire.
        if (context == null || StringUtil.isBlankOrNull(url)) {
            return;
        }
        try {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void loadTarget(Context context, String url, Target target){
        if (context == null || StringUtil.isBlankOrNull(url)) {
            return;
        }
        try {
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(target);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static abstract class BitmapTarget<T> extends SimpleTarget<T> {
        /**
         * The empty override discards the placeholder.
         */
        @Override public void onLoadStarted(Drawable placeholder) { }
    }

}
