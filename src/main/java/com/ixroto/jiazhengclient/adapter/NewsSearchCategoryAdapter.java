/*
 * Shows a list of plain strings as item_news_search_category rows in a RecyclerView, one row per
 * string. There is no placeholder row: an empty list yields 0 rows, and onCreateViewHolder
 * inflates the same layout whatever the view type. A tap passes the row's position and its
 * TextView to the listener, so the caller reads the text from the view rather than from the list.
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

public class NewsSearchCategoryAdapter extends RecyclerView.Adapter<NewsSearchCategoryAdapter.MyHolder> {

    private Context mContext;
    /**
     * Shared with the caller and read directly, so it must not be null.
     */
    private List<String> mList;
    private OnItemClickListener onItemClickListener;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    public NewsSearchCategoryAdapter(Context context, List<String> orderList) {
        this.mContext = context;
        this.mList = orderList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so an EMPTY type would still get a normal row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_search_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        getItemViewType(position);
        // Each string is shown exactly as stored in the list.
        holder.tv_content.setText(mList.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    // The TextView itself is passed, so the listener gets the text as currently
                    // displayed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.tv_content);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing here, unlike the course adapters, which show a placeholder
        // row.
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }
    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(View view, int position, TextView content);

    }

    /**
     * Replaces any earlier listener; a null value makes taps do nothing.
     */
    public void setOnItemClickListener(NewsSearchCategoryAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
