package com.fenmera.cpc.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host over support fragments. Switching tabs hides the current fragment and shows (or
 * adds) the chosen one, so the fragments stay alive and receive onHiddenChanged.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private TabInfo lastTab;
    private OnTabChangeListener onTabChangeListener;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    /**
     * Removes every tab and its fragment, so that a new tab bar can be built.
     */
    @Override
    public void clearAllTabs() {
        FragmentTransaction ft = manager.beginTransaction();
        for (TabInfo tab : tabs) {
            if (tab.fragment != null) {
                ft.remove(tab.fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
        tabs.clear();
        lastTab = null;
        super.clearAllTabs();
    }

    public Fragment getFragment(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index).fragment : null;
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo next = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                next = tab;
            }
        }
        if (next != null && next != lastTab) {
            FragmentTransaction ft = manager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.hide(lastTab.fragment);
            }
            if (next.fragment == null) {
                next.fragment = Fragment.instantiate(context, next.clss.getName(), next.args);
                ft.add(containerId, next.fragment, next.tag);
            } else {
                ft.show(next.fragment);
            }
            lastTab = next;
            ft.commitAllowingStateLoss();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
