/*
 * After the base login success handling, calls refresh on the owning TaoCommonActivity.
 */
package com.fenmera.cpc.main.activity;

import unnamed.AuthAliLoginCallback;

class TaoCommonLoginCallback extends AuthAliLoginCallback {

    final TaoCommonActivity activity;

    TaoCommonLoginCallback(TaoCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int tag) {
        super.onSuccess(tag);
        activity.refresh();
    }
}
