/*
 * Screen for choosing a PIN: an edge-to-edge layout whose ViewPager shows a SinglePinPagerAdapter
 * opened on index 1.
 */
package com.cylalix.skull.lockscreen;

import ui.ActivityInsetsListener;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import base.BaseActivity;

import app.pinlock.SinglePinPagerAdapter;

public class SetPinCodeActivity extends BaseActivity {

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ActivityInsetsListener(this, 7));
        // Clears the shared flag that PinLockScreenActivity sets to true in its onCreate.
        Constant.enabled=false;
        SinglePinPagerAdapter adapter = new SinglePinPagerAdapter(this);
        ViewPager viewPager = findViewById(R.id.pins_view_pager);
        viewPager.setAdapter(adapter);
        // Starts on the second page, as the lock screen's pager does.
        viewPager.setCurrentItem(1);
    }
}
