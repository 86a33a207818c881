package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Alibaba trade SDK's page display options. */
public class AlibcShowParams {
    public final OpenType openType;
    public final boolean clientFirst;

    public AlibcShowParams(OpenType openType, boolean clientFirst) {
        this.openType = openType;
        this.clientFirst = clientFirst;
    }
}
