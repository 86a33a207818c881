package com.fenmera.cpc.h5;

import android.content.Intent;

import com.garlavik.cd.share.model.ShareInfo;

/**
 * Static counterparts of every JsHost method, taking the host as the first argument; each has an
 * empty body, so calling one never touches that host.
 */
public abstract class JsHost$$CC {

    public static void jsStartActivityForResult(JsHost _this, Intent intent, int requestCode) {
    }

    public static void jsSetTitle(JsHost _this, String title) {
    }

    public static void jsSetTitleAndSubtitle(JsHost _this, CharSequence title, CharSequence subtitle) {
    }

    public static void jsOpenShare(JsHost _this, ShareInfo shareInfo) {
    }

    public static void jsRefreshIfNeed(JsHost _this, boolean notify) {
    }

    public static void jsHideNavBar(JsHost _this, boolean hide) {
    }

    public static void jsStartForwardIntentIf(JsHost _this) {
    }

    public static void jsFinishActivityIf(JsHost _this) {
    }

    public static void jsCloseNativeRefresh(JsHost _this, boolean needRefresh) {
    }
}
