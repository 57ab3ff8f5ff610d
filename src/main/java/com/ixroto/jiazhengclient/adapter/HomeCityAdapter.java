/*
 * Lists city names from CityListBean.ListBean and shows one placeholder row when the list is
 * empty. getItemCount and getItemViewType both test for an empty list, so the placeholder gets its
 * own layout and is never bound. A tap passes the city's id and name to an optional listener.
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
import com.ixroto.jiazhengclient.bean.CityListBean;

import java.util.List;

public class HomeCityAdapter extends RecyclerView.Adapter<HomeCityAdapter.MyHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context mContext;
    /**
     * The constructor stores the caller's list reference; after changing it, the caller must call
     * a notify method for RecyclerView to show the change.
     */
    private List<CityListBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;

    public HomeCityAdapter(Context context, List<CityListBean.ListBean> cityList) {
        this.mContext = context;
        this.mList = cityList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only an empty list produces VIEW_TYPE_EMPTY, and then it is the only row.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // The placeholder row has no city behind it, so binding is skipped; reading mList here
        // would fail on an empty list.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            holder.tv_city.setText(mList.get(position).getName());
            /*
            点击事件
             */
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the current adapter position but reads the city id and name
                        // through the position captured at bind time; if no listener is set, the
                        // tap does nothing.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), mList.get(position).getId(), mList.get(position).getName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still counts as one row so that the placeholder shows; e.g. 0 cities give
        // 1, and 5 cities give 5.
        if (mList.size() == 0) {
            return 1;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on whether the list is empty, not on the position asked for.
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_city = itemView.findViewById(R.id.tv_city);
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * cityId and cityName are the tapped entry's getId and getName values.
         */
        void onItemClick(View view, int position, String cityId, String cityName);
    }
}
