/*
 * Hosts one DealListFragment built from the extra_url_name and extra_title extras of its starting
 * intent.
 */
package com.fenmera.cpc.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenmera.cpc.R;

import unnamed.BaseActivity;
import unnamed.DealListFragment;

/**
 * Receives SchemeRouter's ACTION_SECONDARY_LIST (extras extra_url_name, extra_title) and hosts the
 * secondary category's DealListFragment.
 */
public class SecondaryListActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_list);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, DealListFragment.newInstance(
                            getIntent().getStringExtra("extra_url_name"),
                            getIntent().getStringExtra("extra_title")))
                    .commit();
        }
    }
}
