package com.alibaba.baichuan.android.trade.page;

/** Stand-in for the Alibaba trade SDK's order list page, opened at one status tab. */
public class AlibcMyOrdersPage extends AlibcBasePage {
    public final int status;
    public final boolean allOrders;

    public AlibcMyOrdersPage(int status, boolean allOrders) {
        this.status = status;
        this.allOrders = allOrders;
    }
}
