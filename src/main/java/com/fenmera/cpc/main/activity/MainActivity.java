/*
 * Builds the main screen's bottom tab bar and keeps it in step with the tab data. onCreate parses
 * the cached tab JSON, builds the tabs with a single home tab as fallback, subscribes to the event
 * bus and applies any push extras. Later BottomTabEvents from the network rebuild the bar only
 * when the tab list differs. buildTabs replaces the tabs list and tabInfo, which onTabChanged then
 * reads to colour the tabs and to post a BottomChangeEvent for an H5 tab. Each tab's tag is its
 * index in tabs, so tag and list position stay in step even when tabs of unknown type are left
 * out.
 */
package com.fenmera.cpc.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.BottomTab;
import com.fenmera.cpc.model.BottomTabInfo;
import com.fenmera.cpc.model.event.BottomChangeEvent;
import com.fenmera.cpc.model.event.BottomTabEvent;
import com.fenmera.cpc.main.activity.mine.FavActivity;
import com.fenmera.cpc.main.fragment.HomeTabFragment;
import com.fenmera.cpc.main.fragment.MineFragment;
import com.fenmera.cpc.view.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import unnamed.CartFragment;
import unnamed.MsgGroupFragment;
import unnamed.OperateFragment;
import unnamed.BaseActivity;
import unnamed.ErrorReporter;
import unnamed.JsonParser;
import unnamed.PreferencesManager;
import unnamed.TaoBaoUtil;
import unnamed.UrlConstants;

