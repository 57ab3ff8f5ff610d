/*
 * Binds a list of banks, each row showing the bank's name and its logo loaded with Glide. A tap
 * hands the bank's id, name and image file to the listener set through setOnItemClickListener;
 * with no listener set, taps do nothing.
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

import com.bumptech.glide.Glide;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.BankBean;

import java.util.List;

/**
 * 选择银行：点击一家，回传其编号、名称与图标
 */
public class BankAdapter extends RecyclerView.Adapter<BankAdapter.MyHolder> {

    private Context mContext;
    private List<BankBean.ListBean> mList;

    public BankAdapter(Context mContext, List<BankBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The row's bank is kept for the click closure, so a tap reports the bank bound at this
        // position.
        BankBean.ListBean bank = mList.get(position);
        holder.tv_bank_name.setText(bank.getName());
        // getFile is a path that is appended to the fixed image host.
        Glide.with(mContext).load("https://images.example/" + bank.getFile()).into(holder.iv_bank);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position comes from getAdapterPosition at tap time, while the id, name
                    // and file come from the bank bound here.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), bank.getId(), bank.getName(), bank.getFile());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_bank;
        TextView tv_bank_name;

        public MyHolder(View itemView) {
            super(itemView);
            iv_bank = itemView.findViewById(R.id.iv_bank);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, String id, String name, String file);
    }

    /**
     * It stays null until set, and every click checks for that.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
