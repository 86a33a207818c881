package com.alibaba.baichuan.trade.biz.login;

/** Stand-in for the Alibaba login SDK's login/logout callback. */
public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
