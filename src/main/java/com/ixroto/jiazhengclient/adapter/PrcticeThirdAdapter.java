/*
 * Shows the subcategories of the chosen category as icon-and-name rows and reports a tapped row's
 * position, id and name to the page through OnItemClickListener. A row is marked as selected with
 * View.setSelected when its position equals selectPosition. That field is set either by the page
 * through recordSelectPosition or by a tap, and every row is compared with it again on each bind.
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
import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.List;

/**
 * 全部服务右侧：所选大类下的小类，点击打开服务详情
 */
public class PrcticeThirdAdapter extends RecyclerView.Adapter<PrcticeThirdAdapter.MyHolder> {

    private Context mContext;
    private List<AllCategoryListBean.ListBean.ListTwoFwglBean> mList;
    /**
     * Position of the selected row, compared on each bind. -1 matches no row, so nothing is marked
     * until a position is recorded or a row is tapped.
     */
    private int selectPosition = -1;

    public PrcticeThirdAdapter(Context mContext, List<AllCategoryListBean.ListBean.ListTwoFwglBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    /**
     * The item drawn as selected; -1 for none.
     */
    public void recordSelectPosition(int position) {
        // Only stores the value. Rows already on screen keep their look until they are bound
        // again, for example after notifyDataSetChanged.
        selectPosition = position;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_prctice_third, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).getName());
        holder.itemView.setSelected(position == selectPosition);
        // The icon address is the fixed image host prefix with the item's file path appended
        // exactly as it is.
        Glide.with(mContext).load("https://images.housekeeping.example/" + mList.get(position).getFilePath()).into(holder.iv_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, because the bind-time position goes stale when
                // items move without a rebind.
                int pos = holder.getAdapterPosition();
                selectPosition = pos;
                // Rebinds every row, so the previously selected row loses its mark and the tapped
                // one gains it.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The id and name are read from the list at the tap-time position, so they
                    // belong to the row that was actually tapped.
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), mList.get(pos).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String name);
    }

    private OnItemClickListener onItemClickListener;

    public void setChildOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
