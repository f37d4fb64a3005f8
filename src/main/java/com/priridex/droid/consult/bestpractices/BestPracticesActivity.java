/*
 * Walks the user through three best-practice pages in a ViewPagerPlus, with a button that moves
 * ahead one page at a time and finishes on the last page. The page count of 3 given to the adapter
 * must match the fixed last index 2 used in onClick and onPageSelected. The pager's swipe-out
 * callback also finishes the activity.
 */
package com.priridex.droid.consult.bestpractices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ViewPagerPlus;

import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.base.mobile.consult.ViewIds;
import app.consult.bestpractices.BestPracticePagerAdapter;

public class BestPracticesActivity extends BaseAppCompatActivity implements ViewPager
        .OnPageChangeListener, View.OnClickListener {

    public ViewPagerPlus pager;
    public Button nextButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BestPracticesActivity.class));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.next_button) {
            // Index 2 is the last of the three pages, so the button closes the screen there
            // instead of advancing.
            if (pager.getCurrentItem() == 2) {
                finish();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_best_practice);

        pager = findViewById(ViewIds.best_practice_view_pager);
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.setOnSwipeOutListener(new ViewPagerPlus.OnSwipeOutListener() {
                @Override
                public void onSwipeOut() {
                    finish();
                }
            });
        }

        BestPracticePagerAdapter pagerAdapter = new BestPracticePagerAdapter
                (getSupportFragmentManager(), 3);
        pager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so swiping back does not recreate their
        // fragments.
        pager.setOffscreenPageLimit(3);

        nextButton = findViewById(ViewIds.next_button);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the label in step with onClick, showing "got it" on the last page, where a tap
        // finishes, and "next" elsewhere; it runs for swipes as well as button taps.
        if (position == 2) {
            nextButton.setText(StringIds2.button_label_got_it);
        } else {
            nextButton.setText(StringIds2.button_label_next);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
