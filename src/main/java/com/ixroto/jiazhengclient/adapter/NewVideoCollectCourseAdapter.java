/*
 * Shows collected courses from a list of CollectCourseListBean.ListBean entries in a RecyclerView.
 * If the list is empty, getItemCount returns 1 and getItemViewType returns VIEW_TYPE_EMPTY, so one
 * unbound item_empty_view row appears. Otherwise each entry becomes an item_video_course row that
 * shows the course name, minutes, play count and a rounded cover image loaded with Glide. Tapping
 * a row hands its adapter position and course id to the listener registered through
 * setOnItemClickListener.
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
import com.ixroto.jiazhengclient.bean.CollectCourseListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class NewVideoCollectCourseAdapter extends RecyclerView.Adapter<NewVideoCollectCourseAdapter.MyHolder> {

    private Context mContext;
    /**
     * Held by reference from the constructor and must not be null; its size drives both the count
     * and the row type.
     */
    private List<CollectCourseListBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public NewVideoCollectCourseAdapter(Context context, List<CollectCourseListBean.ListBean> orderList) {
        this.mContext = context;
        this.mList = orderList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is EMPTY only for an empty list, and the placeholder has no data to show.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(emptyView);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_collect_course, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Skipping placeholder rows keeps mList.get from being called on an empty list.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            // Uses the kcName field, while the other course adapters use the title.
            holder.tv_course_title.setText(mList.get(position).getKcName());
            // Adds the "分钟" (minutes) suffix; a null or empty value shows "0分钟", so the text never
            // ends up blank.
            if (StringUtil.isNotEmpty(mList.get(position).getKctime())) {
                holder.tv_course_minute.setText(mList.get(position).getKctime() + "分钟");
            } else {
                holder.tv_course_minute.setText("0分钟");
            }
            // The play count gets the "次播放" (plays) suffix, and an empty value falls back to 0 in
            // the same way as the minutes.
            if (StringUtil.isNotEmpty(mList.get(position).getLlrs())) {
                holder.tv_play_num.setText(mList.get(position).getLlrs() + "次播放");
            } else {
                holder.tv_play_num.setText("0次播放");
            }

            // Corner radius 10 and a 300×300 decode size apply to every cover, whatever the size
            // of the source image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);

            // The image is set as the view background through a target tied to the ImageView, so
            // the previous request is cancelled when the holder is rebound.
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

            // A new listener replaces the old one on every bind, so a recycled holder never
            // reports the id of a row it showed earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        // The position comes from the holder when tapped, but the id comes from
                        // the bind-time position, so both refer to the same entry only while the
                        // list is unchanged since binding.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getKcId());
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Never returns 0, because an empty list still needs its placeholder row.
        return (mList.size() == 0) ? 1 : mList.size();
    }

    /**
     * Image and text views are looked up once per holder; iv_play is found but not otherwise
     * touched in this adapter.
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
        // Depends only on whether the list is empty, never on the position.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }

    /**
     * The id passed is the entry's kcId, not its row position.
     */
    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(View view, int position, String id);

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
