/*
 * Shows courses from a list of CourseListBean.ListBean entries in a RecyclerView as
 * new_item_video_course rows. An empty list still counts as one row, and getItemViewType marks it
 * VIEW_TYPE_EMPTY, so item_empty_view is inflated and binding is skipped. Each real row shows the
 * title, minutes and play count with fallbacks to zero, plus a Glide cover drawn as the image
 * view's background. A click on a row calls the registered OnItemClickListener with the view, the
 * holder's adapter position and the entry's id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.CourseListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class NewVideoCourseAdapter extends RecyclerView.Adapter<NewVideoCourseAdapter.MyHolder> {

    private Context mContext;
    /**
     * Not copied, so the caller and this adapter share one list, and it must be non-null because
     * size() is called on it directly.
     */
    private List<CourseListBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public NewVideoCourseAdapter(Context context, List<CourseListBean.ListBean> orderList) {
        this.mContext = context;
        this.mList = orderList;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty list is the only case that reaches this branch.
        if (viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(emptyView);
        } else {
            // Inflated with the constructor's context rather than the parent's, unlike the
            // placeholder.
            View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_video_course, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The placeholder row has no entry behind it, so nothing is bound there.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_course_title.setText(mList.get(position).getTitle());
            // Example: a kctime of "12" shows "12分钟" (12 minutes), and a null or empty value shows
            // "0分钟".
            if (StringUtil.isNotEmpty(mList.get(position).getKctime())) {
                holder.tv_course_minute.setText(mList.get(position).getKctime() + "分钟");
            } else {
                holder.tv_course_minute.setText("0分钟");
            }
            // An llrs of "40" shows "40次播放" (40 plays); an empty value falls back to "0次播放".
            if (StringUtil.isNotEmpty(mList.get(position).getLlrs())) {
                holder.tv_play_num.setText(mList.get(position).getLlrs() + "次播放");
            } else {
                holder.tv_play_num.setText("0次播放");
            }

            // Rounded corners of radius 10, with the decoded bitmap capped at 300 by 300.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);

            // Loading into the background via a target tied to the holder's image view, so a new
            // load on a reused row replaces the earlier one.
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

            // Set again on every bind, so the callback always refers to the entry most recently
            // bound to this holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        // The reported position is read when the row is tapped, while the id uses
                        // the position captured at bind time.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows one placeholder row instead of an empty list view.
        return (mList.size() == 0) ? 1 : mList.size();
    }

    /**
     * cl_video is looked up along with the text and image views, but binding does not use it.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_course_title;
        TextView tv_course_minute;
        TextView tv_play_num;
        ImageView iv_course_img;
        ImageView iv_play;
        ConstraintLayout cl_video;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
            tv_course_minute = itemView.findViewById(R.id.tv_course_minute);
            tv_play_num = itemView.findViewById(R.id.tv_play_num);

            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            iv_play = itemView.findViewById(R.id.iv_play);
            cl_video = itemView.findViewById(R.id.cl_video);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type; the type only tells apart an empty list from a non-empty one.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }

    }

    /**
     * Receives the tapped view, its adapter position and the course id as a string.
     */
    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(View view, int position, String id);

    }

    /**
     * Replaces any earlier listener; until one is set, taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
