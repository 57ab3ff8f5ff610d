/*
 * Lists MyTixianListBean records, filling a date, an amount, a code and a coloured status label
 * for each row, and shows one empty-view row when the list has none. A tap on a row passes the
 * holder's current adapter position along with every field of its record to an optional
 * OnItemClickListener, so the receiver needs no access to the list. The list is read on every
 * call, so the owner can change it and then notify the adapter.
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
import com.ixroto.jiazhengclient.bean.MyTixianListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class TixianListAdapter extends RecyclerView.Adapter<TixianListAdapter.MyHolder>{
    private Context mContext;
    private List<MyTixianListBean.ListBean> mList;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private String mtype;
    private OnItemClickListener onItemClickListener;

    public TixianListAdapter(Context mContext, List<MyTixianListBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the empty layout is inflated only when the list
        // is empty.
        if (viewType == VIEW_TYPE_EMPTY) {
            // 在MyHolder中创建空视图的布局，并传递给MyHolder的构造函数
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            return new MyHolder(view);
        }else {
//            1.在viewholder中加载布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_tixian_list, parent, false);
            MyHolder myholder=new MyHolder(view);
            return myholder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_EMPTY:
                //暂时什么都不写
                break;
            default:
                // Date and amount are shown exactly as the bean's strings, with no formatting or
                // parsing.
                holder.tv_time.setText(mList.get(position).getTxDate());
                holder.txMoney.setText(mList.get(position).getTxMoney());
                // An empty status leaves whatever a recycled view showed before, because
                // that field is not cleared.
                if (StringUtil.isNotEmpty(mList.get(position).getTxCode())){
                    holder.tv_num.setText(mList.get(position).getTxCode());
                }else {
                    // Clearing the field keeps a reused row from showing another record's code.
                    holder.tv_num.setText("");
                }
                // Status "0", "1" and "2" each select a label and a matching colour resource, so
                // both the text and its colour change together.
                if (StringUtil.isNotEmpty(mList.get(position).getTxStatus())){
                    if (mList.get(position).getTxStatus().equals("0")){
                        holder.tv_status.setText("提现中");
                        holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color04A3));
                    }else if (mList.get(position).getTxStatus().equals("1")){
                        holder.tv_status.setText("已提现");
                        holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color6666));
                    }else if (mList.get(position).getTxStatus().equals("2")){
                        holder.tv_status.setText("已驳回");
                        holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.colorFF00));
                    }
                }

                // The whole row is the tap target; record fields come from the row bound here, and
                // the position argument is the holder's adapter position at click time, or -1 if
                // it is no longer bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v,holder.getAdapterPosition(),mList.get(position).getId()
                                    ,mList.get(position).getTxName(),mList.get(position).getTxMoney(),mList.get(position).getTxBank(),
                                    mList.get(position).getTxAccount(),mList.get(position).getTxDate(),mList.get(position).getTxCode(),
                                    mList.get(position).getTxStatus(),mList.get(position).getBhContent());
                        }
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row when the list is empty; getItemViewType then marks that row EMPTY.
        if (mList.size() == 0){
            return 1;
        }
        return mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    //    自定义一个内部类继承RecyclerView.ViewHolder
    public class MyHolder extends RecyclerView.ViewHolder{
        TextView txMoney;
        TextView tv_time;
        TextView tv_num;
        TextView tv_status;
        View view1;

        /**
         * Shared by both layouts; ids absent from the empty-view layout leave fields null, which
         * binding never reads for that type.
         */
        public MyHolder(View itemView) {
            super(itemView);
//            绑定控件的id
            txMoney=itemView.findViewById(R.id.tv_Money);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_num=itemView.findViewById(R.id.tv_num);
            tv_status=itemView.findViewById(R.id.tv_status);
            view1=itemView.findViewById(R.id.view1);
        }
    }
    /**
     * Replaces any earlier listener; null turns row taps off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Each record field arrives as a separate string in a fixed order; beizhu receives
     * getBhContent().
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position,String id,String txName,String txMoneyInfo,String txBank,String txAccount
                ,String txDate,String txCode, String txStatus,String beizhu);

    }
}
