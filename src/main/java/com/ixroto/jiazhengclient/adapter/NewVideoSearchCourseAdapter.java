/*
 * Shows course search results from a list of CourseSearchListBean.ListBean entries in a
 * RecyclerView. When there are no results, the count is forced to 1 and that row is typed
 * VIEW_TYPE_EMPTY, so it inflates item_empty_view and stays unbound. Each result otherwise becomes
 * an item_video_course row with title, minutes, play count and a rounded Glide cover set as the
 * image background. The registered listener gets a tapped row's adapter position and the result's
 * id.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.CourseSearchListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class NewVideoSearchCourseAdapter extends RecyclerView.Adapter<NewVideoSearchCourseAdapter.MyHolder> {

    private Context mContext;
    /**
     * The caller's list, read directly on every call, so it must not be null.
     */
    private List<CourseSearchListBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public NewVideoSearchCourseAdapter(Context context, List<CourseSearchListBean.ListBean> orderList) {
        this.mContext = context;
        this.mList = orderList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This branch only runs for an empty list, because the row type ignores the position.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(emptyView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_course, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Binding is skipped for the placeholder, where the list has no entry to read.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_course_title.setText(mList.get(position).getTitle());
            // The "分钟" (minutes) suffix is added to the stored value, and an empty value becomes
            // "0分钟".
            if (StringUtil.isNotEmpty(mList.get(position).getKctime())) {
                holder.tv_course_minute.setText(mList.get(position).getKctime() + "分钟");
            } else {
                holder.tv_course_minute.setText("0分钟");
            }
            // Same fallback for the play count: "次播放" (plays) is added, and an empty value shows
            // "0次播放".
            if (StringUtil.isNotEmpty(mList.get(position).getLlrs())) {
                holder.tv_play_num.setText(mList.get(position).getLlrs() + "次播放");
            } else {
                holder.tv_play_num.setText("0次播放");
            }

            // Each cover is decoded at 300×300 with corners rounded by 10, whatever the source
            // size.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);

            // The drawable goes to the background through a target tied to the image view, so
            // rebinding the row cancels any earlier load still in flight.
            Glide.with(mContext)
                    .load("https://cdn.example/" + mList.get(position).getFilePath())
                    .apply(options)
                    .into(new ViewTarget<ImageView, Drawable>(holder.iv_course_img) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            //动态设置ImageView的Drawable属性
                            holder.iv_course_img.setBackground(resource);
                        }
                    });

            // Rebinding replaces the listener, so a tap never uses data from a row the holder
            // showed earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        // The position is current at tap time, but the id is taken from the
                        // bind-time position, so the two can differ if the list changed without a
                        // rebind.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns at least 1, so the empty-results placeholder always has a row.
        return (mList.size() == 0) ? 1 : mList.size();
    }

    /**
     * Caches the row's views once; iv_play is looked up but nothing here changes it.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_course_title;
        TextView tv_course_minute;
        TextView tv_play_num;
        ImageView iv_course_img;
        ImageView iv_play;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
            tv_course_minute = itemView.findViewById(R.id.tv_course_minute);
            tv_play_num = itemView.findViewById(R.id.tv_play_num);

            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list makes the single row EMPTY; otherwise every row is ITEM.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }
    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(View view, int position, String id);
    }

    /**
     * Keeps only the latest listener; with none set, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
