/*
 * Shows a list of strings, one per row in a single TextView, and reports taps on that text through
 * an optional OnItemClickListener with the row's current adapter position. An empty list is shown
 * as one placeholder row from the empty-view layout, which gets no text and no listener.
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

import java.util.List;

public class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.MyHolder>{
    private Context mContext;
    /**
     * The caller's list is kept as given; its size decides between the placeholder and real rows.
     */
    private List<String> mList;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private OnItemClickListener onItemClickListener;

    public TimeListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reached only with an empty list, since getItemViewType returns EMPTY only in that case.
        if (viewType == VIEW_TYPE_EMPTY) {
            // 在MyHolder中创建空视图的布局，并传递给MyHolder的构造函数
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        }else {
//            1.在viewholder中加载布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_time, parent, false);
            MyHolder myholder=new MyHolder(view);
            return myholder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_EMPTY:
                //暂时什么都不写
                break;
            default:
                // The listener is attached to tv_time rather than itemView, so taps on the row
                // outside that text are not reported by this adapter.
                holder.tv_time.setText(mList.get(position));

                holder.tv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // getAdapterPosition is read at click time, so the reported index
                            // follows later inserts and removals; it is RecyclerView.NO_POSITION
                            // (-1) if the holder is no longer bound.
                            onItemClickListener.onItemClick(v,holder.getAdapterPosition());
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row when the list is empty; getItemViewType then marks that row EMPTY.
        if (mList.size() == 0){
            return 1;
        }
        return mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    //    自定义一个内部类继承RecyclerView.ViewHolder
    class MyHolder extends RecyclerView.ViewHolder{
        TextView tv_time;
        /**
         * Also used for the empty layout, where tv_time can be null; binding skips that type.
         */
        public MyHolder(View itemView) {
            super(itemView);
//            绑定控件的id
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Replaces any earlier listener; null turns click reports off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
