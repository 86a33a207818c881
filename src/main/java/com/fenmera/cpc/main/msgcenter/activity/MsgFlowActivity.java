package com.fenmera.cpc.main.msgcenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmera.cpc.R;

import unnamed.BaseActivity;
import unnamed.MsgFlowFragment;

/**
 * One message group's messages: hosts MsgFlowFragment for the title and type it is started with.
 * The types equal the message_type values of the group list and the message flow.
 */
public class MsgFlowActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TYPE = "extra_type";

    public static final int TYPE_SYS = 1;
    public static final int TYPE_SALE = 2;
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_RECOMM = 4;
    public static final int TYPE_EARN = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_container);
        if (savedInstanceState == null) {
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.msg_container, MsgFlowFragment.Companion.newInstance(title == null ? "" : title, type))
                    .commit();
        }
    }
}
