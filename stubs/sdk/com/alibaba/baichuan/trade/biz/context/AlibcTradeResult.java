package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Alibaba trade SDK's result of a finished trade. */
public class AlibcTradeResult {
    public AlibcResultType resultType;
}
