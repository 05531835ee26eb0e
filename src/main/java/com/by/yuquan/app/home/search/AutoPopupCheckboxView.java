/*
 * A single-choice popup built in code. A translucent full-size shade holds a white vertical list
 * with one CheckBox per SortModel, and a tap on the shade dismisses the popup. A box's click marks
 * only its own model checked, redraws every box from the models, then reports its index to the
 * listener. The models list is the caller's own, so the check state written here is visible to the
 * caller.
 */
package com.by.yuquan.app.home.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.LinkedList;

/**
 * A popup of the given size listing the choices' names, the chosen one checked, over a dimmed
 * shade that closes it; a tap on a choice checks it and reports its position.
 */
public class AutoPopupCheckboxView extends PopupWindow {
    /**
     * The boxes are created once from this list in the constructor, so showChecked expects its
     * size to stay the same afterwards.
     */
    private final LinkedList<SortModel> models;
    private final LinearLayout list;
    private OnpopupWindowClick clickListener;

    public AutoPopupCheckboxView(Context context, int width, int height, LinkedList<SortModel> models) {
        super(width, height);
        this.models = models;
        FrameLayout shade = new FrameLayout(context);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        shade.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Box i belongs to model i, and showChecked relies on that order.
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            CheckBox box = new CheckBox(context);
            box.setText(models.get(i).getName());
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other model, which makes the choice exclusive. The box's own
                    // toggle is then overridden by showChecked, so tapping an already checked box
                    // keeps it checked.
                    for (int k = 0; k < AutoPopupCheckboxView.this.models.size(); k++) {
                        AutoPopupCheckboxView.this.models.get(k).setChecked(k == position);
                    }
                    showChecked();
                    if (clickListener != null) {
                        clickListener.click(position);
                    }
                }
            });
            list.addView(box);
        }
        // The initial box states follow the models' checked flags.
        showChecked();
        setContentView(shade);
        // Focusable and outside-touchable, with a background set, so a touch outside or the back
        // key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showChecked() {
        for (int i = 0; i < models.size(); i++) {
            ((CheckBox) list.getChildAt(i)).setChecked(models.get(i).isChecked());
        }
    }

    public void setClickListener(OnpopupWindowClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Whether there is anything to choose from.
     */
    public boolean isSwitch() {
        // An empty list gives false.
        return !models.isEmpty();
    }

    /**
     * Drops the popup below the anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnpopupWindowClick {
        void click(int position);
    }
}
