/*
 * Lists course categories by name and highlights the row whose index matches selectPosition. A tap
 * passes the category's position, name and id to the listener. The screen records the chosen index
 * with recordSelectPosition and must then refresh the adapter to move the highlight.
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
import com.ixroto.jiazhengclient.bean.AllCourseListBean;

import java.util.List;

/**
 * 培训首页左侧：课程分类，选中的一行高亮
 */
public class ParentCourseAdapter extends RecyclerView.Adapter<ParentCourseAdapter.MyHolder> {

    private Context mContext;
    private List<AllCourseListBean.ListBean> mList;
    /**
     * Starts at -1, so no row is highlighted until a position is recorded.
     */
    private int selectPosition = -1;

    public ParentCourseAdapter(Context mContext, List<AllCourseListBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * The category drawn as selected; -1 for none.
     */
    public void recordSelectPosition(int position) {
        // This only stores the index; the highlight moves once the caller notifies the adapter,
        // for example with notifyDataSetChanged.
        selectPosition = position;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_parent, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_first_category.setText(mList.get(position).getName());
        // Set on every bind so a reused holder loses an old highlight; the selected look comes
        // from the view's selected state.
        holder.tv_first_category.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, and the name and id are looked up from mList
                // at that index.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getName(), mList.get(pos).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_first_category;

        public MyHolder(View itemView) {
            super(itemView);
            tv_first_category = itemView.findViewById(R.id.tv_first_category);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String name, String id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
