/*
 * Base for fragments that build their own view. A subclass sets mView, and unbinder when it binds
 * views, before onCreateView runs, since onCreateView only returns mView. setTitleName fills the
 * shared title bar inside mView, isAlive reports whether the fragment is still attached to a live
 * activity, and onDestroyView releases the binding.
 */
package com.by.yuquan.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * A screen part whose subclass inflates mView and binds it; the binding is released with the view.
 */
public abstract class BaseFragment extends Fragment implements Lifeful {
    protected View mView;
    protected Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null when mView was never set, which leaves the fragment without a view.
        return mView;
    }

    /**
     * Shows the title in mView's title bar, whose back leaves the screen.
     */
    public void setTitleName(String title) {
        // Before the view exists there is nothing to fill, so the call does nothing.
        if (mView == null) {
            return;
        }
        TextView titleView = mView.findViewById(R.id.titleBar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = mView.findViewById(R.id.titleBar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public boolean isAlive() {
        // False once the fragment is removed or detached, or when its host activity is finishing.
        return isAdded() && !isRemoving() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field is cleared after unbinding so a later destroy does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
