package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibaba trade SDK's shopping cart page. */
public class AlibcMyCartsPage extends AlibcBasePage {
}
