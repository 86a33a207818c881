package com.garlavik.cd.update.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.garlavik.cd.update.dialog.UpdateDialogFragment;

/**
 * Window-less host of the update dialog, so that CheckUpdateService can show it from anywhere.
 * Closes with the dialog.
 */
public class UpdateDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            boolean manual = getIntent().getBooleanExtra("extral_ismaual", false);
            UpdateDialogFragment.newInstance(manual).show(getSupportFragmentManager(), "update");
        }
    }
}
