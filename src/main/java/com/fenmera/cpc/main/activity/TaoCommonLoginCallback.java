package com.fenmera.cpc.main.activity;

import unnamed.LoginCallback2;

class TaoCommonLoginCallback extends LoginCallback2 {

    final TaoCommonActivity activity;

    TaoCommonLoginCallback(TaoCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int tag) {
        super.onSuccess(tag);
        // After a successful login, the activity is refreshed.
        activity.refresh();
    }
}
