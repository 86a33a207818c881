/*
 * Builds one browse-history page for each deal in the list given to the constructor. Each page is
 * a new DetailBrowseHistoryItemView that is handed the deal, its position and the shared click
 * listener. Views are not reused: each page is created when the pager needs it and removed when
 * the pager drops it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenmera.cpc.main.dialog.DetailBrowseHistoryItemView;
import com.fenmera.cpc.model.TaoDeal;

import java.util.List;

public class BrowseHistoryPagerAdapter extends PagerAdapter {

    private List<TaoDeal> deals;
    private DetailBrowseHistoryItemView.HistoryItemClickListener listener;

    public BrowseHistoryPagerAdapter(List<TaoDeal> deals, DetailBrowseHistoryItemView.HistoryItemClickListener listener) {
        this.deals = deals;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size each time it is asked, so the list must not be
        // null.
        return deals.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity
        // matches each key to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DetailBrowseHistoryItemView itemView = new DetailBrowseHistoryItemView(container.getContext(), deals.get(position), position);
        itemView.setHistoryItemClickListener(listener);

        // The view is added at child index 0. Because the pager lays pages out by position, not by
        // child order, the index does not change where the page appears.
        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the view itself, so the key is cast back to a
        // View and removed.
        container.removeView((View) object);
    }
}
