/*
 * Lists services with name, description, sold count and a Glide-loaded image, hiding view1 on the
 * last row and passing the item's id to a listener on tap. Each holder keeps its current Glide
 * target, so a rebind cancels the earlier load before starting a new one.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.NewXiaoleiListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.MyHolder> {

    private Context mContext;
    private List<NewXiaoleiListBean.ListBean> mList;

    public ServiceListAdapter(Context context, List<NewXiaoleiListBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_list, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.tv_name.setText(mList.get(position).getName());
        holder.tv_desc.setText(mList.get(position).getFwms());
        // An empty or missing ddnum shows "已售0"; otherwise the prefix is followed by the raw
        // value, so "12" shows "已售12".
        if (StringUtil.isNotEmpty(mList.get(position).getDdnum())) {
            holder.tv_yishou.setText("已售" + mList.get(position).getDdnum());
        } else {
            holder.tv_yishou.setText("已售0");
        }

        // view1 is hidden only on the final row; for example, with four items only position 3
        // hides it.
        if (position == mList.size() - 1) {
            holder.view1.setVisibility(View.GONE);
        } else {
            holder.view1.setVisibility(View.VISIBLE);
        }
        // Clearing the previous target cancels a load still pending for the item this holder
        // showed before, so a slow earlier image cannot arrive later and replace the new row's
        // image.
        Glide.with(mContext).clear(holder.imageTarget);
        // The image goes through a custom target and is set as the ImageView's background rather
        // than its image source; the target is kept on the holder for the next clear.
        holder.imageTarget = Glide.with(mContext)
                .load("https://images.housekeeping.example/" + mList.get(position).getFilePath())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.iv_image.setBackground(resource);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The id comes from the position captured at bind; the reported position is
                    // read at tap time.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_desc;
        TextView tv_yishou;
        ImageView iv_image;
        View view1;
        /**
         * The pending or finished Glide target for this holder, replaced on each bind.
         */
        SimpleTarget<Drawable> imageTarget;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_yishou = itemView.findViewById(R.id.tv_yishou);
            iv_image = itemView.findViewById(R.id.iv_image);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
