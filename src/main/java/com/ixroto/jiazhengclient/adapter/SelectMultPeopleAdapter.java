/*
 * Lists service staff for a multi-person order, each row with an avatar, name, phone, a detail
 * link and a check box. Checked staff are kept in mCheckedSet, which outlives row recycling and is
 * read back on each bind to restore the box. A tap on the detail link goes to OnItemClickListener.
 * Each check change first updates the set and then goes to OnSelectItemClickListener with the new
 * state.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectPeopleBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多人订单选择服务人员：每人可勾选，“详情”查看其资料
 */
public class SelectMultPeopleAdapter extends RecyclerView.Adapter<SelectMultPeopleAdapter.MyHolder> {

    private Context mContext;
    private List<SelectPeopleBean.ListBean> mList;
    /**
     * Staff currently checked, kept apart from the views so a person stays checked when their row
     * scrolls away and back. Membership depends on the bean's equals and hashCode.
     */
    private Set<SelectPeopleBean.ListBean> mCheckedSet = new HashSet<>();

    public SelectMultPeopleAdapter(Context mContext, List<SelectPeopleBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_mult_people, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        SelectPeopleBean.ListBean people = mList.get(position);
        holder.tv_name.setText(people.getServerName());
        // The label puts a fixed prefix meaning "phone:" in front of the number.
        holder.tv_phone.setText("电话：" + people.getPhone());
        // The icon_mine picture is shown while the avatar loads.
        Glide.with(mContext).load("https://images.housekeeping.example/" + people.getheadImg()).placeholder(R.mipmap.icon_mine).into(holder.iv_touxiang);
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The ids and name come from the person captured at bind time, while the
                    // position is read at tap time.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), people.getServerId(), people.getDdId(), people.getServerName());
                }
            }
        });
        // The held CheckBox may still carry the listener of the person it showed before. Without
        // removing it, the setChecked below would fire that old listener, add or remove the wrong
        // person, and report a change the user never made.
        holder.cb_select.setOnCheckedChangeListener(null);
        // Restores this person's box from the set, so a recycled view does not show the previous
        // person's state.
        holder.cb_select.setChecked(mCheckedSet.contains(people));
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Adding a person already in the set, or removing one who is absent, leaves the
                // set unchanged.
                if (isChecked) {
                    mCheckedSet.add(people);
                } else {
                    mCheckedSet.remove(people);
                }
                if (onSelectItemClickListener != null) {
                    // Sent after the set is updated, with the same captured person and the new
                    // checked state.
                    onSelectItemClickListener.onItemClick(buttonView, holder.getAdapterPosition(), people.getServerId(), people.getDdId(), people.getServerName(), isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_touxiang;
        TextView tv_name, tv_phone, tv_detail;
        CheckBox cb_select;

        public MyHolder(View itemView) {
            super(itemView);
            iv_touxiang = itemView.findViewById(R.id.iv_touxiang);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            cb_select = itemView.findViewById(R.id.cb_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName);
    }

    public interface OnSelectItemClickListener {
        void onItemClick(View itemView, int position, String servicePeopleId, String servicePeopleDDid, String servicePeopleName, boolean ischecked);
    }

    private OnItemClickListener onItemClickListener;
    private OnSelectItemClickListener onSelectItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelectOnItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }
}
