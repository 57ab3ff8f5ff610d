/*
 * Lists MyJifenListBean entries as rows with a name, a time and a points value, or one placeholder
 * row when the list is empty. An empty list reports one item of type 0. onCreateViewHolder
 * inflates the empty layout for it, and onBindViewHolder leaves it unbound. Non-empty lists get
 * one item_jifen_list row per entry, filled straight from the entry's getters.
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
import com.ixroto.jiazhengclient.bean.MyJifenListBean;

import java.util.List;

/**
 * 我的积分
 */
public class MyJifenAdapter extends RecyclerView.Adapter<MyJifenAdapter.MyHolder> {
    private Context mContext;
    private List<MyJifenListBean.ListBean> mList;
    private String mtype;
    private OnItemClickListener onItemClickListener;
    public static final int VIEW_TYPE_EMPTY = 0;//null数据
    public static final int VIEW_TYPE_ITEM = 1;//加载数据

    public MyJifenAdapter(Context mContext, List<MyJifenListBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The literal 0 matches VIEW_TYPE_EMPTY, which getItemViewType returns only for an empty
        // list.
        if (viewType == 0) {//没数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_jifen_list, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The placeholder row is not bound, because the list has no entry to read.
        if (getItemViewType(position) != 0) {
            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_time.setText(mList.get(position).getSj());
            // The points value is shown exactly as received, with no sign or unit added.
            holder.tv_jifen.setText(mList.get(position).getJf());
        }
    }

    @Override
    public int getItemCount() {
        // Zero entries give a count of 1 for the placeholder, and 3 entries give 3.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, chosen only by whether the list is empty.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;//没数据
        } else {//普通型number
            return VIEW_TYPE_ITEM;
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_time,tv_jifen;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_jifen = itemView.findViewById(R.id.tv_jifen);
            view1=itemView.findViewById(R.id.view1);
        }
    }

    /**
     * 设置回调监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,String orderNumber,String tv_zt);
    }
}
