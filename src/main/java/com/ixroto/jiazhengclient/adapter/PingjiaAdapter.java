/*
 * Shows evaluation tags as toggles. The constructor builds selectList, one SelectBean per tag in
 * the same order, all unselected. A tap flips that tag's flag, redraws the row and passes the tag
 * id and the whole selectList to the listener, so the screen always has every tag's state.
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
import com.ixroto.jiazhengclient.bean.PingjiaListBean;
import com.ixroto.jiazhengclient.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价标签：点击切换选中，回传全部标签的选中情况
 */
public class PingjiaAdapter extends RecyclerView.Adapter<PingjiaAdapter.MyHolder> {

    private Context mContext;
    private List<PingjiaListBean.PjDictListBean> mList;
    /**
     * Parallel to mList by index and built only in the constructor, so items added to the list
     * later have no flag and would fail in onBindViewHolder.
     */
    private List<SelectBean> selectList = new ArrayList<>();

    public PingjiaAdapter(Context mContext, List<PingjiaListBean.PjDictListBean> list) {
        this.mContext = mContext;
        this.mList = list;
        for (PingjiaListBean.PjDictListBean item : list) {
            SelectBean bean = new SelectBean();
            bean.setId(item.getId());
            bean.setValue(item.getName());
            bean.setSelect(false);
            selectList.add(bean);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_category.setText(mList.get(position).getName());
        // The highlight comes from selectList, so it survives scrolling and holder reuse.
        holder.tv_category.setSelected(selectList.get(position).getSelect());
        holder.tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Toggling means a second tap on the same tag deselects it; if the flag was false
                // it becomes true, and the other way round.
                selectList.get(pos).setSelect(!selectList.get(pos).getSelect());
                // Redraws only this row so that its selected state is shown.
                notifyItemChanged(pos);
                if (onItemClickListener != null) {
                    // The adapter's own selectList is passed, not a copy, so the listener sees
                    // later toggles through the same list.
                    onItemClickListener.onItemClick(v, pos, mList.get(pos).getId(), selectList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public MyHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String idd, List<SelectBean> selectList);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
