/*
 * Image carousel. setImages replaces the image list and installs a pager adapter that builds one
 * Glide-loaded ImageView per page. A runnable reposts itself every DELAY ms and advances the
 * pager, wrapping from the last page back to the first. A page listener keeps the corner indicator
 * showing position/count, and the timer is cancelled when the view leaves the window.
 */
package com.by.yuquan.app.base.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Images one page each, moving on by themselves every few seconds, with a "2/3" position marker.
 */
public class Banner extends FrameLayout {
    /**
     * Autoplay interval in milliseconds.
     */
    public static final int DELAY = 3000;
    public final ViewPager pager;
    public final TextView indicator;
    private final List<String> images = new ArrayList<>();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With 3 images, page 2 moves to (2+1)%3 = 0, the first page. With zero or one image
            // nothing moves, but the runnable still reposts itself.
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x66000000);
        indicator.setPadding(12, 4, 12, 4);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so page 0 of 3 shows 1/3.
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
    }

    public void setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(images.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Sets the marker for the first page directly; an empty list shows no marker text.
        indicator.setText(images.isEmpty() ? "" : "1/" + images.size());
        // Removing first keeps a single timer chain when setImages is called repeatedly, and
        // restarts the interval.
        removeCallbacks(next);
        postDelayed(next, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting runnable. Reattaching does not restart it until setImages is
        // called again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
