/*
 * Shows the home page package deals as one image each, loaded with Glide from each item's file
 * path. A tap reports only the row position to the listener, and the listener looks up the package
 * in its own list. With no listener set, taps do nothing.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.DabaotehuiBean;

import java.util.List;

/**
 * 首页大包特惠：每个套餐一张图，点击打开套餐详情
 */
public class HomeTehuiAdapter extends RecyclerView.Adapter<HomeTehuiAdapter.MyHolder> {

    private Context mContext;
    private List<DabaotehuiBean.ListBean> mList;

    public HomeTehuiAdapter(Context mContext, List<DabaotehuiBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tehui, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The file path is appended to a fixed image host; an empty path loads just the host.
        Glide.with(mContext).load("https://img.homeservice.example/" + mList.get(position).getFilePath()).into(holder.iv_tehui);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the position matches the current
                    // list even after the holder has been moved.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_tehui;

        public MyHolder(View itemView) {
            super(itemView);
            iv_tehui = itemView.findViewById(R.id.iv_tehui);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
