/*
 * Lets bridge code ask the hosting screen to act. Because each method has a default no-op body, a
 * host overrides only the actions it supports, and a call to any other one does nothing, with no
 * error.
 */
package com.fenmera.cpc.h5;

import android.content.Intent;

import com.garlavik.cd.share.model.ShareInfo;

/**
 * Actions the hosting screen performs for JavaScript calls; each defaults to a no-op.
 */
public interface JsHost {

    default void jsStartActivityForResult(Intent intent, int requestCode) {
    }

    default void jsSetTitle(String title) {
    }

    default void jsSetTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
    }

    default void jsOpenShare(ShareInfo shareInfo) {
    }

    default void jsRefreshIfNeed(boolean notify) {
    }

    default void jsHideNavBar(boolean hide) {
    }

    default void jsStartForwardIntentIf() {
    }

    default void jsFinishActivityIf() {
    }

    default void jsCloseNativeRefresh(boolean needRefresh) {
    }
}
