/*
 * Turns a list of service people into rows showing name, phone, round avatar and level badge, with
 * two tappable text views per row. If the list is empty, one placeholder row is shown instead.
 * getItemCount and getItemViewType together turn the empty case into a single row of type
 * VIEW_TYPE_EMPTY, and onBindViewHolder binds nothing for that type. Taps on the detail and select
 * texts go to two separately registered listeners that share one interface, passing the row's
 * server id, ddId and server name.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class SelectPeopleAdapter extends RecyclerView.Adapter<SelectPeopleAdapter.MyHolder> {

    /**
     * getItemViewType returns VIEW_TYPE_EMPTY only when the whole list is empty, never for a
     * single position within a filled list.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context mContext;
    /**
     * The caller's list is held by reference, so the adapter shows whatever it holds at the next
     * bind.
     */
    private List<SelectPeopleBean.ListBean> mList;

    public SelectPeopleAdapter(Context context, List<SelectPeopleBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The placeholder holder still runs the MyHolder lookups; ids missing from the empty
        // layout give null fields, which is harmless because onBindViewHolder never touches them
        // for this type.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_empty_view, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_people, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            // Names longer than six chars are cut to the first six plus "..."; for example an
            // eight-char name shows its first six chars followed by "...", and a six-char name is
            // shown whole.
            if (mList.get(position).getServerName().length() > 6) {
                holder.tv_name.setText(mList.get(position).getServerName().substring(0,6) + "...");
            } else {
                holder.tv_name.setText(mList.get(position).getServerName());
            }
            holder.tv_phone.setText("电话：" + mList.get(position).getPhone());
            // The avatar URL is a fixed base plus the item's headImg path, circle-cropped, with
            // icon_mine shown while the image loads.
            Glide.with(mContext)
                    .load("https://images.housekeeping.example/" + mList.get(position).getheadImg())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.icon_mine)
                    .into(holder.iv_touxiang);
            //1.初级，2.中级，3.高级，4.皇帝/皇后
            holder.iv_level.setImageDrawable(null);
            // The badge was cleared just above because holders are recycled; without that, a row
            // with an empty or unknown level would keep the previous row's badge.
            if (StringUtil.isNotEmpty(mList.get(position).getStartLevel())) {
                // Levels 1 and 2 share one else-if, 3 and 4 are separate ifs; at most one matches
                // since the value is a single string. An unknown or empty level shows no icon.
                if (mList.get(position).getStartLevel().equals("1")) {
                    holder.iv_level.setImageResource(R.mipmap.chuji);
                } else if (mList.get(position).getStartLevel().equals("2")) {
                    holder.iv_level.setImageResource(R.mipmap.zhongji);
                }

                if (mList.get(position).getStartLevel().equals("3")) {
                    holder.iv_level.setImageResource(R.mipmap.gaoji);
                }

                if (mList.get(position).getStartLevel().equals("4")) {
                    // For level "4" the icon depends on sex: "男" gives huangdi, and any other
                    // value gives huanghou.
                    if (mList.get(position).getSex().equals("男")) {
                        holder.iv_level.setImageResource(R.mipmap.huangdi);
                    } else {
                        holder.iv_level.setImageResource(R.mipmap.huanghou);
                    }
                }
            }

            // view1 is hidden only on the final row; for example, with three items only position 2
            // hides it.
            if (position == mList.size() - 1) {
                holder.view1.setVisibility(View.GONE);
            } else {
                holder.view1.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind so a recycled holder reports its current item;
            // the listener field is read at click time, so a listener registered after binding
            // still receives taps.
            holder.tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The reported position is read from getAdapterPosition at click time,
                        // while the ids come from the position captured when the row was bound.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getServerId(), mList.get(position).getDdId(), mList.get(position).getServerName());
                    }
                }
            });
            holder.tv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectItemClickListener != null) {
                        onSelectItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getServerId(), mList.get(position).getDdId(), mList.get(position).getServerName());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // An empty list counts as one row so the placeholder appears; size 0 gives 1, size 3 gives
        // 3.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    /**
     * One holder class serves both layouts; fields absent from the inflated layout stay null.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_phone;
        TextView tv_select;
        TextView tv_detail;
        View view1;
        ImageView iv_touxiang;
        ImageView iv_level;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            view1 = itemView.findViewById(R.id.view1);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            iv_level = itemView.findViewById(R.id.iv_level);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String id, String ddid, String name);
    }

    /**
     * Null until set; taps on tv_detail are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A second field of the same interface type, fed only by tv_select taps; it is null until
     * setSelectOnItemClickListener is called.
     */
    private OnItemClickListener onSelectItemClickListener;

    public void setSelectOnItemClickListener(OnItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }


}
