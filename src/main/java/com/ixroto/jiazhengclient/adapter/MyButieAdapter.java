/*
 * Lists MyButieListBean entries as rows with a time, an online duration and an amount, or one
 * placeholder row when the list is empty. getItemCount, getItemViewType and onCreateViewHolder
 * treat the empty case the same way: one item of type 0, inflated from the empty layout and never
 * bound. Non-empty lists show one zhangdan-style row per entry, with no divider under the last
 * one.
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
import com.ixroto.jiazhengclient.bean.MyButieListBean;

import java.util.List;

/**
 * 我的补贴
 */
public class MyButieAdapter extends RecyclerView.Adapter<MyButieAdapter.MyHolder> {
    private Context mContext;
    private List<MyButieListBean.ListBean> mList;
    private String mtype;
    private OnItemClickListener onItemClickListener;
    public static final int VIEW_TYPE_EMPTY = 0;//null数据
    public static final int VIEW_TYPE_ITEM = 1;//加载数据

    public MyButieAdapter(Context mContext, List<MyButieListBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The literal 0 here is VIEW_TYPE_EMPTY, which only occurs for an empty list.
        if (viewType == 0) {//没数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhangdan_list, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The placeholder row has no data, so binding is skipped for it.
        if (getItemViewType(position) != 0) {
            holder.tv_name.setText(mList.get(position).getSj());
            // The value from getSc sits between a fixed prefix and an hours suffix, so 5 shows as
            // 在线：5小时.
            holder.tv_time.setText("在线："+mList.get(position).getSc()+"小时");
            // The amount always gets a leading plus sign, so 12 shows as +12.
            holder.tv_jifen.setText("+"+mList.get(position).getJe());
            // No divider is drawn under the last row.
            if(position==mList.size()-1){
                holder.view1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as 1 item so the placeholder appears; 4 entries count as 4.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;//没数据
        } else {//普通型number
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * view1 is the divider line below a row.
     */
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
