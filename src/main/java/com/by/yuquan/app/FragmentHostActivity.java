/*
 * Hosts a single fragment full screen. The class name in the FRAGMENT extra is instantiated with
 * the intent's extras as its arguments and placed in the content view. This happens only on a
 * fresh start, because the fragment manager restores the fragment after recreation.
 */
package com.by.yuquan.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one fragment screen, named by the "fragment" extra, full screen.
 */
public class FragmentHostActivity extends AppCompatActivity {
    public static final String FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
