package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Alibaba trade SDK's kind of a finished trade: paid. */
public enum AlibcResultType {
    TYPEPAY
}
