package com.fenmera.cpc.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab host over support fragments: a strip of tab views (the child TabWidget with id
 * android:id/tabs) and one fragment per tab in the given container. Switching tabs hides the
 * current fragment and shows (or adds) the chosen one, so the fragments stay alive and receive
 * onHiddenChanged.
 */
public class FragmentTabHost extends FrameLayout {
    private final List<TabSpec> tabs = new ArrayList<>();
    private final Map<String, Fragment> retired = new HashMap<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private TabWidget tabWidget;
    private int currentTab = -1;
    private TabHost.OnTabChangeListener onTabChangeListener;

    /**
     * A tab: its tag, its view in the strip, and the fragment it shows.
     */
    public static final class TabSpec {
        final String tag;
        View indicator;
        Class<?> clss;
        Bundle args;
        Fragment fragment;

        TabSpec(String tag) {
            this.tag = tag;
        }

        public TabSpec setIndicator(View view) {
            indicator = view;
            return this;
        }
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public TabSpec newTabSpec(String tag) {
        return new TabSpec(tag);
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.clss = clss;
        tabSpec.args = args;
        tabSpec.fragment = retired.remove(tabSpec.tag + clss.getName());
        final int index = tabs.size();
        tabs.add(tabSpec);
        tabWidget.addView(tabSpec.indicator);
        tabSpec.indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        if (currentTab == -1) {
            setCurrentTab(0);
        }
    }

    /**
     * Removes every tab, so that a new tab bar can be built. A new tab with the same tag and
     * fragment class as an old one keeps the old fragment; the other old fragments are hidden when
     * the first new tab is shown and removed at the next change of tab.
     */
    public void clearAllTabs() {
        for (TabSpec tab : tabs) {
            if (tab.fragment != null) {
                retired.put(tab.tag + tab.clss.getName(), tab.fragment);
            }
        }
        tabs.clear();
        tabWidget.removeAllViews();
        currentTab = -1;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public String getCurrentTabTag() {
        return currentTab < 0 ? null : tabs.get(currentTab).tag;
    }

    public Fragment getFragment(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index).fragment : null;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        TabSpec next = tabs.get(index);
        if (index != currentTab) {
            FragmentTransaction ft = manager.beginTransaction();
            for (Fragment old : retired.values()) {
                if (currentTab == -1) {
                    ft.hide(old);
                } else {
                    ft.remove(old);
                }
            }
            if (currentTab != -1) {
                retired.clear();
            }
            if (currentTab >= 0 && tabs.get(currentTab).fragment != null) {
                ft.hide(tabs.get(currentTab).fragment);
            }
            if (next.fragment == null) {
                next.fragment = Fragment.instantiate(context, next.clss.getName(), next.args);
                ft.add(containerId, next.fragment, next.tag);
            } else {
                ft.show(next.fragment);
            }
            currentTab = index;
            tabWidget.setCurrentTab(index);
            ft.commitAllowingStateLoss();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(next.tag);
        }
    }
}
