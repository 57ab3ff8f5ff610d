/*
 * Shows the courses of the chosen category as image-and-title rows and passes a tapped course's
 * position and id to the page. The list uses a bounded wildcard type, so VideoThirdAdapter and
 * WeikeThirdAdapter can pass lists of their own course beans, which must extend ListTwkcBean. A
 * row is marked with View.setSelected when it matches selectPosition. Only recordSelectPosition
 * changes that field; a tap never moves it.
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
import com.ixroto.jiazhengclient.bean.AllCourseListBean;

import java.util.List;

/**
 * 培训首页：所选分类下的图文课程，点击打开课程详情
 */
public class TuwenThirdAdapter extends RecyclerView.Adapter<TuwenThirdAdapter.MyHolder> {

    private Context mContext;
    private List<? extends AllCourseListBean.ListBean.ListTwkcBean> mList;
    /**
     * -1 matches no row, so nothing is marked until the page records a position.
     */
    private int selectPosition = -1;

    public TuwenThirdAdapter(Context mContext, List<? extends AllCourseListBean.ListBean.ListTwkcBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * The course drawn as selected; -1 for none.
     */
    public void recordSelectPosition(int position) {
        // Only stores the value. On-screen rows show the change only after they are rebound.
        selectPosition = position;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_third, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_course_title.setText(mList.get(position).getTitle());
        holder.itemView.setSelected(position == selectPosition);
        // The image address is the fixed course host prefix with the item's file path appended as
        // it is.
        Glide.with(mContext).load("https://cdn.example/" + mList.get(position).getFilePath()).into(holder.iv_course_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. Unlike a selection list, the tap leaves
                // selectPosition alone and triggers no refresh.
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_course_image;
        TextView tv_course_title;

        public MyHolder(View itemView) {
            super(itemView);
            iv_course_image = itemView.findViewById(R.id.iv_course_image);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String strid);
    }

    private OnItemClickListener onItemClickListener;

    public void setChildOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
