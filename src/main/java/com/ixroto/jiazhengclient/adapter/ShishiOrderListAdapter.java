/*
 * Binds a list of order beans to RecyclerView rows, or shows a single empty-view row when the list
 * is empty. Each bind fills the avatar, names, service time, a level badge, one of three address
 * layouts and the income lines. It then starts a per-holder CountDownTimer toward the order's
 * djsTime deadline, which keeps the apply button's countdown text and click handler live until the
 * deadline passes and the button turns grey. Row actions go out through three optional
 * OnItemClickListener callbacks set by the setters, while a tap on the item layout opens
 * ShishiOrderActivity directly with the order's fields as extras. Every rebind and onViewRecycled
 * cancel the holder's timer, so a countdown never writes into a reused row.
 */
package com.ixroto.jiazhengclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.ShishiOrderActivity;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class ShishiOrderListAdapter extends RecyclerView.Adapter<ShishiOrderListAdapter.MyHolder> {
    private Context mContext;
    /**
     * The caller's list object is kept as given, so the owner can change it and then notify the
     * adapter; its size alone decides between the placeholder and real rows.
     */
    private List<ShishiOrderListBean.ListBean> mList;

    /**
     * Returned by getItemViewType: EMPTY for every position when mList is empty, otherwise ITEM
     * for every position.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Fired by a tap on the whole row view (itemView).
     */
    private OnItemClickListener onLookItemClickListener;
    /**
     * Fired by tv_have, but only once a countdown tick has attached the handler; it is removed
     * when the deadline passes or has already passed.
     */
    private OnItemClickListener onHaveItemClickListener;
    /**
     * Fired by tv_not_have; this handler is attached on every item bind, whether or not a
     * countdown is running.
     */
    private OnItemClickListener onNotHaveItemClickListener;

    public ShishiOrderListAdapter(Context mContext, List<ShishiOrderListBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    //    自定义一个内部类继承RecyclerView.ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ImageView iv_touxiang;

        TextView tv_order_name;

        TextView tv_status;

        TextView tv_shijian;

        ImageView iv_send_address;

        TextView tv_send_address;

        ImageView iv_shou_address;

        TextView tv_shou_address;

        ImageView iv_service_address;

        TextView tv_service_address;

        TextView subsidy_money_tv;

        TextView tv_order_money;

        TextView tv_have;

        TextView tv_not_have;

        ImageView iv_level;

        RelativeLayout item;

        /**
         * Null until the first bind with a future deadline; afterwards it holds the most recently
         * started timer, even after that timer has finished.
         */
        CountDownTimer timer;

        /**
         * Runs for both layouts, so in an empty-view holder any id missing from that layout leaves
         * its field null; binding never reads these fields for the empty type.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
//            绑定控件的id
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_shijian = itemView.findViewById(R.id.tv_shijian);
            iv_send_address = itemView.findViewById(R.id.iv_send_address);
            tv_send_address = itemView.findViewById(R.id.tv_send_address);
            iv_shou_address = itemView.findViewById(R.id.iv_shou_address);
            tv_shou_address = itemView.findViewById(R.id.tv_shou_address);
            iv_service_address = itemView.findViewById(R.id.iv_service_address);
            tv_service_address = itemView.findViewById(R.id.tv_service_address);
            subsidy_money_tv = itemView.findViewById(R.id.subsidy_money_tv);
            tv_order_money = itemView.findViewById(R.id.tv_order_money);
            tv_have = itemView.findViewById(R.id.tv_have);
            tv_not_have = itemView.findViewById(R.id.tv_not_have);
            iv_level = itemView.findViewById(R.id.iv_level);
            item = itemView.findViewById(R.id.item);
        }
    }


    /**
     * One callback shape for all three row actions: position is the holder's adapter position at
     * click time, and id is the order id of the bound row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id);
    }


    //    和inflate布局文件，相当于listview中getview的view
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so this branch is taken only when the list is
        // empty.
        if (viewType == VIEW_TYPE_EMPTY) {
            // 在MyHolder中创建空视图的布局，并传递给MyHolder的构造函数
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        } else {
//            1.在viewholder中加载布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shishi_order_list, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }
    }

    //    绑定控件数据
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Re-asks getItemViewType, so a placeholder holder receives no data and no listeners.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_EMPTY:
                //暂时什么都不写
                break;
            default:

                // The avatar URL is a fixed prefix plus getHeadImg(); the placeholder image shows
                // until loading ends, and the result is cropped to a circle.
                Glide.with(mContext).load("https://images.example/" + mList.get(position).getHeadImg()).centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.touxiang_example).into(holder.iv_touxiang);

                holder.tv_name.setText(mList.get(position).getPname());
                holder.tv_order_name.setText(mList.get(position).getSname());
                holder.tv_shijian.setText(mList.get(position).getServerTime());
                // Level strings "1" to "4" each select a badge drawable; an empty level or any
                // other value sets nothing on iv_level.
                if (StringUtil.isNotEmpty(mList.get(position).getPlevel())){
                    if (mList.get(position).getPlevel().equals("1")){
                        holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_bai));
                    }else if (mList.get(position).getPlevel().equals("2")){
                        holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_zi));
                    }else if (mList.get(position).getPlevel().equals("3")){
                        holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_huang));
                    }else if (mList.get(position).getPlevel().equals("4")){
                        holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_bo));
                    }
                }
                // Chooses one of three address layouts: a non-empty addressTitle shows only the
                // service address; otherwise codes 05001, 05002 and 05003 show only the start
                // address; any other code shows both start and end. Each branch sets every address
                // view's visibility explicitly, because holders are reused.
                if (StringUtil.isNotEmpty(mList.get(position).getAddressTitle())) {
                    holder.iv_send_address.setVisibility(View.GONE);
                    holder.tv_send_address.setVisibility(View.GONE);
                    holder.iv_shou_address.setVisibility(View.GONE);
                    holder.tv_shou_address.setVisibility(View.GONE);
                    holder.iv_service_address.setVisibility(View.VISIBLE);
                    holder.tv_service_address.setVisibility(View.VISIBLE);
                    holder.tv_service_address.setText("服务地址：" + mList.get(position).getAddressTitle());

                } else if (mList.get(position).getCode().equals("05001")||mList.get(position).getCode().equals("05002")||mList.get(position).getCode().equals("05003")) {
                    holder.iv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setText("开始地址：" + mList.get(position).getAddressStart());

                    holder.iv_shou_address.setVisibility(View.GONE);
                    holder.tv_shou_address.setVisibility(View.GONE);
                    // The end-address text is filled even though it stays hidden in this branch.
                    holder.tv_shou_address.setText("结束地址：" + mList.get(position).getAddressEnd());

                    holder.iv_service_address.setVisibility(View.GONE);
                    holder.tv_service_address.setVisibility(View.GONE);
                } else {
                    holder.iv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setText("开始地址：" + mList.get(position).getAddressStart());

                    holder.iv_shou_address.setVisibility(View.VISIBLE);
                    holder.tv_shou_address.setVisibility(View.VISIBLE);
                    holder.tv_shou_address.setText("结束地址：" + mList.get(position).getAddressEnd());

                    holder.iv_service_address.setVisibility(View.GONE);
                    holder.tv_service_address.setVisibility(View.GONE);
                }
                String ygjg = mList.get(position).getYgjg();
                String subsidyMoney = mList.get(position).getSubsidyMoney();
                // Empty amounts count as zero so the sum below can be computed; a non-numeric
                // string still makes Double.parseDouble throw NumberFormatException.
                if (TextUtils.isEmpty(ygjg)) ygjg = "0";
                if (TextUtils.isEmpty(subsidyMoney)) subsidyMoney = "0";
                holder.tv_order_money.setText("服务收入：" + ygjg+"，平台补助："+subsidyMoney);
                // The sum is a double turned into text. For example, ygjg "120" with subsidy "5.5"
                // shows 125.5, and "120" with an empty subsidy shows 120.0.
                holder.subsidy_money_tv.setText("订单总收入："+(Double.parseDouble(ygjg)+Double.parseDouble(subsidyMoney)));
                if (StringUtil.isNotEmpty(mList.get(position).getDdStatus())) {
                    // Only status 0 sets a label here; Integer.parseInt throws
                    // NumberFormatException on a non-integer string.
                    if (Integer.parseInt(mList.get(position).getDdStatus()) == 0)
                        holder.tv_status.setText("等待接单");
                }

                // djsTime is compared with this wall-clock reading, so it acts as an
                // epoch-millisecond deadline; a value of zero or less means no countdown is shown.
                long currentTimeMillis = System.currentTimeMillis();
                // the row's countdown of its previous bind ends, so one timer runs per row
                if (holder.timer != null) {
                    holder.timer.cancel();
                }
                // Three cases: a non-positive deadline and a deadline already passed both show a
                // greyed zero label with no handler, and only a future deadline starts a timer.
                if (mList.get(position).getDjsTime() > 0) {
                    if (currentTimeMillis >= mList.get(position).getDjsTime()) {
                        //到达限定时间，不能点击
                        holder.tv_have.setText("申请(" + 0 + ")");
                        holder.tv_have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
                        holder.tv_have.setOnClickListener(null);
                    } else {
                        // Remaining time until the deadline. For example, a deadline 3725000 ms
                        // ahead starts a timer whose first label reads 01:02:05 and then ticks
                        // once per second.
                        long timerMillis = mList.get(position).getDjsTime() - currentTimeMillis;
                        // a recycled row may still wear an ended order's grey
                        holder.tv_have.setBackground(mContext.getResources().getDrawable(R.drawable.bg_row));
                        // A new CountDownTimer starts on every bind; the next bind of the holder,
                        // or its recycling, cancels it.
                        holder.timer = new CountDownTimer(timerMillis, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                holder.tv_have.setText("申请(" + getGapTime(millisUntilFinished) + ")");
                                holder.tv_have.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onHaveItemClickListener != null) {
                                            onHaveItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                                holder.tv_have.setText("申请(" + 0 + ")");
                                holder.tv_have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
                                holder.tv_have.setOnClickListener(null);
                            }
                        };
                        holder.timer.start();
                    }
                } else {
                    holder.tv_have.setText("申请(" + 0 + ")");
                    holder.tv_have.setBackground(mContext.getResources().getDrawable(R.drawable.tv_order_detail_hui));
                    holder.tv_have.setOnClickListener(null);

                }

                // Unlike tv_have, this handler does not depend on the countdown.
                holder.tv_not_have.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onNotHaveItemClickListener != null) {
                            onNotHaveItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                        }
                    }
                });

                // itemView reports to the look listener, while item below opens the detail screen
                // itself; which of the two runs for a given tap depends on which view in the row
                // layout receives it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onLookItemClickListener != null) {
                            onLookItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId());
                        }
                    }
                });

                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An explicit intent to ShishiOrderActivity carrying the order's fields;
                        // time is djsTime passed as a long.
                        Intent intent = new Intent();
                        intent.putExtra("placeTime", mList.get(position).getCreateDate());
                        intent.putExtra("startTime", mList.get(position).getServerTime());
                        intent.putExtra("serviceName", mList.get(position).getSname());
                        intent.putExtra("address", mList.get(position).getAddressTitle());
                        intent.putExtra("name", mList.get(position).getPname());
                        intent.putExtra("id", mList.get(position).getId());
                        intent.putExtra("time", mList.get(position).getDjsTime());
                        intent.setClass(mContext, ShishiOrderActivity.class);
                        mContext.startActivity(intent);
                    }
                });
        }
    }

    @Override
    public void onViewRecycled(@NonNull MyHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    //    获取加载条总数
    @Override
    public int getItemCount() {
        // An empty list still reports one row so that the placeholder is shown; mList itself must
        // not be null.
        if (mList.size() == 0) {
            return 1;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Each setter replaces its slot; passing null turns that action off, because every handler
     * checks for null before calling.
     */
    public void setLookOnItemClickListener(OnItemClickListener os) {
        onLookItemClickListener = os;
    }

    public void setHaveOnItemClickListener(OnItemClickListener os) {
        onHaveItemClickListener = os;
    }

    public void setNotHaveOnItemClickListener(OnItemClickListener os) {
        onNotHaveItemClickListener = os;
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds without zero padding; the
     * day part appears only when at least one full day is present. For example, 90061 gives
     * 1天1:1:1 and 3725 gives 1:2:5.
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (days > 0) {
            return days + "天" + hours + ":" + minutes + ":" + second;
        } else {
            return hours + ":" + minutes + ":" + second;
        }
    }

    /**
     * Formats milliseconds as two-digit hours, minutes and seconds and drops any partial second.
     * For example, 3725999 gives 01:02:05. Hours are not folded into days, so 100 hours gives
     * 100:00:00.
     */
    public String getGapTime(long millis) {
        String time = null;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        hours = millis / (1000 * 60 * 60);
        minutes = (millis - hours * (1000 * 60 * 60)) / (1000 * 60);
        seconds = (millis - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        // Each unit below 10 gets a leading zero so that the label keeps a fixed width up to 99
        // hours.
        if (hours < 10) {
            time = "0" + hours;
        } else {
            time = hours + "";
        }
        if (minutes < 10) {
            time += ":0" + minutes;
        } else {
            time += ":" + minutes;
        }
        if (seconds < 10) {
            time += ":0" + seconds;
        } else {
            time += ":" + seconds;
        }
        //返回时间差
        return time;
    }
}
