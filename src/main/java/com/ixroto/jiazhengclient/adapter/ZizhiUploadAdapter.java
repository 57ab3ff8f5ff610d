/*
 * Lists service groups, using a layout chosen by the mType string rather than by viewType. "liner"
 * gives a full row, "grid" gives a grid cell that shows only the name, and any other value gives a
 * placeholder. In liner mode each row holds a vertical RecyclerView that does not scroll itself,
 * driven by a new ZizhiThirdAdapter over the group's qualification items. The two tap callbacks of
 * that nested adapter are passed up through this adapter's own two listeners. Each call adds the
 * group position, the item index, and the item's id, fwId, sltp and slsm.
 */
package com.ixroto.jiazhengclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.bean.SelectServiceBean;

import java.util.List;

/**
 * 资质列表适配器(第一列表)
 */
public class ZizhiUploadAdapter extends RecyclerView.Adapter<ZizhiUploadAdapter.MyHolder> {

    private Context mContext;
    //数据源
    private List<SelectServiceBean.ListBean.ListTwoFwglBean> mList;

    /**
     * 列表视图类型
     */
    public static final int VIEW_TYPE_Liner = 1,
            VIEW_TYPE_EMPTY = 0;

    public static final int VIEW_TYPE_Grid = 2;

    /**
     * Compared exactly, including case, with "liner" and "grid"; a null value would throw
     * NullPointerException at the first equals call.
     */
    private String mType;
    /**
     * Holds only the nested adapter created by the most recent liner bind; each bind replaces it.
     */
    private ZizhiThirdAdapter mZizhiThirdAdapter;


    public ZizhiUploadAdapter(Context mContext, List<SelectServiceBean.ListBean.ListTwoFwglBean> list, String type) {
        this.mContext = mContext;
        this.mList = list;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (mType.equals("liner")) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_zizhi_upload, parent, false);
            return new MyHolder(view);
        } else {
            if (mType.equals("grid")) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_zizhi_upload_grid, parent, false);
                return new MyHolder(view);
            } else {
                // Any other type inflates the placeholder layout for every row, and
                // onBindViewHolder writes nothing into it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false);
                return new MyHolder(view);
            }
        }


    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (mType.equals("liner")) {
            holder.tv_name.setText(mList.get(position).getName());
            // A group with no items clears the nested list, so a recycled holder does not
            // show the previous group's adapter.
            if (mList.get(position).getZzList().size() > 0) {
                //设置布局管理器
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                    // Turning off vertical scrolling lets the outer list take vertical drags, and
                    // the nested list lays out all of its items at once.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                // LinearLayout.VERTICAL and RecyclerView.VERTICAL are both 1, so this gives a
                // vertical list.
                layoutManager.setOrientation(LinearLayout.VERTICAL);
                holder.rv_zizhi.setLayoutManager(layoutManager);

                // The nested adapter reads the group's own item list directly; the list is not
                // copied.
                mZizhiThirdAdapter = new ZizhiThirdAdapter(mContext, mList.get(position).getZzList());
                //设置适配器
                holder.rv_zizhi.setAdapter(mZizhiThirdAdapter);

                // Turns a nested tap into this adapter's callback. For example, a tap on the
                // second item of group 3 passes position 3 and i = 1, and fills id, fwId, sltp and
                // slsm from that group's item at index 1.
                mZizhiThirdAdapter.setChildOnItemClickListener(new ZizhiThirdAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i, RelativeLayout rl_right) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, holder.getAdapterPosition()
                                    , mList.get(position).getZzList().get(i).getId()
                                    , mList.get(position).getZzList().get(i).getFwId()
                                    , i
                                    , rl_right
                                    , mList.get(position).getZzList().get(i).getSltp()
                                    , mList.get(position).getZzList().get(i).getSlsm());
                        }
                    }
                });

                // Uses the same mapping as the look callback, but for taps on the image or upload
                // area, which go to onPaizhaoItemClickListener.
                mZizhiThirdAdapter.setPaizhaoChildOnItemClickListener(new ZizhiThirdAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i, RelativeLayout rl_right) {
                        if (onPaizhaoItemClickListener != null) {
                            onPaizhaoItemClickListener.onItemClick(view, holder.getAdapterPosition()
                                    , mList.get(position).getZzList().get(i).getId()
                                    , mList.get(position).getZzList().get(i).getFwId()
                                    , i
                                    , rl_right
                                    , mList.get(position).getZzList().get(i).getSltp()
                                    , mList.get(position).getZzList().get(i).getSlsm());
                        }
                    }
                });


            } else {
                holder.rv_zizhi.setAdapter(null);
            }

        } else {
            // Grid cells show only the group name; no nested list is set up.
            if (mType.equals("grid")) {
                holder.tv_name.setText(mList.get(position).getName());
            }

        }


    }


    @Override
    public int getItemCount() {
        // The count equals the number of groups in every mode, so an empty list shows no rows,
        // even in placeholder mode.
        return mList.size();
    }


    /**
     * 定义一个接口
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * position is the group's adapter position, i is the item's index inside that group, and
         * rl_right is the tapped item's container.
         */
        void onItemClick(View view, int position, String zzid, String fwid, int i, RelativeLayout rl_right, String sltp, String slsm);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps on the image or upload area of nested items, while onItemClickListener
     * receives taps on the look button.
     */
    private OnItemClickListener onPaizhaoItemClickListener;

    public void setPaizhaoOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.onPaizhaoItemClickListener = OnItemClickListener;

    }


    /**
     * The lookups run once per holder; liner binds use tv_name and rv_zizhi, and grid binds use
     * only tv_name.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_item;
        TextView tv_name;
        RecyclerView rv_zizhi;
        RelativeLayout rl_image;
        TextView tv_look;


        public MyHolder(View view) {
            super(view);

            ll_item = view.findViewById(R.id.ll_item);
            tv_name = view.findViewById(R.id.tv_name);
            rv_zizhi = view.findViewById(R.id.rv_zizhi);


        }
    }
}
