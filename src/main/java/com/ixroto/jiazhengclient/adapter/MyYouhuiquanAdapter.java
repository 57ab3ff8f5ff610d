/*
 * Shows coupon rows from YhjListBean entries, or one placeholder row when the list is empty. Each
 * row shows the name, an amount, a minimum-spend line and an expiry line. Missing amounts and
 * thresholds fall back to 0, and a missing expiry leaves the line blank. mType decides whether the
 * use button is hidden. A tap sends the entry's id and money to the listener.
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
import com.ixroto.jiazhengclient.bean.MyYouhuiquanListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyYouhuiquanAdapter extends RecyclerView.Adapter<MyYouhuiquanAdapter.MyHolder> {
    private Context mContext;
    private List<MyYouhuiquanListBean.YhjListBean> mList;
    private OnItemClickListener onItemClickListener;
    public static final int VIEW_TYPE_EMPTY = 0;//null数据
    public static final int VIEW_TYPE_ITEM = 1;//加载数据
    /**
     * Context string set by the caller. It must not be null, because equals is called on it while
     * binding.
     */
    private String mType;

    public MyYouhuiquanAdapter(Context mContext, List<MyYouhuiquanListBean.YhjListBean> list,String mType) {
        this.mContext = mContext;
        this.mList = list;
        this.mType=mType;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 only occurs for an empty list, and it gets the shared empty layout.
        if (viewType == 0) {//没数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youhuiquan, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The placeholder row is not bound, since there is no entry at position 0.
        if (getItemViewType(position) != 0) {
            holder.tv_name.setText(mList.get(position).getYhjName());
            // An empty amount shows as ￥0. Otherwise the raw value gets the ￥ prefix, so 20 shows
            // as ￥20.
            if(StringUtil.isEmpty(mList.get(position).getMoney())){
                holder.tv_money.setText("￥0");
            }else{
                holder.tv_money.setText("￥"+mList.get(position).getMoney());
            }
            // The threshold is wrapped in the 满…元可用 label, and an empty threshold is shown as 0.
            if(StringUtil.isEmpty(mList.get(position).getMztj())){
                holder.tv_man_money.setText("满0元可用");
            }else{
                holder.tv_man_money.setText("满"+mList.get(position).getMztj()+"元可用");
            }
            // The expiry line is set only when an end time exists. Otherwise the text view is
            // cleared.
            if(StringUtil.isNotEmpty(mList.get(position).getEndTime())){
                holder.tv_end_time.setText("有效期至："+mList.get(position).getEndTime());
            }else{
                holder.tv_end_time.setText("");
            }
            // Only for "myyouhuiquan" is the button hidden; other types keep the visibility it was
            // inflated with.
            if(mType.equals("myyouhuiquan")){
                holder.btn_user.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The id and money come from the entry at the bound position, as strings,
                        // unformatted.
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(),mList.get(position).getId(),mList.get(position).getMoney());
                    }
                }
            });
        }

    }
    /**
     * Formats epoch milliseconds with a four-digit year, month, day and 24-hour time in the
     * default time zone. A new formatter is made on each call, because SimpleDateFormat instances
     * are not thread-safe and are not shared.
     */
    public static String getStrTime(long timeStamp){
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeString = sdf.format(new Date(timeStamp));
        return timeString;
    }
    @Override
    public int getItemCount() {
        // An empty list counts as 1 so the placeholder shows; 2 coupons count as 2.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;//没数据
        } else {//普通型number
            return VIEW_TYPE_ITEM;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_money, tv_name, tv_man_money, tv_end_time, btn_user;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_man_money = itemView.findViewById(R.id.tv_man_money);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            btn_user = itemView.findViewById(R.id.btn_user);
        }
    }

    /**
     * 设置回调监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's position with its coupon id and money values.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String money);
    }
}
