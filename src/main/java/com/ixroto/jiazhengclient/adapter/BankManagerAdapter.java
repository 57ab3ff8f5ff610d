/*
 * Lists the user's saved bank cards with the bank name, card number and holder name. A tap on a
 * row passes every field of the card to the item listener. A tap on "删除" passes only the card id
 * to the delete listener. When the type is "tixian" the delete button is hidden, so only selection
 * is possible.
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
import com.ixroto.jiazhengclient.bean.BankListBean;

import java.util.List;

/**
 * 我的银行卡：点击一张卡，编辑或用它提现；“删除”删除它（提现选卡时不显示）
 */
public class BankManagerAdapter extends RecyclerView.Adapter<BankManagerAdapter.MyHolder> {

    private Context mContext;
    private List<BankListBean.ListBean> mList;
    /**
     * Only the value "tixian" changes behaviour, by hiding the delete button; any other value,
     * null included, shows it.
     */
    private String mType;

    public BankManagerAdapter(Context mContext, List<BankListBean.ListBean> list, String type) {
        this.mContext = mContext;
        this.mList = list;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        BankListBean.ListBean card = mList.get(position);
        holder.tv_bank_name.setText(card.getBankName());
        holder.tv_card_no.setText(card.getCordNo());
        holder.tv_user_name.setText(card.getName());
        // The visibility is set on every bind because holders are reused, so a recycled row cannot
        // keep a stale state.
        holder.tv_delete.setVisibility("tixian".equals(mType) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener's parameters are username, cardno, bankname and bankFile, and
                    // they receive name, card number, bank name and bank file in that order.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), card.getId(), card.getName(), card.getCordNo(), card.getBankName(), card.getBankFile());
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteItemClickListener != null) {
                    // Only the id is sent; removing the card from mList and refreshing is up to
                    // the listener.
                    onDeleteItemClickListener.onItemClick(v, holder.getAdapterPosition(), card.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_name, tv_card_no, tv_user_name, tv_delete;

        public MyHolder(View itemView) {
            super(itemView);
            tv_bank_name = itemView.findViewById(R.id.tv_bank_name);
            tv_card_no = itemView.findViewById(R.id.tv_card_no);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String username, String cardno, String bankname, String bankFile);
    }

    public interface OnDeleteItemClickListener {
        void onItemClick(View view, int position, String id);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Each listener is optional and set by its own setter; a tap with none set is ignored.
     */
    private OnDeleteItemClickListener onDeleteItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDeleteOnItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }
}
