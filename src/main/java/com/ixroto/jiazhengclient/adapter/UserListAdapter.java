/*
 * Lists the contacts for an order by name and phone. A tap returns the position and that contact's
 * phone number to the page through OnItemClickListener.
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
import com.ixroto.jiazhengclient.bean.UserListBean;

import java.util.List;

/**
 * 订单联系人：点击一人，回传其电话
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyHolder> {

    private Context mContext;
    private List<UserListBean.ListBean> mList;

    public UserListAdapter(Context mContext, List<UserListBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).getName());
        holder.tv_phone.setText(mList.get(position).getPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so the phone returned belongs to the
                    // contact now at that row, not the one present at bind time.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()).getPhone());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // never touches the list.
        return mList == null ? 0 : mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_phone;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
        }
    }

    public interface OnItemClickListener {
        /**
         * strData carries the phone number of the tapped contact.
         */
        void onItemClick(View v, int position, String strData);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
