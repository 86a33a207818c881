package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Alibaba trade SDK's kind of a finished trade: added to cart or paid. */
public enum AlibcResultType {
    TYPECART, TYPEPAY
}
