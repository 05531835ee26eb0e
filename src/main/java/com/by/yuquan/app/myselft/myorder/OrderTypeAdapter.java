/*
 * Lists order platforms as tappable names and reports a tap to the listener set through
 * setOnorderTypeItemCliclLister. The adapter keeps the caller's list itself, so edits the caller
 * makes to it, such as to ischecked, show once the adapter is notified.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.ColorUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order platforms ("id", "name"); the one with "ischecked" 1 is marked.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<HashMap> data;
    private OnorderTypeItemCliclLister lister;

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnorderTypeItemCliclLister(OnorderTypeItemCliclLister lister) {
        this.lister = lister;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ordertype_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final HashMap type = data.get(position);
        final TextView name = holder.itemView.findViewById(R.id.ordertype_name);
        name.setText(String.valueOf(type.get("name")));
        // ischecked is compared as text, so the number 1 and the string "1" both count as checked;
        // any other value gets the grey color string.
        name.setTextColor(ColorUtil.formtColor("1".equals(String.valueOf(type.get("ischecked"))) ? "#FFFF5847" : "#FF666666"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored; the listener is read at tap time, so
                // one set later also works for rows already bound.
                if (lister != null) {
                    // getAdapterPosition gives the row's current place rather than the one it was
                    // bound at; id must be numeric text or parseInt throws. The name view is
                    // passed so the caller can restyle it.
                    lister.onItemsClick(holder.getAdapterPosition(), Integer.parseInt(String.valueOf(type.get("id"))), name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnorderTypeItemCliclLister {
        void onItemsClick(int position, int order_type, TextView ordertype_name);
    }
}
