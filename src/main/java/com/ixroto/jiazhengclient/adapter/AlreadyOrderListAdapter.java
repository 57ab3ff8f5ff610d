/*
 * Turns a list of service orders into rows showing avatar, name, service, time, level badge,
 * status, addresses and expected earnings, or into a single empty-view row when the list is empty.
 * getItemCount and getItemViewType both check whether the list is empty, which makes
 * onCreateViewHolder inflate the empty layout and onBindViewHolder skip binding. The host
 * registers up to four callbacks (view, start, end, cancel) through setters, and each one receives
 * the clicked view, position, order id and order code. The list is stored by reference, so the
 * host changes it and then calls a notify method.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class AlreadyOrderListAdapter extends RecyclerView.Adapter<AlreadyOrderListAdapter.MyHolder> {
    private Context mContext;
    /**
     * The caller's list itself, not a copy; every row lookup reads it at bind or click time.
     */
    private List<ShishiOrderListBean.ListBean> mList;

    public AlreadyOrderListAdapter(Context context, List<ShishiOrderListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * A list with rows uses VIEW_TYPE_ITEM; an empty list gets one placeholder row of
     * VIEW_TYPE_EMPTY.
     */
    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_EMPTY = 0;

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_already_order_list, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // The placeholder row has no backing order, and this guard keeps mList.get from running on
        // an empty list.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            // The avatar path is appended to a fixed media base, cropped to a circle, with a
            // placeholder shown while it loads.
            Glide.with(mContext).load("https://media.example/" + mList.get(position).getHeadImg()).
                    centerCrop().apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    placeholder(R.mipmap.touxiang_example).into(holder.iv_touxiang);
            holder.tv_name.setText(mList.get(position).getPname());
            holder.tv_order_name.setText(mList.get(position).getSname());
            holder.tv_shijian.setText(mList.get(position).getServerTime());
            // Level text "1" to "4" picks one of four badge images; any other value sets no badge
            // here.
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
            // Status 1 is pending, with start and cancel shown and end hidden; status 2 is in
            // progress, with only end shown. The status text must be numeric because parseInt is
            // applied to it.
            if (StringUtil.isNotEmpty(mList.get(position).getDdStatus())) {
                if (Integer.parseInt(mList.get(position).getDdStatus()) == 1) {
                    holder.tv_status.setText("待服务");
                    holder.tv_start_fuwu.setVisibility(View.VISIBLE);
                    holder.tv_end_fuwu.setVisibility(View.INVISIBLE);
                    holder.tv_cancel_order.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(mList.get(position).getDdStatus()) == 2) {
                    holder.tv_status.setText("进行中");
                    holder.tv_start_fuwu.setVisibility(View.INVISIBLE);
                    holder.tv_end_fuwu.setVisibility(View.VISIBLE);
                    holder.tv_cancel_order.setVisibility(View.INVISIBLE);
                }
            }
            // A non-empty address title means a single service address: the start and end lines
            // are hidden and only the service line is shown.
            if (StringUtil.isNotEmpty(mList.get(position).getAddressTitle())) {
                holder.iv_send_address.setVisibility(View.GONE);
                holder.tv_send_address.setVisibility(View.GONE);
                holder.iv_shou_address.setVisibility(View.GONE);
                holder.tv_shou_address.setVisibility(View.GONE);
                holder.iv_service_address.setVisibility(View.VISIBLE);
                holder.tv_service_address.setVisibility(View.VISIBLE);
                holder.tv_service_address.setText("服务地址：" + mList.get(position).getAddressTitle());
            } else {
                // For these three codes only the start address is shown; the end text is filled in
                // but its views stay hidden. Other codes show both start and end lines.
                if (mList.get(position).getCode().equals("05001") || mList.get(position).getCode().equals("05002") || mList.get(position).getCode().equals("05003")) {
                    holder.iv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setVisibility(View.VISIBLE);
                    holder.tv_send_address.setText("开始地址：" + mList.get(position).getAddressStart());
                    holder.iv_shou_address.setVisibility(View.GONE);
                    holder.tv_shou_address.setVisibility(View.GONE);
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
            }
            // An empty expected amount is shown as 0.
            if (StringUtil.isNotEmpty(mList.get(position).getPerYdMoney())) {
                holder.tv_order_money.setText("应得金额：￥" + mList.get(position).getPerYdMoney());
            } else {
                holder.tv_order_money.setText("应得金额：￥" + "0");
            }
            holder.tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onCancelItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        // The id, code and reported position all come from getAdapterPosition,
                        // so they stay in step after items move.
                        onCancelItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), mList.get(pos).getCode());
                    }
                }
            });
            // Start and end follow the same pattern as cancel: they read the position at click
            // time and ignore NO_POSITION, which the holder reports while it is not bound to a
            // row.
            holder.tv_start_fuwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onStartItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onStartItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), mList.get(pos).getCode());
                    }
                }
            });
            holder.tv_end_fuwu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (onEndItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        onEndItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), mList.get(pos).getCode());
                    }
                }
            });
            // Tapping anywhere on the row goes to the view callback with the same id and code
            // arguments.
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getAdapterPosition();
                if (this.onLookItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    this.onLookItemClickListener.onItemClick(view, pos, mList.get(pos).getId(), mList.get(pos).getCode());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, so the empty view appears.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on whether the whole list is empty, not on position, so a non-empty
        // list has only item rows.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * One holder class serves both view types; it looks up every item view id when it is created.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_order_name, tv_status, tv_shijian, tv_order_money, tv_cancel_order, tv_start_fuwu, tv_end_fuwu, tv_send_address, tv_shou_address, tv_service_address;
        ImageView iv_touxiang, iv_send_address, iv_shou_address, iv_service_address, iv_level;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_order_name = itemView.findViewById(R.id.tv_order_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_shijian = itemView.findViewById(R.id.tv_shijian);
            tv_order_money = itemView.findViewById(R.id.tv_order_money);
            tv_cancel_order = itemView.findViewById(R.id.tv_cancel_order);
            tv_start_fuwu = itemView.findViewById(R.id.tv_start_fuwu);
            tv_end_fuwu = itemView.findViewById(R.id.tv_end_fuwu);
            iv_send_address = itemView.findViewById(R.id.iv_send_address);
            tv_send_address = itemView.findViewById(R.id.tv_send_address);
            iv_shou_address = itemView.findViewById(R.id.iv_shou_address);
            tv_shou_address = itemView.findViewById(R.id.tv_shou_address);
            iv_service_address = itemView.findViewById(R.id.iv_service_address);
            tv_service_address = itemView.findViewById(R.id.tv_service_address);
            iv_level = itemView.findViewById(R.id.iv_level);
        }
    }

    private OnItemClickListener onLookItemClickListener;

    /**
     * Shared by all four callbacks; id and code are the clicked order's getId and getCode values.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String code);
    }

    public void setLookOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onLookItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onStartItemClickListener;

    public void setStartOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onStartItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onEndItemClickListener;

    public void setEndOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onEndItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onCancelItemClickListener;

    public void setCancelOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onCancelItemClickListener = onItemClickListener;
    }
}
