package com.ali.auth.third.core.callback;

import com.ali.auth.third.core.model.Session;

/** Stand-in for the Alibaba login SDK's app-wide login callback. */
public interface LoginCallback {
    void onSuccess(Session session);

    void onFailure(int code, String message);
}
