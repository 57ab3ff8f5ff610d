/*
 * Shows a list of coupons in a RecyclerView, or one placeholder row when the list is empty.
 * getItemCount and getItemViewType both check only whether the list is empty, so an empty list
 * reports one row of type VIEW_TYPE_EMPTY. onCreateViewHolder inflates the placeholder layout for
 * that row, and onBindViewHolder leaves it alone. Each real row shows the coupon's name, amount,
 * minimum spend and expiry date, with defaults for missing values. A tap on a row passes its
 * position, id and amount to the listener set through setOnItemClickListener.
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
import com.ixroto.jiazhengclient.bean.YouhuiquanListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

/**
 * 优惠券适配器
 */
public class YouhuiquanAdapter extends RecyclerView.Adapter<YouhuiquanAdapter.MyHolder> {

    private Context mContext;
    //数据源
    private List<YouhuiquanListBean.YhjListBean> mList;
    /**
     * RecycleView没有数据时占位符
     */
    public static final int VIEW_TYPE_ITEM = 1,
            VIEW_TYPE_EMPTY = 0;

    /**
     * The list reference is stored, not copied, so changes made to it by the caller appear after
     * the adapter is notified.
     */
    public YouhuiquanAdapter(Context mContext, List<YouhuiquanListBean.YhjListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This holder is never filled in, because onBindViewHolder skips the empty view type.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youhuiquan, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Only real coupon rows are bound; the placeholder row has no data behind it.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_name.setText(mList.get(position).getName());
            // An empty amount is shown as "￥0"; any other amount is shown exactly as received,
            // with no currency sign added here.
            if (StringUtil.isEmpty(mList.get(position).getMoney())) {
                holder.tv_money.setText("￥0");
            } else {
                holder.tv_money.setText(mList.get(position).getMoney());
            }
            // For example, a threshold of "100" is shown as "满100元可用".
            if (StringUtil.isEmpty(mList.get(position).getMztj())) {
                holder.tv_man_money.setText("满0元可用");
            } else {
                holder.tv_man_money.setText("满" + mList.get(position).getMztj() + "元可用");
            }
            // The expiry line is written only when a date is present.
            if (StringUtil.isNotEmpty(mList.get(position).getEndTime())) {
                holder.tv_end_time.setText("有效期至：" + mList.get(position).getEndTime());
            }

            // A new listener is attached on every bind. The position passed on is read when the
            // tap happens, while id and money come from the position bound here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(), mList.get(position).getId(),mList.get(position).getMoney());
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // With 0 coupons the count is 1, so the placeholder row can be shown; with 3 coupons the
        // count is 3.
        if (mList.size() == 0) {
            //当集合长度为0时
            return 1;
        } else {
            //当集合中有值时
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, so every real row shares
        // VIEW_TYPE_ITEM.
        if (mList.size() == 0) {

            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {

        /**
         * The views are looked up once per holder, so binding does not search the view tree again.
         */
        TextView tv_money, tv_name, tv_man_money, tv_end_time, btn_user;

        public MyHolder(View view) {
            super(view);

            tv_money = view.findViewById(R.id.tv_money);
            tv_name = view.findViewById(R.id.tv_name);
            tv_man_money = view.findViewById(R.id.tv_man_money);
            tv_end_time = view.findViewById(R.id.tv_end_time);
            btn_user = view.findViewById(R.id.btn_user);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id,String money);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
