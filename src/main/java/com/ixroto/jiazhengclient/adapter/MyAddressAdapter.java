/*
 * Shows a list of addresses with one row per ListBean, or a single placeholder row when the list
 * is empty. getItemCount and getItemViewType agree on the empty case: an empty list reports one
 * item of VIEW_TYPE_EMPTY. onCreateViewHolder inflates the empty layout for that item, and
 * onBindViewHolder skips it. Otherwise each row shows the joined address, the name, the phone and
 * a badge driven by sfmr, and a tap passes the row's fields to the listener.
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

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.MyAddressListBean;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyHolder> {
    private Context mContext;
    private List<MyAddressListBean.ListBean> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * onCreateViewHolder and onBindViewHolder compare the view type with a literal 0, so this
     * constant has to stay 0.
     */
    public static final int VIEW_TYPE_EMPTY = 0;//null数据
    public static final int VIEW_TYPE_ITEM = 1;//加载数据

    public MyAddressAdapter(Context mContext, List<MyAddressListBean.ListBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 only occurs when the list is empty, so this branch makes the one placeholder
        // holder.
        if (viewType == 0) {//没数据
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
            MyHolder myHolder = new MyHolder(view);
            return myHolder;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_address, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The placeholder row has no entry behind it, so binding is skipped rather than indexing
        // an empty list.
        if (getItemViewType(position) != 0) {
            // The three region parts are joined with no separator, then two spaces come before the
            // street address.
            holder.tv_address.setText(mList.get(position).getSheng() + mList.get(position).getShi() + mList.get(position).getQu() + "  " + mList.get(position).getAddress());
            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_phone.setText(mList.get(position).getTel());
            // The badge shows only for the value "1". Any other non-empty value hides it.
            if(StringUtil.isNotEmpty(mList.get(position).getSfmr())){
                if(mList.get(position).getSfmr().equals("1")){
                    holder.sfmr.setVisibility(View.VISIBLE);
                }else{
                    holder.sfmr.setVisibility(View.GONE);
                }
            }
            // No divider is drawn under the last row.
            if(position==mList.size()-1){
                holder.view1.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The name and phone are read back from the bound text views. The address,
                        // sfmr and region parts come from the entry at the bound position.
                        onItemClickListener.onItemClick(view, holder.getAdapterPosition(),mList.get(position).getAddress(),holder.tv_name.getText().toString(),holder.tv_phone.getText().toString(),mList.get(position).getSfmr(),mList.get(position).getSheng(),mList.get(position).getShi(),mList.get(position).getQu());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // For 0 entries this returns 1 so the placeholder appears; for 3 entries it returns 3.
        if (mList.size() == 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 0) {
            return VIEW_TYPE_EMPTY;//没数据
        } else {//普通型number
            return VIEW_TYPE_ITEM;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_address,tv_name,tv_phone,sfmr;
        ImageView iv_right;
        View view1;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            iv_right=itemView.findViewById(R.id.iv_right);
            sfmr=itemView.findViewById(R.id.sfmr);
            view1=itemView.findViewById(R.id.view1);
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
     * Receives the tapped row's position together with its contact and address fields.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position,String address,String name,String phone,String sfmr,String sheng,String shi,String qu);
    }
}
