/*
 * Shows a plain list of names from ListTwoFwglBean entries, one TextView per row, with no click
 * handling.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.NewMyInfoBean;

import java.util.List;

public class ServicePeopleDetailAdapter extends RecyclerView.Adapter<ServicePeopleDetailAdapter.MyHolder> {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    private Context mContext;
    private List<NewMyInfoBean.ListBean.ListTwoFwglBean> mList;

    public ServicePeopleDetailAdapter(Context context, List<NewMyInfoBean.ListBean.ListTwoFwglBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_people_detail, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Only the name is bound; every other field of the entry is ignored.
        holder.tv_name.setText(mList.get(position).getName());
    }

    /**
     * getItemViewType is not overridden, so every row uses item_service_people_detail, and an
     * empty list shows no rows at all rather than a placeholder.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

}
