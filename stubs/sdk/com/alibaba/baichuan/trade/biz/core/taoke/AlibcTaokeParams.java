package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

/** Stand-in for the Alibaba trade SDK's affiliate (taoke) parameters. */
public class AlibcTaokeParams {
    public String pid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }
}
