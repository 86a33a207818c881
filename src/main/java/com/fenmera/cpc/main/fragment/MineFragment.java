/*
 * Drives the user's personal page. It shows either the logged-in name and avatar or a login
 * prompt, and routes taps to settings, about, favorites, feedback, orders, cart, sharing and
 * login. refreshUserInfo alone paints that header. It runs on resume, after activity creation,
 * when the fragment is shown again, and from login callbacks. Orders, cart and favorites open
 * straight away when TaoBaoUtil reports trading ready; otherwise a login flow runs first, and its
 * listener decides whether to continue. The fragment is registered with EventBus from onCreate
 * until onDestroy.
 */
package com.fenmera.cpc.main.fragment;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garlavik.cd.share.model.ShareInfo;
import com.garlavik.cd.usercenter.event.EventUserIdentity;
import com.fenmera.cpc.R;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.GuideLoginActivity;
import com.fenmera.cpc.main.activity.mine.FavActivity;
import com.fenmera.cpc.main.activity.mine.FeedBackNewActivity;
import com.fenmera.cpc.main.activity.mine.SettingActivity;
import com.fenmera.cpc.model.event.ModifyUserInfoEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseApplication;
import unnamed.BaseFragment;
import unnamed.ErrorReporter;
import unnamed.ImageLoadManager;
import unnamed.JsonObject;
import unnamed.LoginGuard;
import unnamed.LoginListener;
import unnamed.PageTracker;
import unnamed.PreferencesManager;
import unnamed.PushTipHelper;
import unnamed.ExposeTracker;
import unnamed.ShareDialog;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.SystemUtil;
import unnamed.TaoBaoUtil;
import unnamed.UrlConstants;

@NBSInstrumented
public class MineFragment extends BaseFragment {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * This class sets the flag to true when onHiddenChanged shows the fragment and to false when
     * it hides it. Being static, the flag is shared by every instance and starts false.
     */
    public static boolean visible = false;
    /**
     * Holds the inflated layout so that onCreateView inflates and binds only once per instance.
     */
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(mActivity.getWindow(), 0, false);
        // Paired with unregister in onDestroy. The @Subscribe methods below receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();

