package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibaba trade SDK's page opened from a plain URL. */
public class AlibcPage extends AlibcBasePage {
    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
