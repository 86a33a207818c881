package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibaba trade SDK's base of the trade pages (item, shop, cart, orders). */
public abstract class AlibcBasePage {
}
