/*
 * Shows a filtered list of server-side orders and lets the user open an order's detail screen or
 * cancel the order. Each time the fragment resumes, it builds a request from the stored token and
 * id, plus a status code chosen by its tab number, and asks OrderListPresenter for the list.
 * getOrderList then installs a new adapter and wires up its look and cancel clicks. A cancel goes
 * through the same presenter, and on success updaterQxType reloads the list with the same filter.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.ShishiLincuOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOneOrderDetailActivity;
import com.ixroto.jiazhengclient.activity.ShishiOrderDetailActivity;
import com.ixroto.jiazhengclient.adapter.OrderListAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.ShishiOrderListBean;
import com.ixroto.jiazhengclient.contract.OrderListContract;
import com.ixroto.jiazhengclient.present.OrderListPresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.HashMap;

public class OrderServerDetailFragment extends BaseLazyFragment<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {
    /**
     * Bundle key that newInstance writes the tab number under and initView reads it back from.
     */
    private static final String ARG_COUNT = "param_order";

    /**
     * Tab number that selects the ddStatus filter in initData; it stays 0 when the fragment has no
     * arguments.
     */
    private int counter = 0;
    /**
     * Replaced with a new adapter on every list response with a body, rather than updated in
     * place.
     */
    private OrderListAdapter mOrderListAdapter;

    private RecyclerView rv_order_list;
    private AlertDialog.Builder builder;

    /**
     * The tab number goes into the arguments so it survives fragment recreation; a null Integer
     * would throw when unboxed by putInt.
     */
    public static OrderServerDetailFragment newInstance(Integer i) {
        OrderServerDetailFragment fragment = new OrderServerDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            counter = getArguments().getInt(ARG_COUNT);
        }
        rv_order_list = view.findViewById(R.id.rv_order_list);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_order_list.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means the list refreshes after the user comes back from a
        // detail screen this fragment started.
        initData();
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Token and id both come from shared preferences, and the id is sent as serId.
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("serId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        map.put("ddType", "1");
        map.put("dbth", "0");
        // Maps the tab to a status code: 1 sends "2", 2 sends "1", 3 sends "3" and 4 sends "5";
        // any other counter, including the default 0, sends no ddStatus key.
        if (counter == 1) {
            map.put("ddStatus", "2");
        } else if (counter == 2) {
            map.put("ddStatus", "1");
        } else if (counter == 3) {
            map.put("ddStatus", "3");
        } else if (counter == 4) {
            map.put("ddStatus", "5");
        }
        // Replies come back through this fragment's OrderListContract.View methods, since
        // createView returns this.
        getBasePresenter().getOrderList(getActivity(), map);
    }

    @Override
    public void getOrderList(BaseResponse<ShishiOrderListBean> data) {
        // With a null body, the previous adapter and its list stay on screen.
        if (data.getBody() != null){
            mOrderListAdapter = new OrderListAdapter(getActivity(), data.getBody().getList(),"server");
            rv_order_list.setAdapter(mOrderListAdapter);
            mOrderListAdapter.setLookOnItemClickListener(new OrderListAdapter.OnLookItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String orderId, String orderType, String orderCode) {
                    // Routes by exact order code: 09001 and 10001 open ShishiOrderDetailActivity,
                    // 05001 to 05003 open ShishiOneOrderDetailActivity, and the 07 group and the
                    // long list below open ShishiLincuOrderDetailActivity. Each branch passes id,
                    // type "yijie" and the code as extras.
                    if (orderCode.equals("09001") || orderCode.equals("10001")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", orderId);
                        mIntent.putExtra("type", "yijie");
                        mIntent.putExtra("code", orderCode);
                        mIntent.setClass(getActivity(), ShishiOrderDetailActivity.class);
                        startActivity(mIntent);
                    } else if (orderCode.equals("05001") || orderCode.equals("05002") || orderCode.equals("05003")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", orderId);
                        mIntent.putExtra("type", "yijie");
                        mIntent.putExtra("code", orderCode);
                        mIntent.setClass(getActivity(), ShishiOneOrderDetailActivity.class);
                        startActivity(mIntent);
                    } else if (orderCode.equals("07001") || orderCode.equals("07002") || orderCode.equals("07003") ||
                            orderCode.equals("07004") || orderCode.equals("07006") || orderCode.equals("07007") || orderCode.equals("07005")) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", orderId);
                        mIntent.putExtra("type", "yijie");
                        mIntent.putExtra("code", orderCode);
                        mIntent.setClass(getActivity(), ShishiLincuOrderDetailActivity.class);
                        startActivity(mIntent);
                    } else if (orderCode.equals("03001") || orderCode.equals("03002") || orderCode.equals("03003") || orderCode.equals("03004") || orderCode.equals("03005")
                            || orderCode.equals("03006") || orderCode.equals("03007") || orderCode.equals("03008") || orderCode.equals("03009") || orderCode.equals("03010")
                            || orderCode.equals("01001") || orderCode.equals("01002") || orderCode.equals("01003") || orderCode.equals("01010") || orderCode.equals("01011")
                            || orderCode.equals("02001") || orderCode.equals("02002") || orderCode.equals("04001")
                            || orderCode.equals("06001") || orderCode.equals("06002") || orderCode.equals("06003") || orderCode.equals("06006") || orderCode.equals("06007")
                            || orderCode.equals("06008") || orderCode.equals("06004") || orderCode.equals("06005")
                            || orderCode.equals("08001") || orderCode.equals("08002") || orderCode.equals("01006") || orderCode.equals("01007") || orderCode.equals("01008") || orderCode.equals("01009")
                            || orderCode.equals("09003") || orderCode.equals("08003") || orderCode.equals("04002") || orderCode.equals("01012") || orderCode.equals("06010") || orderCode.equals("99999")) {
                        // Same target and extras as the 07 branch; a code that appears in none of
                        // these lists makes the tap do nothing, so a new code must be added to one
                        // of them.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", orderId);
                        mIntent.putExtra("type", "yijie");
                        mIntent.putExtra("code", orderCode);
                        mIntent.setClass(getActivity(), ShishiLincuOrderDetailActivity.class);
                        startActivity(mIntent);
                    }
                }
            });
                // The cancel dialog opens only when StringUtil.isNotEmpty accepts the id;
                // otherwise the tap is ignored.
                mOrderListAdapter.setCancelOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String id, String orderStatus) {
                        if (StringUtil.isNotEmpty(id))
                            showCancelDialog(id);
                    }
                });
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> data) {
        // Only errorCode "200" counts as success; the list is then reloaded with the current tab
        // filter so the cancelled order's new state shows.
        if (data.getErrorCode().equals("200")) {
            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
            initData();
        } else {
            // On failure the server's message is shown as is, and the list is left untouched.
            Toast.makeText(getActivity(), data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> data) {

    }

    @Override
    public void onError(Object error) {
        // Shows the error's string form, so the object the presenter passes decides the text.
        Toast.makeText(getActivity(), String.valueOf(error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean success) {

    }

    @Override
    protected OrderListContract.View createView() {
        // Returning this makes the fragment itself the view the presenter reports to.
        return this;
    }

    /**
     * Builds a cancel dialog in code instead of from a layout: an input with a hint and a label
     * stacked vertically, with margins in pixels. Confirming sends the same request as
     * showCancelDialog: token, order id, qxType "2" and the typed reason.
     */
    private void showInput(final String strid) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(getActivity());
        editText.setBackground(getActivity().getDrawable(R.drawable.edittext_comment));
        editText.setHint("请说明原因");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(40, 10, 40, 10);
        editText.setLayoutParams(lp);

        TextView textView = new TextView(getActivity());
        textView.setText("退款说明");
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(40, 10, 40, 10);
        textView.setLayoutParams(lp1);
        linearLayout.addView(editText);
        linearLayout.addView(textView);

        builder = new AlertDialog.Builder(getActivity())
                .setTitle("取消订单")
                .setView(linearLayout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("id", strid);
                        map.put("qxType", "2");
                        map.put("qxContent", editText.getText().toString());
                        //提交订单取消退款原因
                        getBasePresenter().updaterQxType(getActivity(), map);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Only closes the dialog; AlertDialog dismisses itself after any button click.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
        builder.create().show();
    }

    /**
     * Inflates cancel_dialog_layout: the close view just dismisses, while submit dismisses and
     * then sends token, order id, qxType "2" and the typed reason, even if the reason is blank.
     */
    private void showCancelDialog(final String orderId) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.cancel_dialog_layout, null, false);
        final AlertDialog do_dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        TextView iv_close = view.findViewById(R.id.iv_guanbi);
        TextView tv_submit_cancel = view.findViewById(R.id.tv_submit_cancel);
        EditText tv_tuikuan_reason = view.findViewById(R.id.tv_tuikuan_reason);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                do_dialog.dismiss();
            }
        });
        tv_submit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before sending keeps the same dialog from submitting twice.
                do_dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", orderId);
                map.put("qxType", "2");
                map.put("qxContent", tv_tuikuan_reason.getText().toString());
                //提交订单取消退款原因
                getBasePresenter().updaterQxType(getActivity(), map);
            }
        });
        // Not cancelable, so back presses and outside taps leave it open; only the close and
        // submit views dismiss it.
        do_dialog.setCancelable(false);
        do_dialog.show();
    }
}
