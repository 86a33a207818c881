/*
 * Shows categories as a grid of four names per row, with a "more" row beneath it. The host can
 * show, hide and query the panel. setCategoryGroupList rebuilds the grid from a list. A tap on a
 * name stores its index, recolours every name, hides the panel and then tells the select listener.
 * The "more" row hides the panel and tells the more listener. The stored index outlives a rebuild,
 * so setmSelectedIndex works whether it is called before or after the list arrives.
 */
package com.fenmera.cpc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmera.cpc.R;
import com.fenmera.cpc.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel of all categories opened by the home tab's arrow: a tap on a name selects that
 * category's page and closes the panel; "more" hands on to its listener.
 */
public class CategorySelector extends LinearLayout {

    /**
     * Names per row: with 10 categories the rows hold 4, 4 and 2 names.
     */
    private static final int COLUMNS = 4;
    private static final int SELECTED_COLOR = 0xFFFF4545;
    private static final int NORMAL_COLOR = 0xFF2B2929;

    public interface OnCategorySelectListener {
        void onCategorySelected(int index);
    }

    public interface OnClickMoreListener {
        void onFloatClick();
    }

    /**
     * Vertical column of the horizontal rows, kept apart from the "more" row so that a rebuild
     * clears only the rows.
     */
    private final LinearLayout grid;
    /**
     * Name views in category order, so view i belongs to category index i when recolouring.
     */
    private final List<TextView> names = new ArrayList<>();
    private OnCategorySelectListener selectListener;
    private OnClickMoreListener moreListener;
    /**
     * Index of the highlighted name; an index outside the list highlights no name.
     */
    private int mSelectedIndex;

    public CategorySelector(Context context) {
        this(context, null);
    }

    public CategorySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        TextView more = new TextView(context);
        more.setId(R.id.category_selector_more);
        more.setText(R.string.category_selector_more);
        more.setGravity(Gravity.CENTER);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the listener runs, so whatever the listener does
                // comes after the close.
                setCategoryLayoutVisible(false);
                if (moreListener != null) {
                    moreListener.onFloatClick();
                }
            }
        });
        addView(more, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCategoryGroupList(List<Category> categories) {
        grid.removeAllViews();
        names.clear();
        LinearLayout row = null;
        for (int i = 0; i < categories.size(); i++) {
            // A row starts at indexes 0, 4, 8 and so on; index 0 always creates one, so row is
            // never null at addView.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            final int index = i;
            TextView name = new TextView(getContext());
            name.setText(categories.get(i).getCategory_name());
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, 20, 0, 20);
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setmSelectedIndex(index);
                    setCategoryLayoutVisible(false);
                    if (selectListener != null) {
                        selectListener.onCategorySelected(index);
                    }
                }
            });
            // Zero width with weight 1 shares the row evenly among its names, so a short last row
            // of two names gives each half the width.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            names.add(name);
        }
        // Reapplies the stored selection to the new views, which start with no colour set.
        setmSelectedIndex(mSelectedIndex);
    }

    /**
     * Only recolours and stores; it neither calls the listener nor closes the panel. An index that
     * is out of range leaves every name in the normal colour.
     */
    public void setmSelectedIndex(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < names.size(); i++) {
            names.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the closed panel takes no room in its parent.
     */
    public void setCategoryLayoutVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean getmCategoryVisibleStatus() {
        return getVisibility() == VISIBLE;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnClickMoreListerner(OnClickMoreListener listener) {
        this.moreListener = listener;
    }
}
