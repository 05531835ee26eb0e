/*
 * A three-column grid of square thumbnails. setUrlList clears the grid, adds one Glide-loaded
 * ImageView per URL up to nine, and hides the grid when the list is empty.
 */
package com.by.yuquan.app.base.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures, three to a row; hidden when there are none.
 */
public class MyNineGridLayout extends GridLayout {
    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setUrlList(List<String> urls) {
        removeAllViews();
        // 80 dp converted to pixels; at density 2.0 each cell is 160 px.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        // Only the first nine URLs are shown, so a list of 12 gives three full rows.
        for (int i = 0; i < Math.min(9, urls.size()); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(4, 4, 4, 4);
            addView(image, params);
            Glide.with(getContext()).load(urls.get(i)).into(image);
        }
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
    }
}
