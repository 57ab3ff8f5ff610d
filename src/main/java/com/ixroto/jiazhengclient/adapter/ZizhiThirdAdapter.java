/*
 * Lists the qualification items of one category in a nested RecyclerView. Each row shows a
 * description. If the item has an image path, Glide loads that path, joined to a fixed base
 * address, into iv_zheng, and the upload area rl_image is hidden. Otherwise iv_zheng is removed
 * from the layout and rl_image is shown. Taps on either image view go to the "paizhao" listener,
 * and taps on tv_look go to the other listener. Both listeners receive the view, the adapter
 * position and the row's rl_zizhi container. When no listener has been set, taps do nothing.
 */
package com.ixroto.jiazhengclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

/**
 * 资质列表适配器(第三列表)
 */
public class ZizhiThirdAdapter extends RecyclerView.Adapter<ZizhiThirdAdapter.MyHolder> {
    private Context mContext;
    //数据源
    private List<AllCategoryListBean.ListBean.ListTwoFwglBean.ZzListBean> mList;
    private int selection;


    public ZizhiThirdAdapter(Context mContext, List<AllCategoryListBean.ListBean.ListTwoFwglBean.ZzListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zizhi_trird, parent, false);
        return new MyHolder(view);
    }

    /**
     * The lint suppression covers the unused value returned by Glide's into call.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        holder.tv_desc.setText(mList.get(i).getMiaoshu());
        // For example, an image path of "a.jpg" is requested as the base address followed by
        // "a.jpg".
        if (StringUtil.isNotEmpty(mList.get(i).getZztp())) {

            // The SimpleTarget callback runs once the drawable is ready and sets it as the view's
            // background, not its image source.
            Glide.with(mContext).load("https://images.example/" + mList.get(i).getZztp())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.iv_zheng.setBackground(resource);
                        }
                    });

            // rl_image is made INVISIBLE, so it keeps its space in the layout; the else branch
            // uses GONE, which removes iv_zheng from the layout entirely.
            holder.iv_zheng.setVisibility(View.VISIBLE);
            holder.rl_image.setVisibility(View.INVISIBLE);

        } else {
            holder.iv_zheng.setVisibility(View.GONE);
            holder.rl_image.setVisibility(View.VISIBLE);
        }


        // The image and the upload area share one callback; the view argument tells the caller
        // which of the two was tapped.
        holder.iv_zheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPaizhaoItemClickListener != null) {
                    // getAdapterPosition is read at tap time and returns RecyclerView.NO_POSITION
                    // (-1) if the item is no longer in the adapter.
                    onPaizhaoItemClickListener.onItemClick(view, holder.getAdapterPosition(), holder.rl_zizhi);
                }
            }
        });
        holder.rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPaizhaoItemClickListener != null) {
                    onPaizhaoItemClickListener.onItemClick(view, holder.getAdapterPosition(), holder.rl_zizhi);
                }
            }
        });


        // The look button reports to onItemClickListener, not to the paizhao listener.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), holder.rl_zizhi);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // There is no placeholder row, so an empty list shows nothing.
        return mList.size();
    }

    /**
     * 记录选中的位置
     */

    public void recordSelectPosition(int selection) {
        this.selection = selection;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * rl_zizhi is passed to both listeners as rl_right, so callers can act on this row's
         * container.
         */
        RelativeLayout rl_zizhi;
        TextView tv_look;
        RelativeLayout rl_image;
        TextView tv_desc;
        ImageView iv_zheng, iv_upload_zheng;


        public MyHolder(View view) {
            super(view);
            rl_zizhi = view.findViewById(R.id.rl_zizhi);
            tv_look = view.findViewById(R.id.tv_look);
            rl_image = view.findViewById(R.id.rl_image);
            tv_desc = view.findViewById(R.id.tv_desc);
            iv_zheng = view.findViewById(R.id.iv_zheng);
            iv_upload_zheng = view.findViewById(R.id.iv_upload_zheng);
        }
    }


    /**
     * Both listeners use the same interface; which one fires depends only on the view that was
     * tapped.
     */
    private OnItemClickListener onPaizhaoItemClickListener;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RelativeLayout rl_right);
    }

    public void setChildOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPaizhaoChildOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onPaizhaoItemClickListener = OnItemClickListener;

    }
}
