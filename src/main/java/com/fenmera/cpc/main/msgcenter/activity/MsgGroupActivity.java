package com.fenmera.cpc.main.msgcenter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmera.cpc.R;

import unnamed.BaseActivity;
import unnamed.MsgGroupFragment;

/**
 * The message centre: hosts MsgGroupFragment. Started for result from the home header, which reads
 * extra_unread_msg_num from the result the fragment sets.
 */
public class MsgGroupActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.msg_container, MsgGroupFragment.Companion.newInstance())
                    .commit();
        }
    }
}
