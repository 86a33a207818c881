package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Random;

public class ImageLoader2 {
    private static final int[] placeholderColors = {R.color.default0, R.color.default1, R.color.default2, R.color.default3, R.color.default4, R.color.default5, R.color.default6, R.color.default7, R.color.default8, R.color.default9, R.color.default10, R.color.default11,
        R.color.default12, R.color.default13, R.color.default14, R.color.default15};

    private ImageLoader2() {
    }

    static class SingletonHolder {
        private static final ImageLoader2 instance = new ImageLoader2();
    }

    public static ImageLoader2 getInstance() {
        return SingletonHolder.instance;
    }

    public void loadWithRandomColor(Context context,String imageUrl,ImageView imageView) {
        int seed = new Random().nextInt(16);
        int color = placeholderColors[seed];
        imageView.setBackgroundColor(context.getResources().getColor(color));
        aa.b(context)
            .a(imageUrl)
            .a(bh.SOURCE)
            .a(R.drawable.color_logo)
            .b(R.drawable.color_logo)
            .a(imageView);
    }

    public void loadAvatar(Context context, String url,ImageView imageView){
        aa.b(context)
            .a(url)
            .a()
            .d()
            .a(R.drawable.ic_avatar_default)
            .b(R.drawable.ic_avatar_default)
            .a(imageView);
    }

    public void loadBitmap(Context context, String url, BitmapTarget<Bitmap> target){
        if (context == null || StringUtil.isBlankOrNull(url)) {
            return;
        }
        try {
            aa.b(context)
                    .a(url)
                    .l()
                    .a(bh.ALL)
                    .b(target);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void loadTarget(Context context, String url, hf target){
        if (context == null || StringUtil.isBlankOrNull(url)) {
            return;
        }
        try {
            aa.b(context)
                .a(url)
                .a(bh.SOURCE)
                .b(target);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static abstract class BitmapTarget<T> extends hi<T> {
        @Override public void onLoadStarted(Drawable placeholder) { }
    }

}