/**
 * The main screen: a bottom tab bar built from the tab bar the server sends (cached as
 * "bottom_tab_info", updated by BottomTabEvent), one fragment per tab. Until a tab bar has been
 * received, it shows the home tab, whose feed brings the tab bar.
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener {
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.img_cover)
    ImageView mImgCover;

    /**
     * Holds every tab received, including those without a fragment, so that tab tags index into
     * it.
     */
    private List<BottomTab> tabs = new ArrayList<>();
    private BottomTabInfo tabInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.container);
        mTabHost.setOnTabChangedListener(this);
        BottomTabInfo cached = null;
        try {
            // A missing or malformed cache is reported and treated as no tabs, which yields the
            // home tab alone.
            cached = new JsonParser().parse(PreferencesManager.getInstance().getString("bottom_tab_info"), BottomTabInfo.class);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        buildTabs(cached);
        EventBus.getDefault().register(this);
        handleExtras(getIntent());
        // A Taobao session without an app session logs in silently.
        TaoBaoUtil.startOAuthLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent, and the extras of a reused screen
        // are applied again.
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so the bus stops delivering to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The fragment of a tab's action_type, or null for a type this build has no screen for.
     */
    static Class<?> fragmentFor(int actionType) {
        // For example, type 3 maps to MineFragment, while any type outside 1 to 5 gives null and
        // buildTabs leaves that tab out.
        switch (actionType) {
            case 1:
                return OperateFragment.class;
            case 5:
                return CartFragment.class;
            case 2:
                return MsgGroupFragment.class;
            case 3:
                return MineFragment.class;
            case 4:
                return HomeTabFragment.class;
            default:
                return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomTabEvent(BottomTabEvent event) {
        // onCreate shows the cached bar already; the cache's event may arrive after the network's.
        if (event.getFrom() == BottomTabEvent.Companion.getFROM_NET() && event.getBottomTabInfo().getItems() != null
                && !sameTabs(event.getBottomTabInfo().getItems())) {
            // A rebuild clears and re-adds every tab, so it is skipped when the network sends the
            // tabs already shown.
            buildTabs(event.getBottomTabInfo());
        }
    }

    /**
     * Tabs are compared position by position on action type, text and action only; a changed icon
     * or colour with the same three values counts as the same list and causes no rebuild.
     */
    private boolean sameTabs(List<BottomTab> items) {
        if (items.size() != tabs.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            BottomTab a = items.get(i), b = tabs.get(i);
            if (a.getAction_type() != b.getAction_type() || !TextUtils.equals(a.getText(), b.getText())
                    || !TextUtils.equals(a.getAction(), b.getAction())) {
                return false;
            }
        }
        return true;
    }

    private void buildTabs(BottomTabInfo info) {
        List<BottomTab> items = info == null || info.getItems() == null ? null : info.getItems();
        // Null info, null items and an empty list all fall back to a single home tab.
        if (items == null || items.isEmpty()) {
            BottomTab home = new BottomTab();
            home.setText(getString(R.string.tab_home));
            home.setAction_type(BottomTab.Companion.getACTION_TYPE_HOME());
            items = Collections.singletonList(home);
        }
        // tabInfo is stored even when it is null, and onTabChanged then uses its default colours.
        tabInfo = info;
        tabs = new ArrayList<>(items);
        mTabHost.clearAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            BottomTab tab = tabs.get(i);
            Class<?> fragment = fragmentFor(tab.getAction_type());
            // For example, items of types 1, 9 and 3 add tabs tagged "0" and "2"; tag "2" still
            // maps to tabs.get(2), even though it is the second tab in the widget.
            if (fragment == null) {
                continue;
            }
            Bundle args = new Bundle();
            args.putString("extra_url", tab.getAction());
            args.putString("extra_title", tab.getText());
            args.putInt("extra_operate_type", tab.getAction_type());
            args.putInt("extra_operate_position", i);
            mTabHost.addTab(mTabHost.newTabSpec(String.valueOf(i)).setIndicator(tabView(tab)), fragment, args);
        }
        if (info != null && !TextUtils.isEmpty(info.getBg_color())) {
            // A background colour that cannot be parsed falls back to white.
            mTabHost.getTabWidget().setBackgroundColor(parseColor(info.getBg_color(), Color.WHITE));
        }
        // Called directly so the newly built tabs get their colours; when no tab was added the tag
        // is null, and onTabChanged ignores it.
        onTabChanged(mTabHost.getCurrentTabTag());
    }

    private View tabView(BottomTab tab) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_main_tab, mTabHost.getTabWidget(), false);
        ((TextView) view.findViewById(R.id.tab_text)).setText(tab.getText());
        if (!TextUtils.isEmpty(tab.getBefore_click_icon())) {
            Glide.with(this).load(tab.getBefore_click_icon()).into((ImageView) view.findViewById(R.id.tab_icon));
        }
        return view;
    }

    private static int parseColor(String color, int fallback) {
        try {
            // Color.parseColor throws for a null or malformed string, which this catch turns into
            // the fallback.
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Colours the chosen tab, and tells an H5 tab which page it shows.
     */
    @Override
    public void onTabChanged(String tabId) {
        if (tabId == null) {
            return;
        }
        int current = Integer.parseInt(tabId);
        // Colours from tabInfo are used when they parse; otherwise the built-in defaults apply.
        int normal = parseColor(tabInfo == null ? null : tabInfo.getBefore_click_color(), Color.parseColor("#666666"));
        int chosen = parseColor(tabInfo == null ? null : tabInfo.getAfter_click_color(), Color.parseColor("#FF4A55"));
        // The loop goes over widget positions, so each view's selected state, not its tag, decides
        // which text is highlighted.
        for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
            View view = mTabHost.getTabWidget().getChildTabViewAt(i);
            ((TextView) view.findViewById(R.id.tab_text)).setTextColor(view.isSelected() ? chosen : normal);
        }
        // The tag is an index into tabs, so this finds the right entry even when some tabs were
        // skipped.
        BottomTab tab = tabs.get(current);
        if (tab.getAction_type() == BottomTab.Companion.getACTION_TYPE_H5()) {
            // Only H5 tabs post a BottomChangeEvent, which carries the tab's position and the page
            // address taken from its action.
            BottomChangeEvent event = new BottomChangeEvent(current);
            event.setType(tab.getAction_type());
            event.setUrl(tab.getAction());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The push extras: extra_tab_index chooses the tab; extra_push_type 1 opens sign-in, 2 the
     * page of extra_url, 3 the favourites.
     */
    private void handleExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        int index = intent.getIntExtra("extra_tab_index", -1);
        // The index is checked against the widget's tab count, so a missing value (-1) or an
        // out-of-range one leaves the current tab unchanged.
        if (index >= 0 && index < mTabHost.getTabWidget().getTabCount()) {
            mTabHost.setCurrentTab(index);
        }
        // Any other push type, including the default 0, opens nothing.
        switch (intent.getIntExtra("extra_push_type", 0)) {
            case 1:
                CommonWebActivity.start(this, "", UrlConstants.signInUrl);
                break;
            case 2:
                CommonWebActivity.start(this, "", intent.getStringExtra("extra_url"));
                break;
            case 3:
                FavActivity.Companion.start(this);
                break;
            default:
                break;
        }
    }
}