        PushTipHelper.showPushTipIfNeeded(getActivity(), 1);
        // Paired with onPageEnd in onPause, so each resume and pause pair brackets one visit to
        // the "Mine" page.
        PageTracker.onPageStart("Mine");
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPageEnd("Mine");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view is returned without rebinding. ButterKnife.bind runs once
        // and fills the annotated fields through MineFragment_ViewBinding.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_mine, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // long press on the user name copies it to the clipboard
        tvUserName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // The text is trimmed and copied only when it is non-empty. The clipboard is
                // obtained from the application object rather than the activity. Any exception is
                // reported and swallowed, so a failed copy never crashes the page.
                try {
                    String str = tvUserName.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        Application app = BaseApplication.getInstance();
                        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(str);
                        SystemUtil.showToast(app, app.getString(R.string.js_copy_text));
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                // Returning true consumes the long press, so no ordinary click follows it, even
                // when nothing was copied.
                return true;
            }
        });
        // First paint of the header, now that the views bound in onCreateView exist.
        refreshUserInfo();

        trackPageView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void trackPageView() {
        ExposeTracker.trackPageView("kuser", "kuser", "", 0, "", 0);
    }

    @OnClick
    public void onClick(View view) {
        // The trace exit call after the switch is reached only when the chosen branch returns
        // normally. The share branch catches its own exceptions to make sure of this.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.img_setting:
                openActivity(SettingActivity.class, false);
                break;
            case R.id.tvAbout:
                CommonWebActivity.start(mActivity, getString(R.string.mine_about), UrlConstants.aboutUrl);
                break;
            case R.id.tvFavorite:
                goToFavorites();
                break;
            case R.id.tvFeedback:
                openActivity(FeedBackNewActivity.class, false);
                break;
            case R.id.tvMyOrder:
                goToMyOrders();
                break;
            case R.id.tvShare:
                try {
                    // Builds the JSON that ShareInfo parses. When the stored share_app_url
                    // preference is empty or missing, a fixed download address is used as out_url
                    // instead.
                    JsonObject o = new JsonObject();
                    o.putInt("source", 5);
                    o.putString("share_platform", "1,2,4,5");
                    o.putString("title", getString(R.string.share_app_title));
                    String url = PreferencesManager.getInstance().getString("share_app_url");
                    o.putString("out_url", TextUtils.isEmpty(url) ? "http://download.example/p/gotodownload" : url);
                    o.putString("pic_url", "http://cdn.example/statics/common/img/logo200.png");
                    o.putString("content", getString(R.string.share_app_content));

                    ShareInfo info = new ShareInfo(o.toString());
                    new ShareDialog(mActivity, null, info
                            , info.share_type, info.getShareMethod()).show();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                break;
            case R.id.tvShoppingcart:
                goToShoppingCart();
                break;
            case R.id.user_info_layout:
                // Tapping the header does anything only while logged out; with a session it falls
                // through to break. If TaoBaoUtil reports no login, the guide login screen opens;
                // otherwise a LoginGuard login runs. Both listeners refresh on success and on
                // failure, so the header always reflects whatever state results.
                if (!SessionManager.getInstance().isLogin()) {
                    if (!TaoBaoUtil.isLoggedIn()) {
                        GuideLoginActivity.start(mActivity, true, false, new LoginListener() {
                            @Override
                            public void onLoginSuccess(boolean withTao) {
                                refreshUserInfo();
                            }

                            @Override
                            public void onLoginFail(int error) {
                                refreshUserInfo();
                            }
                        });
                    } else {
                        new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                            @Override
                            public void onLoginSuccess(boolean withTao) {
                                refreshUserInfo();
                            }

                            @Override
                            public void onLoginFail(int error) {
                                refreshUserInfo();
                            }
                        }).login(true, false);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void openActivity(Class cls, boolean parames) {
        // Starts cls from the host activity with a plain intent that carries no extras.
        startActivity(new Intent(mActivity, cls));
    }

    /**
     * Opens the cart at once when trading is ready; otherwise LoginGuard logs the user in first.
     * On success the cart opens and the header refreshes. On failure the same happens unless the
     * code is 1: code 3, for example, still opens the cart, while code 1 does nothing.
     */
    private void goToShoppingCart() {
        if (TaoBaoUtil.isTradeReady()) {
            TaoBaoUtil.openCarts(mActivity);
        } else {
            new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean withTao) {
                    TaoBaoUtil.openCarts(mActivity);
                    refreshUserInfo();
                }

                @Override
                public void onLoginFail(int error) {
                    if (error != 1) {
                        TaoBaoUtil.openCarts(mActivity);
                        refreshUserInfo();
                    }
                }
            }).login(true, false);
        }
    }

    /**
     * Three paths: trading ready opens favorites directly; no TaoBaoUtil login opens the guide
     * login screen; any other state runs LoginGuard. In both login paths, success opens favorites,
     * and failure opens them too unless the code is 1 or 2 (code 0, for example, still opens
     * them). This path never refreshes the header.
     */
    private void goToFavorites() {
        if (TaoBaoUtil.isTradeReady()) {
            FavActivity.Companion.start(mActivity);
        } else if (!TaoBaoUtil.isLoggedIn()) {
            GuideLoginActivity.start(mActivity, true, false, new LoginListener() {
                @Override
                public void onLoginSuccess(boolean withTao) {
                    FavActivity.Companion.start(mActivity);
                }

                @Override
                public void onLoginFail(int error) {
                    if (error != 1 && error != 2) {
                        FavActivity.Companion.start(mActivity);
                    }
                }
            });
        } else {
            new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean withTao) {
                    FavActivity.Companion.start(mActivity);
                }

                @Override
                public void onLoginFail(int error) {
                    if (error != 1 && error != 2) {
                        FavActivity.Companion.start(mActivity);
                    }
                }
            }).login(true, false);
        }
    }

    /**
     * Follows the same rules as goToShoppingCart, with orders instead of the cart. Any failure
     * code other than 1 still opens orders and refreshes the header.
     */
    private void goToMyOrders() {
        if (TaoBaoUtil.isTradeReady()) {
            TaoBaoUtil.openOrders(mActivity);
        } else {
            new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean withTao) {
                    TaoBaoUtil.openOrders(mActivity);
                    refreshUserInfo();
                }

                @Override
                public void onLoginFail(int error) {
                    if (error != 1) {
                        TaoBaoUtil.openOrders(mActivity);
                        refreshUserInfo();
                    }
                }
            }).login(true, false);
        }
    }

    /**
     * Touches views bound in onCreateView, so it must not run before that. The name comes from the
     * AlibcLogin session nick when a session object exists, otherwise from the saved nickname
     * preference. If that is empty, the base user's name is used, and if all three are empty the
     * previous text stays. The avatar is loaded from the base user's image when that is non-empty,
     * otherwise the default is set. When logged out, the name is hidden, the login prompt is shown
     * and the default avatar is set.
     */
    private void refreshUserInfo() {
        if (SessionManager.getInstance().isLogin()) {
            tvUserName.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            String userName;
            Session ss = AlibcLogin.getInstance().getSession();
            if (ss != null) {
                userName = ss.nick;
            } else {
                userName = PreferencesManager.getInstance().getString(PreferencesManager.taoNickNameKey);
            }

            if (TextUtils.isEmpty(userName)) {
                userName = SessionManager.getInstance().getBaseUser().getName();
            }

            if (!TextUtils.isEmpty(userName)) {
                tvUserName.setText(userName);
            }

            if (!TextUtils.isEmpty(SessionManager.getInstance().getBaseUser().getImage())) {
                ImageLoadManager.getInstance().loadAvatar(mActivity, SessionManager.getInstance().getBaseUser().getImage(), civAvatar);
            } else {
                civAvatar.setImageResource(R.mipmap.ic_avatar_default);
            }
        } else {
            tvUserName.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            civAvatar.setImageResource(R.mipmap.ic_avatar_default);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventUserIdentity identity) {
        if (rootView != null) {
            if (identity.loginSatus == 1) {
            } else if (identity.loginSatus == 2) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ModifyUserInfoEvent event) {
        if (rootView != null) {
            if (event.getStatus() == 1) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it marks itself visible, repaints the header, logs a
        // page view and reapplies the status bar settings used in onCreate.
        if (!hidden) {
            visible = true;
            refreshUserInfo();
            trackPageView();
            StatusBarUtil.setStatusBar(mActivity.getWindow(), 0, false);
        } else {
            visible = false;
        }
    }
}
