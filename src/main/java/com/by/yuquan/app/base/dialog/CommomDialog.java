/*
 * A confirm/cancel dialog whose content is fixed at construction. Its title and cancel visibility
 * can be set before or after it is shown: the values are kept in fields, applied in onCreate, and
 * applied at once if the views already exist. Both buttons route to onClick, which tells the
 * listener whether submit was pressed and then dismisses the dialog.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A message with a title, a confirm and a cancel button; either button closes it after telling
 * the listener which one was pressed.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String title;
    private OnCloseListener listener;
    /**
     * Kept so that a visibility set before onCreate is applied when the views are built.
     */
    private int cancelVisibility = View.VISIBLE;
    private TextView titleTxt;
    private TextView cancelTxt;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        // titleTxt is null until onCreate, so before then the title is only stored.
        if (titleTxt != null) {
            showTitle();
        }
        return this;
    }

    public void isShowCancel(int visibility) {
        cancelVisibility = visibility;
        if (cancelTxt != null) {
            cancelTxt.setVisibility(visibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A touch outside does not dismiss the dialog, so it is closed through its buttons.
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.dialog_title);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        cancelTxt = findViewById(R.id.dialog_cancel);
        cancelTxt.setVisibility(cancelVisibility);
        cancelTxt.setOnClickListener(this);
        findViewById(R.id.dialog_submit).setOnClickListener(this);
        showTitle();
    }

    private void showTitle() {
        titleTxt.setText(title);
        // An empty or null title hides the title view.
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // confirm is true only for dialog_submit; the cancel button reports false.
            listener.onClick(this, v.getId() == R.id.dialog_submit);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
