/*
 * Shows a list of time strings, one CheckBox per row labelled with its string, and reports row
 * taps by position through an optional listener. The adapter stores no checked state; the CheckBox
 * keeps its own, and recycled rows may carry it over.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;

import java.util.List;

public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.MyHolder> {

    private Context mContext;
    private List<String> mList;

    public SelectTimeAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_time, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // With an empty list getItemCount returns 0, so position is always within mList.
        holder.cb_time.setText(mList.get(position));
        // The click is attached to the whole row view. The position is read from
        // getAdapterPosition at tap time, so it stays current after items shift. Taps are dropped
        // while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is exactly the list size, with no placeholder row for an empty list.
        return mList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        CheckBox cb_time;

        public MyHolder(View itemView) {
            super(itemView);
            cb_time = itemView.findViewById(R.id.cb_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
