/*
 * Shows a list of MyZhangdanFlowListBean.ListBean entries in a RecyclerView, with a single
 * placeholder row when the list is empty. getItemCount and getItemViewType both look only at the
 * list size, so an empty list yields one VIEW_TYPE_EMPTY row that inflates item_empty_view and
 * gets no binding. A non-empty list yields one item_zhangdan_list row per entry, and
 * onBindViewHolder writes that entry's title, time, amount and name into the holder's text views.
 * The list is kept by reference, so changes made by the caller appear once the adapter is
 * notified.
 */
package com.ixroto.jiazhengclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.MyZhangdanFlowListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class MyZhangdanFlowAdapter extends RecyclerView.Adapter<MyZhangdanFlowAdapter.MyHolder> {

    private Context mContext;
    /**
     * Shared with the caller and read on every count and bind, so it must not be null.
     */
    private List<MyZhangdanFlowListBean.ListBean> mList;
    private String mtype;

    private OnItemClickListener onItemClickListener;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public MyZhangdanFlowAdapter(Context context, List<MyZhangdanFlowListBean.ListBean> orderList) {
        this.mContext = context;
        this.mList = orderList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only produced when the list is empty, because getItemViewType ignores the position.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(emptyView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_zhangdan_list, parent, false);
            return new MyHolder(view);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Placeholder rows have nothing to bind, and reading mList here would fail on an empty
        // list.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            // An empty title leaves the text view untouched, so a reused holder keeps whatever
            // title it showed before.
            if (StringUtil.isNotEmpty(mList.get(position).getTitle())) {
                holder.tv_name.setText(mList.get(position).getTitle());
            }
            // "0" selects color0000 and "1" selects colorff50; any other value leaves the amount's
            // current color, which may come from an earlier row.
            if (StringUtil.isNotEmpty(mList.get(position).getUpDown())) {
                if (mList.get(position).getUpDown().equals("0")) {
                    holder.tv_jifen.setTextColor(mContext.getResources().getColor(R.color.color0000));
                } else if (mList.get(position).getUpDown().equals("1")) {
                    holder.tv_jifen.setTextColor(mContext.getResources().getColor(R.color.colorff50));

                }
            }
            // Time and amount are set even when empty, unlike the title.
            holder.tv_time.setText(mList.get(position).getSj());
            holder.tv_jifen.setText(mList.get(position).getJe());

            holder.tv_content.setText(mList.get(position).getName());

        }

    }

    @Override
    public int getItemCount() {
        // An empty list still reports 1 so the placeholder row can be shown; for example, 0
        // entries gives 1 row and 3 entries gives 3 rows.
        return (mList.size() == 0) ? 1 : mList.size();
    }

    /**
     * Looks up the views once per holder; on the placeholder layout these lookups are never read,
     * because binding skips that row type.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        TextView tv_time;
        TextView tv_content;
        TextView tv_jifen;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_jifen = itemView.findViewById(R.id.tv_jifen);
            view1 = itemView.findViewById(R.id.view1);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position is not used, so every row has the same type, and EMPTY can only occur at
        // position 0 of an empty list.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }
    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(View view, int position, String shopName, String id);

    }

    /**
     * Stores the callback for later use; passing null clears it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
