/*
 * Shows one dictionary list from a FuwuyuanBean.DictMapBean as single-choice category labels; the
 * type code passed in ("nl", "sg", "tz", "jy" or "lb") picks which list. The constructor builds a
 * matching SelectBean list for that code with nothing selected. onBindViewHolder takes the label
 * from the dictionary list and the highlight from the SelectBean list at the same position, so the
 * two lists must keep the same size and order. A tap resets the SelectBean list, marks the tapped
 * row, redraws every row and reports the entry's key; the "lb" code reports through its own
 * listener with an extra jg value.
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
import com.ixroto.jiazhengclient.bean.FuwuyuanBean;
import com.ixroto.jiazhengclient.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class FuwuyuanCategoryAdapter extends RecyclerView.Adapter<FuwuyuanCategoryAdapter.MyHolder> {
    private Context mContext;
    /**
     * Holds all five dictionary lists, but only the one matching mtype is ever read by this
     * adapter.
     */
    private FuwuyuanBean.DictMapBean mList;
    /**
     * Type code that the constructor, onBindViewHolder and getItemCount all compare with equals,
     * so it must not be null; an unknown code leaves every branch unused and the list empty.
     */
    private String mtype;

    private OnItemClickListener onItemClickListener;
    private OnLbItemClickListener onLbItemClickListener;

    private boolean isSelected = false;
    private List<SelectBean> isSelectedList = new ArrayList<>();
    /**
     * Only the list for mtype is filled: "nl" fills the age list, "sg" the height list, "tz" the
     * weight list, "jy" the JingYan list and "lb" the JiXing list; the click handlers keep at most
     * one entry flagged true.
     */
    private List<SelectBean> selectBeanAgeList = new ArrayList<>();
    private List<SelectBean> selectBeanHeightList = new ArrayList<>();
    private List<SelectBean> selectBeanWeightList = new ArrayList<>();
    private List<SelectBean> selectBeanJingYanList = new ArrayList<>();
    private List<SelectBean> selectBeanJiXingList = new ArrayList<>();

    /**
     * Copies the key and value of each entry in the matching dictionary list into a new SelectBean
     * with select false, so no row is highlighted until the first tap.
     */
    public FuwuyuanCategoryAdapter(Context mContext, FuwuyuanBean.DictMapBean mList, String type) {
        this.mContext = mContext;
        this.mList = mList;
        this.mtype = type;
        if (mtype.equals("nl")){
            for (int i=0; i<mList.getNlList().size(); i++){
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getNlList().get(i).getKey());
                selectBean.setValue(mList.getNlList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanAgeList.add(selectBean);
            }
        }else if (mtype.equals("sg")){
            for (int i=0; i<mList.getSgList().size(); i++){
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getSgList().get(i).getKey());
                selectBean.setValue(mList.getSgList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanHeightList.add(selectBean);
            }
        }else if (mtype.equals("tz")){
            for (int i=0; i<mList.getTzList().size(); i++){
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getTzList().get(i).getKey());
                selectBean.setValue(mList.getTzList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanWeightList.add(selectBean);
            }
        }else if (mtype.equals("jy")){
            for (int i=0; i<mList.getJyList().size(); i++){
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getJyList().get(i).getKey());
                selectBean.setValue(mList.getJyList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanJingYanList.add(selectBean);
            }
        }else if (mtype.equals("lb")){
            for (int i=0; i<mList.getLbList().size(); i++){
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getLbList().get(i).getKey());
                selectBean.setValue(mList.getLbList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanJiXingList.add(selectBean);
            }
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All codes inflate the same item layout; viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_category, parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        // Both branches of the highlight check set the text colour and the background, so a
        // recycled view never keeps the highlight of the row it showed before.
        if (mtype.equals("nl")){
            holder.tv_category.setText(mList.getNlList().get(position).getValue());
            if (selectBeanAgeList.get(position).getSelect()){
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            }else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            // A new listener is set on every bind, so it always refers to this holder and the
            // position of this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilding the list with all flags false drops the previous choice before
                    // the new one is set; e.g. with three entries and the first selected, tapping
                    // the third leaves false, false, true.
                    selectBeanAgeList.clear();
                    for (int i=0; i<mList.getNlList().size(); i++){
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getNlList().get(i).getKey());
                        selectBean.setValue(mList.getNlList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanAgeList.add(selectBean);
                    }
                    // getAdapterPosition is read at click time and picks the row to flag, while
                    // the key passed below comes from the position captured when the row was
                    // bound.
                    int adapterPosition = holder.getAdapterPosition();
                    selectBeanAgeList.get(adapterPosition).setSelect(true);
                    // Rebinds every visible row, so the old row loses the selected colours and the
                    // tapped row gains them.
                    notifyDataSetChanged();
                    // The listener is optional; without one the selection still moves and is only
                    // shown, not reported.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, adapterPosition, holder.tv_category, mList.getNlList().get(position).getKey());
                    }
                }
            });
        }else if (mtype.equals("sg")){
            // Same steps as the "nl" branch, using getSgList and selectBeanHeightList.
            holder.tv_category.setText(mList.getSgList().get(position).getValue());
            if (selectBeanHeightList.get(position).getSelect()){
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            }else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBeanHeightList.clear();
                    for (int i=0; i<mList.getSgList().size(); i++){
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getSgList().get(i).getKey());
                        selectBean.setValue(mList.getSgList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanHeightList.add(selectBean);
                    }
                    int adapterPosition = holder.getAdapterPosition();
                    selectBeanHeightList.get(adapterPosition).setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, adapterPosition, holder.tv_category, mList.getSgList().get(position).getKey());
                    }
                }
            });
        }else if (mtype.equals("tz")){
            // Same steps as the "nl" branch, using getTzList and selectBeanWeightList.
            holder.tv_category.setText(mList.getTzList().get(position).getValue());
            if (selectBeanWeightList.get(position).getSelect()){
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            }else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBeanWeightList.clear();
                    for (int i=0; i<mList.getTzList().size(); i++){
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getTzList().get(i).getKey());
                        selectBean.setValue(mList.getTzList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanWeightList.add(selectBean);
                    }
                    int adapterPosition = holder.getAdapterPosition();
                    selectBeanWeightList.get(adapterPosition).setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, adapterPosition, holder.tv_category,  mList.getTzList().get(position).getKey());
                    }
                }
            });
        }else if (mtype.equals("jy")){
            // Same steps as the "nl" branch, using getJyList and selectBeanJingYanList.
            holder.tv_category.setText(mList.getJyList().get(position).getValue());
            if (selectBeanJingYanList.get(position).getSelect()){
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            }else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBeanJingYanList.clear();
                    for (int i=0; i<mList.getJyList().size(); i++){
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getJyList().get(i).getKey());
                        selectBean.setValue(mList.getJyList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanJingYanList.add(selectBean);
                    }
                    int adapterPosition = holder.getAdapterPosition();
                    selectBeanJingYanList.get(adapterPosition).setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, adapterPosition, holder.tv_category,  mList.getJyList().get(position).getKey());
                    }
                }
            });
        }else if (mtype.equals("lb")){
            // Same display and selection steps as the other codes, using getLbList and
            // selectBeanJiXingList; only the callback differs.
            holder.tv_category.setText(mList.getLbList().get(position).getValue());
            if (selectBeanJiXingList.get(position).getSelect()){
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            }else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBeanJiXingList.clear();
                    for (int i=0; i<mList.getLbList().size(); i++){
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getLbList().get(i).getKey());
                        selectBean.setValue(mList.getLbList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanJiXingList.add(selectBean);
                    }
                    int adapterPosition = holder.getAdapterPosition();
                    selectBeanJiXingList.get(adapterPosition).setSelect(true);
                    notifyDataSetChanged();
                    // The "lb" code reports only through onLbItemClickListener, which also
                    // receives the entry's getJg value; a listener set with setOnItemClickListener
                    // gets nothing from this code.
                    if (onLbItemClickListener != null) {
                        onLbItemClickListener.onItemClick(v, adapterPosition, holder.tv_category, mList.getLbList().get(position).getKey(), mList.getLbList().get(position).getJg());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 for an unrecognised code, so RecyclerView shows no rows and onBindViewHolder is
        // never called.
        int count = 0;
        if (mtype.equals("nl")){
            count = mList.getNlList().size();
        }else if (mtype.equals("sg")){
            count = mList.getSgList().size();
        }else if (mtype.equals("tz")){
            count = mList.getTzList().size();
        }else if (mtype.equals("jy")){
            count = mList.getJyList().size();
        }else if (mtype.equals("lb")){
            count = mList.getLbList().size();
        }
        return count;
    }

    /**
     * Holds the single label view that every code writes its text, colour and background into.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_category;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(FuwuyuanCategoryAdapter.OnItemClickListener onItemClickListener) {
        // The field is read at tap time, so a listener set after the rows are bound still receives
        // the next tap without any rebind.
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 设置监听
     *
     * @param onLbItemClickListener
     */
    public void setLbOnItemClickListener(FuwuyuanCategoryAdapter.OnLbItemClickListener onLbItemClickListener) {
        // Used only when the type code is "lb"; like the other setter, it takes effect on the next
        // tap.
        this.onLbItemClickListener = onLbItemClickListener;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        /**
         * position is the holder's adapter position at the time of the tap, and key is the
         * dictionary entry's getKey value.
         */
        void onItemClick(View view, int position, TextView tv_category, String key);
    }

    /**
     * item点击接口
     */
    public interface OnLbItemClickListener {
        /**
         * Same arguments as OnItemClickListener, plus jg, which is taken from the "lb" entry's
         * getJg.
         */
        void onItemClick(View view, int position, TextView tv_category, String key, String jg);
    }
}
