/*
 * Binds a list of order records to RecyclerView rows, and shows a single placeholder row when the
 * list is empty. Each bound row gets a title, an order-type tag, a level badge, two Glide images,
 * a status text, the action buttons for that status, and a money label. The status branches and
 * money rules differ by the mType string "server" or "client". Button taps are passed back through
 * listener fields that the caller fills with the setters; every callback receives the tapped view,
 * the holder's adapter position, and the order's id and code. The list reference is kept as given,
 * so the caller changes it and notifies the adapter to refresh.
 */
package com.ixroto.jiazhengclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor; a size of 0 switches the adapter into the
     * single-placeholder mode used by getItemCount and getItemViewType.
     */
    private List<ShishiOrderListBean.ListBean> mList;
    /**
     * Compared against "server" and "client" to pick the buttons, status texts and money fields
     * for a row; the status 3 and 4 branches and the money block act only on those two exact
     * strings.
     */
    private String mType;

    /**
     * Every listener is optional: each click handler checks for null and does nothing when it is
     * unset. The cancel listener is wired to tv_cancel_order (status 0) and to tv_cancel_order1
     * (status 1).
     */
    private OnItemClickListener onCancelItemClickListener;
    private OnLookItemClickListener onLookItemClickListener;
    private OnItemClickListener onZhifuItemClickListener;
    /**
     * Typed with the look-listener signature, so the finish callback also receives the status
     * string.
     */
    private OnLookItemClickListener onFinishItemClickListener;
    private OnPingjiaItemClickListener onPingjiaItemClickListener;
    private OnItemClickListener onStartFuwuItemClickListener;

    public OrderListAdapter(Context context, List<ShishiOrderListBean.ListBean> list, String mType) {
        this.mContext = context;
        this.mList = list;
        this.mType = mType;
    }

    // 定义两种视图类型，一种是普通的项，一种是空布局
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_EMPTY = 0;
    // 获取项的视图类型，以便区分空数据和正常数据
    @Override
    public int getItemViewType(int position) {
        // An empty list makes getItemCount report 1, so position 0 gets the empty type; otherwise
        // every position is a normal item.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts share MyHolder; for the placeholder its view lookups go unused because
        // onBindViewHolder skips binding that type.
        if (viewType == VIEW_TYPE_EMPTY) {
            // 如果视图类型是空布局，则加载空布局的布局文件
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        } else {
            // 加载正常项的布局文件
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The placeholder row has no record behind it (mList has no element at position 0 then),
        // so the whole bind is skipped.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_name.setText(mList.get(position).getPname());
            // orderType picks the tag text and background: for example 1 gives "拼团" on
            // tv_radius_fc6a3b. Values other than 0, 1 and 2 leave the tag as it was.
            if (mList.get(position).getOrderType() == 0) {
                holder.tv_type.setText("普通");
                holder.tv_type.setBackgroundResource(R.drawable.tv_radius_caab8f);
            } else if (mList.get(position).getOrderType() == 1) {
                holder.tv_type.setText("拼团");
                holder.tv_type.setBackgroundResource(R.drawable.tv_radius_fc6a3b);
            } else if (mList.get(position).getOrderType() == 2) {
                holder.tv_type.setText("砍价");
                holder.tv_type.setBackgroundResource(R.drawable.tv_radius_f63a0e);
            }
            holder.tv_order_name.setText(mList.get(position).getSname());
            // plevel "1" to "4" maps to a badge drawable, e.g. "3" shows mine_share_huang; the
            // emptiness check guards the equals calls against a missing level.
            if (StringUtil.isNotEmpty(mList.get(position).getPlevel())) {
                if (mList.get(position).getPlevel().equals("1")) {
                    holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_bai));
                } else if (mList.get(position).getPlevel().equals("2")) {
                    holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_zi));
                } else if (mList.get(position).getPlevel().equals("3")) {
                    holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_huang));
                } else if (mList.get(position).getPlevel().equals("4")) {
                    holder.iv_level.setBackground(mContext.getResources().getDrawable(R.mipmap.mine_share_bo));
                }
            }
            // Code "10001" relabels the pay button as "提交订单"; any other code keeps "立即支付". The
            // same code is handed to the callbacks, so the caller can tell these cases apart.
            if (mList.get(position).getCode().equals("10001")) {
                holder.tv_zhifu_order.setText("提交订单");
            } else {
                holder.tv_zhifu_order.setText("立即支付");
            }
            // ddStatus must be a numeric string; it is parsed again for each branch test. Each
            // branch sets the visibility of all six action buttons, so a recycled holder shows
            // only the buttons for the current status.
            if (StringUtil.isNotEmpty(mList.get(position).getDdStatus())) {
                if (Integer.parseInt(mList.get(position).getDdStatus()) == 0) { //0待支付 1已支付 2服务中 3服务人员确认完成 4服务完成 5取消
                    // For status 0 both sides see the cancel button and attach the cancel listener to it.
                    if (mType.equals("server")) {
                        holder.tv_status.setText("未支付");
                        holder.tv_zhifu_order.setVisibility(View.GONE);
                        holder.tv_finish_order.setVisibility(View.GONE);
                        holder.tv_cancel_order.setVisibility(View.VISIBLE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.GONE);
                        holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onCancelItemClickListener != null) {
                                    onCancelItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getCode());
                                }
                            }
                        });
                    } else {
                        holder.tv_status.setText("未支付");
                        holder.tv_zhifu_order.setVisibility(View.VISIBLE);
                        holder.tv_finish_order.setVisibility(View.GONE);
                        holder.tv_cancel_order.setVisibility(View.VISIBLE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.GONE);
                        holder.tv_zhifu_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onZhifuItemClickListener != null) {
                                    onZhifuItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getCode());
                                }
                            }
                        });
                        holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onCancelItemClickListener != null) {
                                    onCancelItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getCode());
                                }
                            }
                        });
                    }
                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 1) {
                    // Paid but not started: both sides see only tv_cancel_order1, which reports to
                    // the same cancel listener as status 0.
                    holder.tv_zhifu_order.setVisibility(View.GONE);
                    holder.tv_finish_order.setVisibility(View.GONE);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.tv_cancel_order1.setVisibility(View.VISIBLE);
                    holder.tv_start_fuwu_order.setVisibility(View.GONE);
                    holder.tv_pingjia.setVisibility(View.GONE);
                    holder.tv_cancel_order1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCancelItemClickListener != null) {
                                onCancelItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getCode());
                            }
                        }
                    });
                    holder.tv_status.setText("待服务");

                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 2) {
                    // In progress: no action buttons for either side, so only a tap on the row
                    // itself reaches a listener.
                    holder.tv_status.setText("进行中");
                    holder.tv_zhifu_order.setVisibility(View.GONE);
                    holder.tv_finish_order.setVisibility(View.GONE);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.tv_cancel_order1.setVisibility(View.GONE);
                    holder.tv_start_fuwu_order.setVisibility(View.GONE);
                    holder.tv_pingjia.setVisibility(View.GONE);
                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 3) {
                    // Status 3 differs by side: the server side sees only the status text, while
                    // the client also gets the finish button.
                    if (mType.equals("server")) {
                        holder.tv_zhifu_order.setVisibility(View.GONE);
                        holder.tv_finish_order.setVisibility(View.GONE);
                        holder.tv_cancel_order.setVisibility(View.GONE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.GONE);
                        holder.tv_status.setText("服务人员确认完成");
                    } else if(mType.equals("client")) {
                        holder.tv_zhifu_order.setVisibility(View.GONE);
                        holder.tv_finish_order.setVisibility(View.VISIBLE);
                        holder.tv_cancel_order.setVisibility(View.GONE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.GONE);
                        holder.tv_status.setText("服务人员确认完成");
                        holder.tv_finish_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onFinishItemClickListener != null) {
                                    // Sends the status string as well, because the finish listener
                                    // uses the look-listener signature.
                                    onFinishItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getDdStatus(), mList.get(position).getCode());
                                }
                            }
                        });
                    }
                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 4) {
                    // Completed: only the client side can see the rate button, and only while the
                    // order is not yet rated.
                    if (mType.equals("server")) {
                        holder.tv_zhifu_order.setVisibility(View.GONE);
                        holder.tv_finish_order.setVisibility(View.GONE);
                        holder.tv_cancel_order.setVisibility(View.GONE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.GONE);
                        holder.tv_status.setText("服务完成");
                    } else if(mType.equals("client")) {
                        holder.tv_zhifu_order.setVisibility(View.GONE);
                        holder.tv_finish_order.setVisibility(View.GONE);
                        holder.tv_cancel_order.setVisibility(View.GONE);
                        holder.tv_cancel_order1.setVisibility(View.GONE);
                        holder.tv_start_fuwu_order.setVisibility(View.GONE);
                        holder.tv_pingjia.setVisibility(View.VISIBLE);
                        holder.tv_status.setText("服务完成");
                        // sfpj "1" hides the rate button; any other value, or an empty one, shows
                        // it labelled "立即评价".
                        if (StringUtil.isNotEmpty(mList.get(position).getSfpj())) {
                            if (mList.get(position).getSfpj().equals("1")) {
                                holder.tv_pingjia.setVisibility(View.GONE);
                            } else {
                                holder.tv_pingjia.setText("立即评价");
                            }
                        } else {
                            holder.tv_pingjia.setText("立即评价");
                        }
                        // The listener is attached even when the button was hidden just above; a
                        // GONE view receives no taps.
                        holder.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onPingjiaItemClickListener != null) {
                                    // Sends the order's rating flag, service name, image path and
                                    // service time together with id and code.
                                    onPingjiaItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getCode(), mList.get(position).getSfpj(),
                                            mList.get(position).getSname(), mList.get(position).getFilePath(), mList.get(position).getServerTime()
                                    );
                                }
                            }
                        });
                    }
                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 5) {
                    holder.tv_zhifu_order.setVisibility(View.GONE);
                    holder.tv_finish_order.setVisibility(View.GONE);
                    holder.tv_cancel_order.setVisibility(View.GONE);
                    holder.tv_cancel_order1.setVisibility(View.GONE);
                    holder.tv_start_fuwu_order.setVisibility(View.GONE);
                    holder.tv_pingjia.setVisibility(View.GONE);
                    holder.tv_status.setText("已取消");
                }

            }

            // The image is set as the view background inside a view target bound to the image view,
            // so Glide cancels the old request when the holder is rebound.
            Glide.with(mContext).load("https://media.example/" + mList.get(position).getFilePath()).into(new ViewTarget<ImageView, Drawable>(holder.iv_order_image) {
                // Because it is a background, the drawable is stretched to the view's bounds and
                // the ImageView's scaleType is not applied to it.
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    holder.iv_order_image.setBackground(resource);
                }
            });
            // Avatar: centre-cropped, then circle-cropped, with touxiang_example shown while it
            // loads. Both image URLs are the fixed host prefix followed by the relative path from
            // the record.
            Glide.with(mContext).load("https://media.example/" + mList.get(position).getHeadImg()).centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.touxiang_example).into(holder.iv_touxiang);
            // The server side always shows perYdMoney, labelled "预估金额" when cancelled (5) and
            // "应得金额" otherwise. The client shows ygMoney as "预估金额" for 0 and 5, and sfMoney as
            // "实付金额" for any other status. A missing amount prints "￥0"; e.g. a client order at
            // status 2 with sfMoney "88" shows "实付金额" and "￥88".
            if (StringUtil.isNotEmpty(mList.get(position).getDdStatus())) {
                if (mType.equals("server")) {
                    if (Integer.parseInt(mList.get(position).getDdStatus()) == 5) {
                        holder.label_order_money.setText("预估金额");
                        if (StringUtil.isNotEmpty(mList.get(position).getPerYdMoney())) {
                            holder.tv_order_money.setText("￥" + mList.get(position).getPerYdMoney());
                        } else {
                            holder.tv_order_money.setText("￥0");
                        }
                    } else {
                        holder.label_order_money.setText("应得金额");
                        if (StringUtil.isNotEmpty(mList.get(position).getPerYdMoney())) {
                            holder.tv_order_money.setText("￥" + mList.get(position).getPerYdMoney());
                        } else {
                            holder.tv_order_money.setText("￥0");
                        }
                    }

                } else if (mType.equals("client")) {
                    if (Integer.parseInt(mList.get(position).getDdStatus()) == 0) {
                        holder.label_order_money.setText("预估金额");
                        if (StringUtil.isNotEmpty(mList.get(position).getYgMoney())) {
                            holder.tv_order_money.setText("￥" + mList.get(position).getYgMoney());
                        } else {
                            holder.tv_order_money.setText("￥0");
                        }
                    } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 5) {
                        holder.label_order_money.setText("预估金额");
                        if (StringUtil.isNotEmpty(mList.get(position).getYgMoney())) {
                            holder.tv_order_money.setText("￥" + mList.get(position).getYgMoney());
                        } else {
                            holder.tv_order_money.setText("￥0");
                        }
                    } else {
                        holder.label_order_money.setText("实付金额");
                        if (StringUtil.isNotEmpty(mList.get(position).getSfMoney())) {
                            holder.tv_order_money.setText("￥" + mList.get(position).getSfMoney());
                        } else {
                            holder.tv_order_money.setText("￥0");
                        }
                    }

                }
            }


            // A tap anywhere else on the row reports id, status and code to the look listener; the
            // buttons with their own click listeners take their own taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLookItemClickListener != null) {
                        onLookItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getDdStatus(), mList.get(position).getCode());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder; mList itself must be non-null.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }

    }

    /**
     * Looks up each row view once when the holder is created, so later binds reuse the references.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_order_name, tv_order_weight, tv_status, tv_look_detail, tv_cancel_order, tv_order_type, tv_order_money, tv_zhifu_order, tv_finish_order, tv_pingjia, tv_cancel_order1, label_order_money, tv_start_fuwu_order, tv_type;
        ImageView iv_order_image, iv_level, iv_touxiang;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            iv_order_image = itemView.findViewById(R.id.iv_order_image);
            tv_look_detail = itemView.findViewById(R.id.tv_look_detail);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
            tv_cancel_order1 = itemView.findViewById(R.id.tv_cancel_order1);
            tv_order_weight = itemView.findViewById(R.id.tv_order_weight);
            tv_order_type = itemView.findViewById(R.id.tv_order_type);
            tv_order_money = itemView.findViewById(R.id.tv_order_money);
            tv_zhifu_order = itemView.findViewById(R.id.tv_zhifu_order);
            tv_finish_order = itemView.findViewById(R.id.tv_finish_order);
            tv_start_fuwu_order = itemView.findViewById(R.id.tv_start_fuwu_order);
            label_order_money = itemView.findViewById(R.id.label_order_money);
            tv_pingjia = itemView.findViewById(R.id.tv_pingjia);
            iv_level = itemView.findViewById(R.id.iv_level);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_type = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Used for row taps and the finish button: position is the holder's adapter position at tap
     * time, and status is the raw ddStatus string.
     */
    public interface OnLookItemClickListener {
        void onItemClick(View v, int position, String id, String status, String code);
    }

    /**
     * Used for the cancel and pay buttons; carries the order id and code.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, String id, String code);
    }

    //取消订单的回调监听
    public void setCancelOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier cancel listener; passing null turns off the callbacks from both
        // cancel buttons.
        this.onCancelItemClickListener = onItemClickListener;
    }
    //查看订单的回调监听
    public void setLookOnItemClickListener(OnLookItemClickListener onLookItemClickListener) {
        this.onLookItemClickListener = onLookItemClickListener;
    }
    //支付按钮的回调监听
    public void setZhifuOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Pay callbacks come only from client-side rows at status 0.
        this.onZhifuItemClickListener = onItemClickListener;
    }
    //完成按钮的回调监听
    public void setFinishOnItemClickListener(OnLookItemClickListener onItemClickListener) {
        // Finish callbacks come only from client-side rows at status 3.
        this.onFinishItemClickListener = onItemClickListener;
    }

    //评价按钮的回调监听
    public void setPingjiaOnItemClickListener(OnPingjiaItemClickListener onItemClickListener) {
        this.onPingjiaItemClickListener = onItemClickListener;
    }
    //开始服务按钮的回调监听
    public void setStartFuwuOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onStartFuwuItemClickListener = onItemClickListener;
    }

    /**
     * url receives the order image path as stored in the record, without the host prefix used when
     * loading it.
     */
    public interface OnPingjiaItemClickListener {
        void onItemClick(View v, int position, String id, String code,String sfpj, String sname, String url, String orderTime);
    }
}
