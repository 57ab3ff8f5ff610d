/*
 * Shows one status page of the client's order list and sends each row action to the matching
 * screen or server request. newInstance stores a page number in the arguments; initView reads it
 * into counter, and every onResume calls initOrderData, which turns counter into a ddStatus filter
 * and asks the presenter for the list. The reply arrives in getOrderList, which builds a fresh
 * OrderListAdapter and wires its five click listeners. The cancel and finish actions send updates,
 * and their callbacks reload the list when errorCode is "200". Because loading runs on every
 * resume, coming back from the payment, detail or rating screens shows the current server state.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.OrderDetailActivity;
import com.ixroto.jiazhengclient.activity.OrderDetailChangtuDaijiaActivity;
import com.ixroto.jiazhengclient.activity.PayOrderActivity;
import com.ixroto.jiazhengclient.activity.PingjiaActivity;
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
import java.util.Map;

public class OrderDetailFragment extends BaseLazyFragment<OrderListContract.View, OrderListPresenter> implements OrderListContract.View {

    /**
     * Bundle key shared by newInstance and initView; both sides must use it for the page number to
     * arrive.
     */
    private static final String ARG_COUNT = "param_order";
    /**
     * Page number taken from the arguments; stays 0 when none were set, and 0 or any value outside
     * 1 to 6 adds no ddStatus to the request.
     */
    private int counter = 0;
    /**
     * Holds the latest dialog builder; each dialog method overwrites it, so it only ever refers to
     * the last dialog built.
     */
    private AlertDialog.Builder builder;
    private RecyclerView rv_order_list;
    /**
     * Replaced on every list response, which is why getOrderList sets every listener again each
     * time.
     */
    private OrderListAdapter mOrderListAdapter;

    /**
     * Example: newInstance(2) puts 2 under "param_order", so initView sets counter to 2 and each
     * load then asks for ddStatus "1".
     */
    public static Fragment newInstance(Integer counter) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COUNT, counter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    /**
     * Returning the fragment itself makes it the contract view, so the callbacks below are the
     * ones that receive the presenter's results.
     */
    @Override
    protected OrderListContract.View createView() {
        return this;
    }


    @Override
    public void initView(View view) {
        // The arguments Bundle is kept by Android when it recreates the fragment, so the page
        // number is read from there rather than from a field set at construction.
        if (getArguments() != null) {
            counter = getArguments().getInt(ARG_COUNT);
        }
        rv_order_list = view.findViewById(R.id.rv_order_list);
        // Rows are stacked vertically, one order each; the adapter is only attached once data
        // arrives in getOrderList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_order_list.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not just once, refreshes the list after the user returns from
        // PayOrderActivity, the detail screens or PingjiaActivity started below.
        initOrderData();
    }

    /**
     * Builds the query from the stored token and id plus the fixed ddType "1" and dbth "0"; only
     * ddStatus depends on the page.
     */
    private void initOrderData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("userId", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("id"));
        map.put("ddType", "1");
        map.put("dbth", "0");
        // Pages 4 and 5 both send ddStatus "3", so they request the same orders; page 0 leaves the
        // key out entirely.
        if (counter == 1) {
            //未支付 0
            map.put("ddStatus", "0");
        } else if (counter == 2) {
            //待服务 1
            map.put("ddStatus", "1");
        } else if (counter == 3) {
            //进行中 2
            map.put("ddStatus", "2");
        } else if (counter == 4) {
            //3 已完成
            map.put("ddStatus", "3");
        } else if (counter == 5) {
            //待评价 3
            map.put("ddStatus", "3");
        } else if (counter == 6) {
            //已退订 5
            map.put("ddStatus", "5");
        }
        // The reply is delivered to getOrderList below.
        getBasePresenter().getOrderList(getActivity(), map);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading(boolean isError) {

    }

    @Override
    public void getOrderList(BaseResponse<ShishiOrderListBean> shishiOrderListBeanBaseResponse) {
        // A null body leaves the previous adapter and its rows in place.
        if (shishiOrderListBeanBaseResponse.getBody() != null) {
            // A new adapter per response drops the earlier one together with its listeners, so all
            // of them are registered again below.
            mOrderListAdapter = new OrderListAdapter(getActivity(), shishiOrderListBeanBaseResponse.getBody().getList(), "client");
            rv_order_list.setAdapter(mOrderListAdapter);
            // Row-view handler: status "0" sends the order to payment, any other non-empty status
            // opens a detail screen, and an empty status does nothing.
            mOrderListAdapter.setLookOnItemClickListener(new OrderListAdapter.OnLookItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String strId, String status, String strCode) {

                    if (StringUtil.isNotEmpty(status)) {
                        // The three code lists below decide the extras PayOrderActivity gets: the
                        // first gives type "single", the second "mult", the third "single" plus
                        // strcode; a code in none of them starts nothing.
                        if (status.equals("0")) {
                            if (strCode.equals("09001") || strCode.equals("01001") || strCode.equals("01002") || strCode.equals("01003") || strCode.equals("01010") || strCode.equals("01012") || strCode.equals("06010")) {
                                Intent intent = new Intent();
                                intent.putExtra("strid", strId);
                                intent.putExtra("type", "single");
                                intent.setClass(getActivity(), PayOrderActivity.class);
                                startActivity(intent);
                            } else if (strCode.equals("07001") || strCode.equals("07002") || strCode.equals("07003") || strCode.equals("07004") || strCode.equals("07006") || strCode.equals("07007") || strCode.equals("07005") || strCode.equals("03001") || strCode.equals("03002") || strCode.equals("03003") || strCode.equals("03004") || strCode.equals("03005") || strCode.equals("03006") || strCode.equals("03007") || strCode.equals("03008") || strCode.equals("03009") || strCode.equals("03010") || strCode.equals("01006") || strCode.equals("01007") || strCode.equals("01008") || strCode.equals("01009")) {
                                Intent intent = new Intent();
                                intent.putExtra("strid", strId);
                                intent.putExtra("type", "mult");
                                intent.setClass(getActivity(), PayOrderActivity.class);
                                startActivity(intent);
                            } else if (strCode.equals("01011") || strCode.equals("02001") || strCode.equals("02002") || strCode.equals("04001") || strCode.equals("06001") || strCode.equals("06002") || strCode.equals("06003") || strCode.equals("06006") || strCode.equals("06007") || strCode.equals("06008") || strCode.equals("06004") || strCode.equals("06005") || strCode.equals("08001") || strCode.equals("08002") || strCode.equals("05001") || strCode.equals("05002") || strCode.equals("05003") || strCode.equals("10001") || strCode.equals("09003") || strCode.equals("08003") || strCode.equals("04002") || strCode.equals("99999")) {
                                Intent intent = new Intent();
                                intent.putExtra("strid", strId);
                                intent.putExtra("type", "single");
                                intent.putExtra("strcode", strCode);
                                intent.setClass(getActivity(), PayOrderActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            // Detail screens also get the status and code, under the keys "status"
                            // and "code" rather than the payment screen's "strcode".
                            if (strCode.equals("10001")) {
                                Intent intent = new Intent();
                                intent.putExtra("strid", strId);
                                intent.putExtra("status", status);
                                intent.putExtra("code", strCode);
                                intent.setClass(getActivity(), OrderDetailChangtuDaijiaActivity.class);
                                startActivity(intent);
                            } else {
                                // Every non-"10001" code with a non-"0" status, including codes
                                // absent from the payment lists, opens OrderDetailActivity.
                                Intent intent = new Intent();
                                intent.putExtra("strid", strId);
                                intent.putExtra("status", status);
                                intent.putExtra("code", strCode);
                                intent.setClass(getActivity(), OrderDetailActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });

            // Cancel button: opens the cancel dialog only when the row has an id; the status
            // argument is not used.
            mOrderListAdapter.setCancelOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, String id, String status) {
                    if (StringUtil.isNotEmpty(id)) {
                        showCancelDialog(id);
                    }
                }
            });

            // Pay button: uses the same three code lists as the row handler but does not check
            // status, so it opens PayOrderActivity whatever status the order has.
            mOrderListAdapter.setZhifuOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String id, String strcode) {
                    if (strcode.equals("09001") || strcode.equals("01001") || strcode.equals("01002") || strcode.equals("01003") || strcode.equals("01010") || strcode.equals("01012") || strcode.equals("06010")) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", "single");
                        intent.setClass(getActivity(), PayOrderActivity.class);
                        startActivity(intent);
                    } else if (strcode.equals("07001") || strcode.equals("07002") || strcode.equals("07003") || strcode.equals("07004") || strcode.equals("07006") || strcode.equals("07007") || strcode.equals("07005") || strcode.equals("03001") || strcode.equals("03002") || strcode.equals("03003") || strcode.equals("03004") || strcode.equals("03005") || strcode.equals("03006") || strcode.equals("03007") || strcode.equals("03008") || strcode.equals("03009") || strcode.equals("03010") || strcode.equals("01006") || strcode.equals("01007") || strcode.equals("01008") || strcode.equals("01009")) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", "mult");
                        intent.setClass(getActivity(), PayOrderActivity.class);
                        startActivity(intent);
                    } else if (strcode.equals("01011") || strcode.equals("02001") || strcode.equals("02002") || strcode.equals("04001") || strcode.equals("06001") || strcode.equals("06002") || strcode.equals("06003") || strcode.equals("06006") || strcode.equals("06007") || strcode.equals("06008") || strcode.equals("06004") || strcode.equals("06005") || strcode.equals("08001") || strcode.equals("08002") || strcode.equals("05001") || strcode.equals("05002") || strcode.equals("05003") || strcode.equals("10001") || strcode.equals("09003") || strcode.equals("08003") || strcode.equals("04002") || strcode.equals("99999")) {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("type", "single");
                        intent.putExtra("strcode", strcode);
                        intent.setClass(getActivity(), PayOrderActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Finish button: a "10001" order opens its detail screen instead of being confirmed;
            // any other order with an id gets the showTwo confirmation.
            mOrderListAdapter.setFinishOnItemClickListener(new OrderListAdapter.OnLookItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, String id, String status, String strcode) {
                    if (StringUtil.isNotEmpty(id)) {
                        if (strcode.equals("10001")) {
                            Intent intent = new Intent();
                            intent.putExtra("strid", id);
                            intent.putExtra("status", status);
                            intent.putExtra("code", strcode);
                            intent.setClass(getActivity(), OrderDetailChangtuDaijiaActivity.class);
                            startActivity(intent);
                        } else {
                            showTwo(id);
                        }
                    }
                }
            });

            // Rating button: a zhuangtai of "1" opens nothing; an empty or any other value opens
            // PingjiaActivity with id, name, touxiang and tvorder_time under strid, sname,
            // filepath and servertime.
            mOrderListAdapter.setPingjiaOnItemClickListener(new OrderListAdapter.OnPingjiaItemClickListener() {
                @Override
                public void onItemClick(View View, int i, String id, String pingjia, String zhuangtai, String name, String touxiang, String tvorder_time) {
                    if (StringUtil.isNotEmpty(zhuangtai)) {
                        if (!zhuangtai.equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("strid", id);
                            intent.putExtra("sname", name);
                            intent.putExtra("filepath", touxiang);
                            intent.putExtra("servertime", tvorder_time);
                            intent.setClass(getActivity(), PingjiaActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("strid", id);
                        intent.putExtra("sname", name);
                        intent.putExtra("filepath", touxiang);
                        intent.putExtra("servertime", tvorder_time);
                        intent.setClass(getActivity(), PingjiaActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void updaterQxType(BaseResponse<Object> baseResponse) {
        // Success is the string "200"; the list then reloads to show the server's new state,
        // otherwise the server's message is shown and the list stays as it is.
        if (baseResponse.getErrorCode().equals("200")) {
            Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
            initOrderData();
        } else {
            Toast.makeText(getActivity(), baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updaterDingdanStatus(BaseResponse<Object> objectBaseResponse) {
        // Reply to the showTwo request; the same "200" check, toast and reload as for cancelling.
        if (objectBaseResponse.getErrorCode().equals("200")) {
            Toast.makeText(getActivity(), "订单已完成", Toast.LENGTH_SHORT).show();
            initOrderData();
        } else {
            Toast.makeText(getActivity(), objectBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Object o) {
        // The error object is shown as its String.valueOf text.
        Toast.makeText(getActivity(), String.valueOf(o), Toast.LENGTH_SHORT).show();
    }

    private void showInput(final String strid) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText editText = new EditText(getActivity());
        editText.setBackground(getActivity().getDrawable(R.drawable.edittext_comment));
        editText.setHint("请说明原因");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(40, 10, 40, 0);
        editText.setLayoutParams(params);
        TextView tv_guize = new TextView(getActivity());
        tv_guize.setText("退款说明");
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(40, 10, 40, 10);
        tv_guize.setLayoutParams(params2);
        layout.addView(editText);
        layout.addView(tv_guize);
        builder = new AlertDialog.Builder(getActivity())
                .setTitle("取消订单")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("id", strid);
                        map.put("qxType", "1");
                        map.put("qxContent", editText.getText().toString());
                        getBasePresenter().updaterQxType(getActivity(), map);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }

    /**
     * Builds the cancel dialog from cancel_dialog_layout; it sends the same request fields as the
     * cancel branch of updaterQxType expects.
     */
    private void showCancelDialog(String strId) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.cancel_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(inflate).create();
        // The transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView iv_close = inflate.findViewById(R.id.iv_guanbi);
        TextView tv_submit = inflate.findViewById(R.id.tv_submit_cancel);
        EditText tv_tuikuan_reason = inflate.findViewById(R.id.tv_tuikuan_reason);
        //设置各个控件的监听事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then sends id, qxType "1" and the typed reason as qxContent; an
                // empty reason is still sent. The reply goes to updaterQxType, which reloads on
                // success.
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                map.put("id", strId);
                map.put("qxType", "1");
                map.put("qxContent", tv_tuikuan_reason.getText().toString());
                getBasePresenter().updaterQxType(getActivity(), map);
            }
        });
        // Not cancelable, so the back key and outside taps do nothing; only the close view or
        // submit dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Asks for confirmation before finishing an order: confirming sends status "4" with the stored
     * cityid as sjqx, and updaterDingdanStatus handles the reply.
     */
    private void showTwo(final String strid) {
        builder = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage("是否要确定完成吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
                        map.put("id", strid);
                        map.put("status", "4");
                        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
                        getBasePresenter().updaterDingdanStatus(getActivity(), map);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
