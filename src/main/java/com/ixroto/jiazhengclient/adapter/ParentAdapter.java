/*
 * Shows a list of first-level category names in which one row is drawn as selected. The selected
 * index lives in the adapter, but a tap only reports the position to the listener. The caller
 * records the new index with recordSelectPosition and then refreshes the adapter so the highlight
 * moves.
 */
package com.ixroto.jiazhengclient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.AllCategoryListBean;

import java.util.List;

public class ParentAdapter extends RecyclerView.Adapter<ParentAdapter.MyHolder> {
    private Context mContext;
    private List<AllCategoryListBean.ListBean> mList;
    /**
     * Starts at 0, so the first row is highlighted until another position is recorded.
     */
    private int selection;  //代表记录的是哪个item被点击了
    private OnItemClickListener onItemClickListener;

    public ParentAdapter(Context context, List<AllCategoryListBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void recordSelectPosition(int temp) {  //选中item的下标
        // Only stores the index and does not notify, so rows already on screen keep their old look
        // until they are rebound.
        selection = temp;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_parent, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_first_category.setText(mList.get(position).getName());
        // Both branches set the bold flag, text colour, background and view1 visibility, so a
        // recycled row never keeps another row's highlight.
        if (position == selection) {  //当前选中的item的下标是多少
            holder.tv_first_category.getPaint().setFakeBoldText(true);
            holder.tv_first_category.setTextColor(mContext.getResources().getColor(R.color.color3434));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.view1.setVisibility(View.VISIBLE);
        } else {
            holder.tv_first_category.getPaint().setFakeBoldText(false);
            holder.tv_first_category.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorf5f5));
            holder.view1.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the holder's current adapter position; the selection itself is not
                    // changed here.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_first_category;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_first_category = itemView.findViewById(R.id.tv_first_category);
            view1 = itemView.findViewById(R.id.view1);
        }
    }

    public interface OnItemClickListener {  //回调
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;  //赋值操作
    }

}
