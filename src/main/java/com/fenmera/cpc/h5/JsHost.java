package com.fenmera.cpc.h5;

import android.content.Intent;

import com.garlavik.cd.share.model.ShareInfo;

/**
 * Actions the hosting screen performs for JavaScript calls; JsHost$$CC gives a static no-op for
 * each one.
 */
public interface JsHost {

    void jsStartActivityForResult(Intent intent, int requestCode);

    void jsSetTitle(String title);

    void jsSetTitleAndSubtitle(CharSequence title, CharSequence subtitle);

    void jsOpenShare(ShareInfo shareInfo);

    void jsRefreshIfNeed(boolean notify);

    void jsHideNavBar(boolean hide);

    void jsStartForwardIntentIf();

    void jsFinishActivityIf();

    void jsCloseNativeRefresh(boolean needRefresh);
}
