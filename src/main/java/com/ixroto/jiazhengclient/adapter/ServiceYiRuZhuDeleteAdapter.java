/*
 * Lists settled services as check boxes labelled with their names, so the user can pick which ones
 * to delete. The adapter stores no checked state. Each tap passes the page the row's position, the
 * service id and the CheckBox itself, and the page keeps the chosen set.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectedListBean;

import java.util.List;

/**
 * 删除已入驻的服务：每个服务一个勾选框
 */
public class ServiceYiRuZhuDeleteAdapter extends RecyclerView.Adapter<ServiceYiRuZhuDeleteAdapter.MyHolder> {

    private Context mContext;
    private List<SelectedListBean.ListBean.ListTwoFwglBean> mList;

    public ServiceYiRuZhuDeleteAdapter(Context mContext, List<SelectedListBean.ListBean.ListTwoFwglBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_delete, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.cb_delete.setText(mList.get(position).getName());
        // A click listener is used instead of a checked-change listener, so only user taps reach
        // the page. By the time onClick runs, the CheckBox has already toggled, so its isChecked
        // gives the new state.
        holder.cb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so the id matches the list as it is now.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), holder.cb_delete);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CheckBox cb_delete;

        public MyHolder(View itemView) {
            super(itemView);
            cb_delete = itemView.findViewById(R.id.cb_delete);
        }
    }

    public interface OnItemClickListener {
        /**
         * The last argument is the tapped CheckBox, so the page can read or change its checked
         * state.
         */
        void onItemClick(View view, int position, String id, CheckBox nocheckbox);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
