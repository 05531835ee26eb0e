/*
 * Binds the owner's list of fan maps to rows of myfans_item_layout, one row per map. The adapter
 * keeps the list it was given rather than a copy. The owner therefore changes that list in place
 * and calls notifyDataSetChanged(), and getItemCount() reads its current size.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per fan: avatar, nickname, level, join time, their orders and earnings.
 */
public class MyFansListAdapter extends RecyclerView.Adapter<MyFansListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Same instance as the owner's list. Rows reflect its contents at bind time.
     */
    private final ArrayList<HashMap> fans;

    public MyFansListAdapter(Context context, ArrayList<HashMap> fans) {
        this.context = context;
        this.fans = fans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.myfans_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each field is read by key from the fan's map. Time, orders and earnings get a text label
        // in front of the raw value.
        HashMap fan = fans.get(position);
        // Glide loads the avatar address, as a string, into the row's image.
        Glide.with(context).load(String.valueOf(fan.get("avatar"))).into(holder.avatar);
        holder.nickname.setText(String.valueOf(fan.get("nickname")));
        holder.level.setText(String.valueOf(fan.get("level_name")));
        holder.time.setText("加入时间：" + fan.get("join_time"));
        holder.orders.setText("订单：" + fan.get("orders"));
        holder.earnings.setText("总赚：" + fan.get("earnings"));
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    /**
     * Finds the six row views once for each inflated row, so binding only sets their contents.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView level;
        TextView time;
        TextView orders;
        TextView earnings;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.fans_item_avatar);
            nickname = itemView.findViewById(R.id.fans_item_nickname);
            level = itemView.findViewById(R.id.fans_item_level);
            time = itemView.findViewById(R.id.fans_item_time);
            orders = itemView.findViewById(R.id.fans_item_orders);
            earnings = itemView.findViewById(R.id.fans_item_earnings);
        }
    }
}
