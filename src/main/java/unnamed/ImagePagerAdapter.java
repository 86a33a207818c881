/*
 * Pages through a list of images in a ViewPager, inflating one image page per position and loading
 * it with Glide. The page's root view is itself the key object, which is why isViewFromObject
 * compares the two by identity.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.fenmera.cpc.R;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageItem> images = new ArrayList<>();
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = inflater.inflate(R.layout.picker_item_pager, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_pager);
        String path = images.get(position).path;
        // Any path beginning with "http", including https, is parsed as a URL; every other path is
        // treated as a local file.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Glide.with(context)
                .load(uri)
                .thumbnail(0.1f)
                .dontAnimate()
                .fitCenter()
                .placeholder(R.drawable.ic_photo_black_48dp)
                .error(R.drawable.ic_broken_image_black_48dp)
                .into(imageView);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Always reporting POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged, so pages never show stale images.
        return POSITION_NONE;
    }
}
