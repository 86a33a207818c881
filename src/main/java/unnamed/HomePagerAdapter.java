/*
 * Gives a HomeFragment for each category to a fragment pager. Page 0 is the home page and the
 * other pages are category pages. Each fragment reports refresh requests back to this adapter, and
 * the adapter passes them on to the HomePagerListener. getFragment finds a fragment the pager has
 * already created, using the tag that FragmentPagerAdapter gives it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenmera.cpc.main.fragment.HomeFragment;
import com.fenmera.cpc.model.Category;

import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter implements HomeFragment.CateRefreshListener {

    FragmentManager fragmentManager;

    private List<Category> categories;

    private RangeListener rangeListener;

    public HomePagerAdapter(FragmentManager supportFragmentManager, List<Category> categories) {
        super(supportFragmentManager);
        this.fragmentManager = supportFragmentManager;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        String urlName = categories.get(position).getUrl_name();
        // Position 0 is the home page. The home page uses homeTag for both tag arguments. A
        // category page uses utagTag, and for its second tag it adds "_" and the category's url
        // name.
        boolean isHome = (position == 0);
        HomeFragment fragment = HomeFragment.newInstance(urlName,
                isHome ? AppConstants.homeTag : AppConstants.utagTag,
                isHome ? AppConstants.homeTag : (AppConstants.utagTag + "_" + urlName),
                isHome);
        // Every fragment sends its refresh requests to this adapter, which passes them on through
        // onRefresh.
        fragment.setRefreshCateListener(this);
        // Only the home page gets the range listener. It is read when the fragment is created, so
        // setRangeListener must be called first.
        if (position == 0) {
            fragment.setRangeListener(rangeListener);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null category list means an empty pager.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position outside the list, or a null list, gives no title.
        if (categories != null && position >= 0 && position < categories.size()) {
            return categories.get(position).getCategory_name();
        }
        return null;
    }


    public Fragment getFragment(ViewPager view, int position) {
        if (view == null)
            return null;
        // This looks up the tag FragmentPagerAdapter used when it added the fragment. getItemId
        // returns the position by default, so page 2 in a pager with id 5 has the tag
        // "android:switcher:5:2". The result is null if that page has not been created yet.
        return fragmentManager.findFragmentByTag(makeViewTag(view.getId(), getItemId(position)));
    }

    private static String makeViewTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void onRefresh() {
        // Refresh requests are dropped when no listener has been set.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setListener(HomePagerListener listener) {
        this.listener = listener;
    }

    private HomePagerListener listener;

    public interface HomePagerListener{
        void onRefresh();
    }

    public void setRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }
}
