/*
 * Supplies banner pages to a recycling view pager and makes the carousel endless when there is
 * more than one banner. Each pager position is folded back onto a banner index with a modulo, so
 * every page view, image load and click works on the real banner. Page views are inflated once and
 * reused through a holder stored in the view's tag. Each banner image is loaded with Glide, and
 * clicks go to the listener given to setOnBannerClickListener.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends RecyclingPagerAdapter {


    private List<Banner> banners = new ArrayList<>();

    private Context context;

    private OnBannerClickListener listener = null;

    /**
     * Number of banners, read once in the constructor; toRealPosition uses it as the modulus.
     */
    private int count;

    private boolean looping;

    /**
     * Looping is on only for two or more banners, so a single banner or an empty list gives a
     * finite pager that cannot be swiped past its ends.
     */
    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
        count = banners.size();
        if (banners.size() > 1) {
            looping = true;
        } else {
            looping = false;
        }
    }

    @Override
    public int getCount() {
        // While looping, the pager is told there are Integer.MAX_VALUE pages. With 3 banners, that
        // is far more pages than anyone can swipe through, and toRealPosition maps each one back
        // to 0, 1 or 2.
        return looping ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is stale after notifyDataSetChanged, so
        // all visible pages are rebuilt through getView.
        return POSITION_NONE;
    }

    private int toRealPosition(int position) {
        // For example, with count 3 and looping on, position 7 gives 7 % 3 = 1, the second banner.
        // When not looping, the position is already a real index.
        return looping ?  position % count : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        // The real index is final so the click listener created below can capture it.
        final int realPosition = toRealPosition(position);

        BannerViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BannerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.img_banner);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BannerViewHolder) convertView.getTag();
        }

        // The image is loaded only when the real index is inside the list, so an empty or shrunken
        // list leaves the reused image view as it was.
        if (banners.size() != 0 && banners.size() > realPosition) {
            // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
            // loads, and dontAnimate turns off Glide's fade-in.
            Glide.with(context).load(banners.get(realPosition).getPic()).thumbnail(thumbnailScale).dontAnimate().into(viewHolder.image);
        }

        // A new listener is set each time a view is bound, so a reused view reports the banner it
        // shows now and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (banners.size() > 0){
                    listener.onBannerClick(banners.get(realPosition), realPosition);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Size factor for the Glide thumbnail request, as a fraction of the full image.
     */
    private final float thumbnailScale = 0.1f;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(Banner banner, int index);
    }

    static class BannerViewHolder {
        LinearLayout layout;
        ImageView image;
    }
}
