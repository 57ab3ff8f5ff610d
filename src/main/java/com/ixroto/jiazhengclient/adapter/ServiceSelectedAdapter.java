/*
 * Lists the names of the services a worker has under one category, one text row per service with
 * no click handling. ServiceYiRuZhuAdapter reuses it unchanged.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectedListBean;

import java.util.List;

/**
 * 服务人员的服务：一个分类下的服务名称
 */
public class ServiceSelectedAdapter extends RecyclerView.Adapter<ServiceSelectedAdapter.MyHolder> {

    /**
     * Protected so that subclasses can read the context and the list.
     */
    protected Context mContext;
    protected List<SelectedListBean.ListBean.ListTwoFwglBean> mList;

    public ServiceSelectedAdapter(Context mContext, List<SelectedListBean.ListBean.ListTwoFwglBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding sets only the name, so a reused row keeps no other per-item state.
        holder.tv_category.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static because it needs only the row's view and nothing from the adapter instance.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public MyHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }
}
