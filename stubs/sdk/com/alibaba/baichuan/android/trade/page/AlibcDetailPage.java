package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibaba trade SDK's item detail page. */
public class AlibcDetailPage extends AlibcPage {
    public AlibcDetailPage(String url) {
        super(url);
    }
}
