/*
 * Shows a login guide whose button starts LoginGuard and reports the result to a listener supplied
 * by the caller. A listener object cannot travel in an Intent, so start() parks it in a static
 * field, which the created screen takes over and clears. Across configuration changes, the
 * retained non-configuration instance carries it instead. A successful login forwards the result
 * and closes the screen, while a failure is forwarded and the screen stays open for another try.
 */
package com.fenmera.cpc.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.fenmera.cpc.R;
import com.fenmera.cpc.view.TopBar;

import unnamed.BaseActivity;
import unnamed.LoginGuard;
import unnamed.LoginListener;

/**
 * Login guide: explains the Taobao login and starts it with its button (LoginGuard). The caller's
 * listener gets the outcome; a success closes the screen.
 */
public class GuideLoginActivity extends BaseActivity {
    TopBar mTopBar;
    Button loginBtn;

    /** The listener handed to start(), taken by the screen it starts. */
    private static LoginListener pendingListener;

    private LoginListener listener;
    private boolean showProgress;
    private boolean skipCheck;

    public static void start(Context context, boolean showProgress, boolean skipCheck, LoginListener listener) {
        // The listener is set before startActivity so it is in place when onCreate runs; a second
        // start before then replaces it.
        pendingListener = listener;
        Intent intent = new Intent(context, GuideLoginActivity.class);
        intent.putExtra("extra_show_progress", showProgress);
        intent.putExtra("extra_skip_check", skipCheck);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_login);
        ButterKnife.bind(this);
        Object retained = getLastCustomNonConfigurationInstance();
        // A screen recreated after a configuration change gets the listener retained by its
        // previous instance. The static field is read only on first creation and then cleared, so
        // it holds no listener afterwards.
        if (retained instanceof LoginListener) {
            listener = (LoginListener) retained;
        } else {
            listener = pendingListener;
            pendingListener = null;
        }
        // The defaults are progress shown and check not skipped.
        showProgress = getIntent().getBooleanExtra("extra_show_progress", true);
        skipCheck = getIntent().getBooleanExtra("extra_skip_check", false);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return listener;
    }

    public void onClick(View v) {
        new LoginGuard(getSupportFragmentManager(), new LoginListener() {
            @Override
            public void onLoginSuccess(boolean isEmpty) {
                // The caller's listener may be null, so both callbacks check it before forwarding.
                if (listener != null) {
                    listener.onLoginSuccess(isEmpty);
                }
                finish();
            }

            @Override
            public void onLoginFail(int errCode) {
                if (listener != null) {
                    listener.onLoginFail(errCode);
                }
            }
        }).login(showProgress, skipCheck);
    }
}
