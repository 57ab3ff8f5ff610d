/*
 * Shows one of three dictionary lists inside a ServerTypeBean.DictMapBean as single-choice
 * category chips; the type string "wplb", "zlfw" or "lb" picks the list. The constructor builds a
 * matching SelectBean list for that type with every entry unselected. onBindViewHolder takes the
 * label from the dictionary list and the selected flag from the matching list at the same index. A
 * tap rebuilds that flag list as all unselected, marks the tapped index, redraws every row, then
 * calls a listener; "lb" uses its own listener, which also receives the entry's jg value. Any
 * other type string gives zero rows.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectBean;
import com.ixroto.jiazhengclient.bean.ServerTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoryAdapter extends RecyclerView.Adapter<ServiceCategoryAdapter.MyHolder> {

    private Context mContext;
    /**
     * One dictionary object holding all three lists; only the list matching mtype is ever read.
     */
    private ServerTypeBean.DictMapBean mList;
    /**
     * Fixed at construction and compared with equals everywhere, so it must not be null.
     */
    private String mtype;
    private boolean isSelected = false;

    private List<SelectBean> isSelectedList = new ArrayList<>();
    /**
     * Three flag lists, one per type; only the one matching mtype is filled, and its indexes line
     * up with the dictionary list of that type.
     */
    private List<SelectBean> selectBeanTypeList = new ArrayList<>();
    private List<SelectBean> selectBeanWeightList = new ArrayList<>();
    private List<SelectBean> selectBeanJiXingList = new ArrayList<>();

    public ServiceCategoryAdapter(Context context, ServerTypeBean.DictMapBean list, String type) {
        mContext = context;
        mList = list;
        mtype = type;

        // Only the list for this type is mirrored; for example with "zlfw" and three entries,
        // selectBeanWeightList gets three unselected beans and the other two lists stay empty.
        if (mtype.equals("wplb")) {
            for (int i = 0; i < mList.getWplbList().size(); i++) {
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getWplbList().get(i).getKey());
                selectBean.setValue(mList.getWplbList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanTypeList.add(selectBean);
            }
        } else if (mtype.equals("zlfw")) {
            for (int i = 0; i < mList.getZlfwList().size(); i++) {
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getZlfwList().get(i).getKey());
                selectBean.setValue(mList.getZlfwList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanWeightList.add(selectBean);
            }
        } else if (mtype.equals("lb")) {
            for (int i = 0; i < mList.getLbList().size(); i++) {
                SelectBean selectBean = new SelectBean();
                selectBean.setId(mList.getLbList().get(i).getKey());
                selectBean.setValue(mList.getLbList().get(i).getValue());
                selectBean.setSelect(false);
                selectBeanJiXingList.add(selectBean);
            }
        }

    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_category, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (mtype.equals("wplb")) {
            holder.tv_category.setText(mList.getWplbList().get(position).getValue());

            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the previous chip's style. Selected chips use colorff50 with
            // category_selected; all others use black with category_not_select.
            if (selectBeanTypeList.get(position).getSelect()) {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            } else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are rebuilt from the dictionary instead of flipping a single one,
                    // which guarantees that only one chip is selected; tapping index 2 after index
                    // 0 leaves only index 2 true.
                    selectBeanTypeList.clear();
                    for (int i = 0; i < mList.getWplbList().size(); i++) {
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getWplbList().get(i).getKey());
                        selectBean.setValue(mList.getWplbList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanTypeList.add(selectBean);
                    }
                    selectBeanTypeList.get(holder.getAdapterPosition()).setSelect(true);
                    // Every row is rebound so the previously selected chip returns to the
                    // unselected style; refreshing only the tapped row would leave two chips
                    // highlighted.
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        // The key comes from the position captured at bind, and tv is this row's
                        // TextView, so the listener can read or restyle it.
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.tv_category, mList.getWplbList().get(position).getKey());
                    }
                }
            });

        } else if (mtype.equals("zlfw")) {
            holder.tv_category.setText(mList.getZlfwList().get(position).getValue());
            // Same flag lookup and styling as the "wplb" branch, against selectBeanWeightList.
            if (selectBeanWeightList.get(position).getSelect()) {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            } else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reset-then-mark step as the "wplb" branch, against the "zlfw" list.
                    selectBeanWeightList.clear();
                    for (int i = 0; i < mList.getZlfwList().size(); i++) {
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getZlfwList().get(i).getKey());
                        selectBean.setValue(mList.getZlfwList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanWeightList.add(selectBean);
                    }
                    selectBeanWeightList.get(holder.getAdapterPosition()).setSelect(true);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.tv_category, mList.getZlfwList().get(position).getKey());
                    }
                }
            });
        } else if (mtype.equals("lb")) {
            holder.tv_category.setText(mList.getLbList().get(position).getValue());
            // Same flag lookup and styling, against selectBeanJiXingList.
            if (selectBeanJiXingList.get(position).getSelect()) {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.colorff50));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_selected));
            } else {
                holder.tv_category.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.tv_category.setBackground(mContext.getDrawable(R.drawable.category_not_select));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectBeanJiXingList.clear();
                    for (int i = 0; i < mList.getLbList().size(); i++) {
                        SelectBean selectBean = new SelectBean();
                        selectBean.setId(mList.getLbList().get(i).getKey());
                        selectBean.setValue(mList.getLbList().get(i).getValue());
                        selectBean.setSelect(false);
                        selectBeanJiXingList.add(selectBean);
                    }
                    selectBeanJiXingList.get(holder.getAdapterPosition()).setSelect(true);
                    notifyDataSetChanged();
                    // "lb" taps go only to onLbItemClickListener, never to onItemClickListener,
                    // and add the entry's jg value as the price argument.
                    if (onLbItemClickListener != null) {
                        onLbItemClickListener.onItemClick(v, holder.getAdapterPosition(), holder.tv_category, mList.getLbList().get(position).getKey(), mList.getLbList().get(position).getJg());
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // The count follows the same type switch as binding; an unrecognised type gives 0, so
        // onBindViewHolder never runs for it.
        if (mtype.equals("wplb")) {
            return mList.getWplbList().size();
        } else if (mtype.equals("zlfw")) {
            return mList.getZlfwList().size();
        } else if (mtype.equals("lb")) {
            return mList.getLbList().size();
        } else {
            return 0;
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_category;

        public MyHolder(View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
        }
    }

    public interface OnItemClickListener {
        /**
         * Used by the "wplb" and "zlfw" types; id is the dictionary key of the tapped entry.
         */
        void onItemClick(View v, int position, TextView tv, String id);
    }

    public interface OnLbItemClickListener {
        /**
         * Used only by the "lb" type; it is the same as OnItemClickListener plus the entry's jg
         * value as price.
         */
        void onItemClick(View v, int position, TextView tv, String id, String price);
    }

    private OnItemClickListener onItemClickListener;

    private OnLbItemClickListener onLbItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Has to be set separately from setOnItemClickListener for "lb" adapters to report taps.
     */
    public void setLbOnItemClickListener(OnLbItemClickListener onLbItemClickListener) {
        this.onLbItemClickListener = onLbItemClickListener;
    }

}
