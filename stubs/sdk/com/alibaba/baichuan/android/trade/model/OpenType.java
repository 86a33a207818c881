package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Alibaba trade SDK's choice of how a trade page opens. */
public enum OpenType {
    Native, H5
}
