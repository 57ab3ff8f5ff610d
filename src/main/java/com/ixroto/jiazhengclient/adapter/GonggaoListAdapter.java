/*
 * Lists announcement entries from PaomadengBean.ListBean, each showing its title, creation date
 * and view count, and shows one placeholder row when the list is empty. getItemCount and
 * getItemViewType both test for an empty list, so onCreateViewHolder inflates the placeholder
 * layout for that case and onBindViewHolder leaves it unbound. A tap reports the entry's id and
 * title to an optional listener.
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
import com.ixroto.jiazhengclient.bean.PaomadengBean;

import java.util.List;

public class GonggaoListAdapter extends RecyclerView.Adapter<GonggaoListAdapter.MyHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context mContext;
    /**
     * The constructor stores the caller's list reference; after changing it, the caller must call
     * a notify method for RecyclerView to redraw.
     */
    private List<PaomadengBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    public GonggaoListAdapter(Context context, List<PaomadengBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_EMPTY occurs only when mList is empty, and then it is the only row.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gonggao, parent,false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // The placeholder row has no backing entry, so binding is skipped; reading mList here
        // would fail on an empty list.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_title_content.setText(mList.get(position).getTitle());
            holder.tv_time.setText(mList.get(position).getCreateDate());
            // The view count is joined with a fixed suffix; e.g. a count of 25 becomes "25人浏览".
            holder.tv_liulan_num.setText(mList.get(position).getLlrs()+"人浏览");
            // view1 is hidden only on the last entry and shown on every other one; both branches
            // are set because holders are recycled between rows.
            if (position == mList.size()-1){
                holder.view1.setVisibility(View.GONE);
            } else {
                holder.view1.setVisibility(View.VISIBLE);
            }
            /*
            点击事件
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Like the other adapters, this passes the current adapter position, but
                        // it reads id and title through the position captured at bind time.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getTitle());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder can appear; e.g. 0 entries
        // give a count of 1, and 3 entries give 3.
        if (mList.size() == 0) {
            return 1;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on whether the list is empty, never on the position.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title_content, tv_time, tv_liulan_num;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_title_content = itemView.findViewById(R.id.tv_title_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_liulan_num = itemView.findViewById(R.id.tv_liulan_num);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String title);
    }
}
