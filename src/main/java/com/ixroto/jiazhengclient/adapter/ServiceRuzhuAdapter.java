/*
 * Lists the services under one category as name cards for the settling-in screen. The adapter
 * keeps no record of which services are selected. A tap hands the page the row's position, the
 * service id and that row's check image, so the page itself toggles the card's look and owns the
 * selection.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.List;

/**
 * 服务入驻：一个分类下的服务卡片，点击切换选中（由页面改卡片边框与勾）
 */
public class ServiceRuzhuAdapter extends RecyclerView.Adapter<ServiceRuzhuAdapter.MyHolder> {

    private Context mContext;
    private List<AllCategoryListBean.ListBean.ListTwoFwglBean> mList;

    public ServiceRuzhuAdapter(Context mContext, List<AllCategoryListBean.ListBean.ListTwoFwglBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_ruzhu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding sets only the name and the click handling; the check image is left as the page
        // last set it.
        holder.tv_name.setText(mList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the list as it is now even if
                // items moved since binding.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    // img_select is the view inside this very row, so the page can show or hide
                    // the check mark without looking the row up.
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), holder.img_select);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView img_select;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_select = itemView.findViewById(R.id.img_select);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the row's position, the service id, and the row's check image for the page to
         * update.
         */
        void onItemClick(View v, int position, String id, ImageView img_select);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
