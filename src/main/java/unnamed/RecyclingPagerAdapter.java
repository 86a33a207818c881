package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that reuses views removed by destroyItem as convert views for later pages.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // This runs inside the constructor, so an override of getViewTypeCount runs before the
        // subclass's fields are set and must return a constant.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager is told to refresh.
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getItemViewType(position);
        final View view;

        // A view type of -1 is never recycled.
        if (viewType != -1) {
            View scrapView = recycler.getScrapView(position, viewType);
            view = getView(position, scrapView, container);
        } else {
            view = getView(position, null, container);
        }

        container.addView(view);

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        // The type is read again here, so getItemViewType must return the same value for a
        // position as it did in instantiateItem.
        final int viewType = getItemViewType(position);

        if (viewType != -1) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);


    /**
     * Override this method in order to take advantage of multiple scrap views
     *
     * @return A positive integer in the case of multiple view types
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Override this method in order to take advantage of multiple scrap views
     *
     * @param position position in adapter
     * @return a type in [0, getViewTypeCount()), or -1 for a view that is not recycled.
     */
    public int getItemViewType(int position) {
        return 0;
    }

}
