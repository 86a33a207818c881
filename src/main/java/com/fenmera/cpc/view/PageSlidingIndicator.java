/*
 * Mirrors a ViewPager's pages as a row of tappable titles. setViewPager listens for page changes
 * and builds the titles at once. notifyDataSetChanged must be called again whenever the adapter's
 * pages change, because the row is built only there. A tap calls setCurrentItem. The pager's
 * onPageSelected then comes back into selectTab, which recolours the titles and scrolls the
 * selected one into place.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sideways row of the pager's page titles: a tap turns to that page, and the selected title is
 * highlighted and scrolled into view (scrollOffset pixels from the left edge).
 */
public class PageSlidingIndicator extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFFFF4545;
    private static final int NORMAL_COLOR = 0xFF2B2929;

    /**
     * One TextView per page, in page order, so child i is page i.
     */
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * Gap in pixels left between the view's left edge and the selected title; 0 by default, which
     * puts the title at the edge.
     */
    private int scrollOffset;
    private int selected;

    public PageSlidingIndicator(Context context) {
        this(context, null);
    }

    public PageSlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // Wrap-content width lets the row grow past the screen width, so the scroll view has
        // something to scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position, true);
            }
        });
        // Builds the titles right away; with no adapter set yet the row stays empty.
        notifyDataSetChanged();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /** Rebuilds the titles from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        // With no pager or no adapter the row is simply left empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Ten density-independent pixels of side padding, e.g. 30 px at density 3.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page without animation after a rebuild.
        selectTab(pager.getCurrentItem(), false);
    }

    public void selectTab(int position, boolean smooth) {
        selected = position;
        // Every title is recoloured; a position outside the row leaves all of them in the normal
        // colour and skips the scroll.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            // If the title's left edge is at 400 px and scrollOffset is 100, the scroll goes to
            // 300, leaving the title 100 px from the left edge.
            int x = tabs.getChildAt(position).getLeft() - scrollOffset;
            if (smooth) {
                smoothScrollTo(x, 0);
            } else {
                scrollTo(x, 0);
            }
        }
    }
}
