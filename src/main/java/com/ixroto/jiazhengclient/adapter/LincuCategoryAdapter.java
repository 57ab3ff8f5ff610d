/*
 * Shows the entries of one list inside a LincuBean.DictMapBean as single-choice chips, and the
 * type string picks the sg list or the tz list. The constructor builds a parallel list of
 * SelectBean flags for the chosen list, all false. onBindViewHolder takes each row's text from the
 * source list and its styling from the flag at the same index. A tap rebuilds the flags with only
 * that row set, redraws all rows and reports the entry's key to the listener stored by
 * setOnItemClickListener.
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
import com.ixroto.jiazhengclient.bean.LincuBean;
import com.ixroto.jiazhengclient.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class LincuCategoryAdapter extends RecyclerView.Adapter<LincuCategoryAdapter.MyHolder> {
    private Context mContext;
    /**
     * Holds both lists; only the one named by mtype is read.
     */
    private LincuBean.DictMapBean mList;
    private OnItemClickListener onItemClickListener;
    private boolean isSelected = false;
    private List<SelectBean> isSelectedList=new ArrayList<>();
    /**
     * Selection flags for getSgList(), index-aligned with it; stays empty unless mtype is "sg".
     */
    private List<SelectBean> selectBeanTypeList=new ArrayList<>();
    /**
     * Selection flags for getTzList(), index-aligned with it; stays empty unless mtype is "tz".
     */
    private List<SelectBean> selectBeanWeightList=new ArrayList<>();
    /**
     * Decides which list is shown. It must not be null, because equals is called on it in the
     * constructor, in binding and in getItemCount.
     */
    private String mtype;
    public LincuCategoryAdapter(Context mContext, LincuBean.DictMapBean list,String type) {
        this.mContext = mContext;
        this.mList = list;
        this.mtype=type;
        // A type other than "sg" or "tz" builds no flags, which matches getItemCount returning 0
        // for it.
        if(mtype.equals("sg")){
            for (int i=0;i<mList.getSgList().size();i++){
                SelectBean bean = new SelectBean();
                bean.setId(mList.getSgList().get(i).getKey());
                bean.setValue(mList.getSgList().get(i).getValue());
                bean.setSelect(false);
                selectBeanTypeList.add(bean);
            }
        }else if(mtype.equals("tz")){
            for (int i=0;i<mList.getTzList().size();i++){
                SelectBean bean = new SelectBean();
                bean.setId(mList.getTzList().get(i).getKey());
                bean.setValue(mList.getTzList().get(i).getValue());
                bean.setSelect(false);
                selectBeanWeightList.add(bean);
            }
        }
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_category, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Position indexes the source list and the flag list together; they have the same size
        // because the flags were built from that list.
        if(mtype.equals("sg")){
            holder.tv_category.setText(mList.getSgList().get(position).getValue());
            // A set flag gives the highlighted color and background, and any other row gets the
            // plain pair, so a recycled holder never keeps an old highlight.
            if (selectBeanTypeList.get(position).getSelect()) {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            } else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every flag is rebuilt as false before one is set, so at most one row is
                    // selected. For a 3-entry list, tapping row 1 leaves the flags false, true,
                    // false.
                    selectBeanTypeList.clear();
                    for (int i=0;i<mList.getSgList().size();i++){
                        SelectBean bean = new SelectBean();
                        bean.setId(mList.getSgList().get(i).getKey());
                        bean.setValue(mList.getSgList().get(i).getValue());
                        bean.setSelect(false);
                        selectBeanTypeList.add(bean);
                    }
                    selectBeanTypeList.get(holder.getAdapterPosition()).setSelect(true);
                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must be rebound to drop its highlight.
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        // The key comes from the source entry for this row, and the label view is
                        // passed along with it.
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(),holder.tv_category,mList.getSgList().get(position).getKey());
                    }
                }
            });
        }else if(mtype.equals("tz")){
            holder.tv_category.setText(mList.getTzList().get(position).getValue());
            if (selectBeanWeightList.get(position).getSelect()) {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            } else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBeanWeightList.clear();
                    for (int i=0;i<mList.getTzList().size();i++){
                        SelectBean bean = new SelectBean();
                        bean.setId(mList.getTzList().get(i).getKey());
                        bean.setValue(mList.getTzList().get(i).getValue());
                        bean.setSelect(false);
                        selectBeanWeightList.add(bean);
                    }
                    selectBeanWeightList.get(holder.getAdapterPosition()).setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(),holder.tv_category,mList.getTzList().get(position).getKey());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list chosen by mtype, and an unknown type gives an empty list.
        if(mtype.equals("sg")){
            return mList.getSgList().size();
        }else if(mtype.equals("tz")){
            return mList.getTzList().size();
        }else{
            return 0;
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * 设置回调监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped view, its adapter position, the label view and the entry's key.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position,TextView textView,String key);
    }
}
