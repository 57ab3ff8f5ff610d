/*
 * Lists dates as text rows and highlights the row at selectPosition. A tap on the text reports the
 * row position to the listener, and the screen calls recordSelectPosition and refreshes to move
 * the highlight. ChildTimeAdapter reuses this class for time slots.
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

/**
 * 预约日期：一行一个，选中的一行高亮
 */
public class ParentTimeAdapter extends RecyclerView.Adapter<ParentTimeAdapter.MyHolder> {

    private Context mContext;
    private List<String> mList;
    /**
     * The default of -1 matches no row, so nothing is highlighted at first.
     */
    private int selectPosition = -1;

    public ParentTimeAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * The row drawn as selected; -1 for none.
     */
    public void recordSelectPosition(int position) {
        // Only the index is stored; the caller must notify the adapter for the highlight to move.
        selectPosition = position;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_time, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_time.setText(mList.get(position));
        // Set on every bind so a reused holder does not keep an old highlight.
        holder.tv_time.setSelected(position == selectPosition);
        // The listener is set on the text view, not the whole row, so taps on the row's padding
        // outside the text are not reported.
        holder.tv_time.setOnClickListener(new View.OnClickListener() {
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
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_time;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
