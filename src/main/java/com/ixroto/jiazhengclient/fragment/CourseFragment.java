/*
 * Shows the training home screen: a vertical list of top-level course categories and three course
 * lists, bound to TuwenThirdAdapter, WeikeThirdAdapter and VideoThirdAdapter, for the selected
 * category. On every resume, onFragmentResume asks CourseHomePresenter for all categories using
 * the stored token and city id, and the result arrives in getAllList. getAllList builds fresh
 * adapters, shows the first category's courses and wires up clicks, so that choosing a category
 * refills the three lists in place. The selected category's name and id are kept in strName and
 * strId, which the three "more" buttons pass on to CourseListActivity.
 */
package com.ixroto.jiazhengclient.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixroto.jiazhengclient.R;
import com.ixroto.jiazhengclient.activity.CourseDetailActivity;
import com.ixroto.jiazhengclient.activity.CourseListActivity;
import com.ixroto.jiazhengclient.activity.CourseSearchActivity;
import com.ixroto.jiazhengclient.activity.CourseVideoDetailActivity;
import com.ixroto.jiazhengclient.adapter.ParentCourseAdapter;
import com.ixroto.jiazhengclient.adapter.TuwenThirdAdapter;
import com.ixroto.jiazhengclient.adapter.VideoThirdAdapter;
import com.ixroto.jiazhengclient.adapter.WeikeThirdAdapter;
import com.ixroto.jiazhengclient.base.BaseApplication;
import com.ixroto.jiazhengclient.base.BaseLazyFragment;
import com.ixroto.jiazhengclient.base.BaseResponse;
import com.ixroto.jiazhengclient.bean.AllCourseListBean;
import com.ixroto.jiazhengclient.contract.CourseHomeContract;
import com.ixroto.jiazhengclient.present.CourseHomePresenter;
import com.ixroto.jiazhengclient.utils.SharedPreferenceUtil;
import com.ixroto.jiazhengclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 培训首页 fragment
 */
public class CourseFragment extends BaseLazyFragment<CourseHomeContract.View, CourseHomePresenter> implements CourseHomeContract.View, View.OnClickListener {

    /**
     * Category list; tapping a row selects which category's courses the three lists below show.
     */
    private RecyclerView rv_parent;

    private RecyclerView rv_tuwen_course;

    private RecyclerView rv_weike_course;

    private RecyclerView rv_video_course;

    private LinearLayout ll_search;

    private TextView tv_tuwen_more;

    private TextView tv_weike_more;

    private TextView tv_video_more;

    private ParentCourseAdapter mParentCourseAdapter;

    private List<AllCourseListBean.ListBean> mParentList;

    private TuwenThirdAdapter mTuwenThirdAdapter;
    /**
     * Backing list handed to mTuwenThirdAdapter; getAllList and the category click clear and
     * refill it, then notify the adapter.
     */
    private List<AllCourseListBean.ListBean.ListTwkcBean> mTuWenList;

    private WeikeThirdAdapter mWeikeThirdAdapter;
    /**
     * Backing list for mWeikeThirdAdapter, refilled the same way as mTuWenList.
     */
    private List<AllCourseListBean.ListBean.ListYpwkBean> mWeikeList;

    /**
     * Backing list for mVideoThirdAdapter, refilled the same way as mTuWenList.
     */
    private List<AllCourseListBean.ListBean.ListSppxBean> mSppxList;
    private VideoThirdAdapter mVideoThirdAdapter;

    /**
     * Name and id of the selected category. Both stay null until a response with at least one
     * category arrives, and until then the "more" buttons do nothing.
     */
    private String strName;
    private String strId;

    /**
     * Creates the fragment with no arguments; all data is fetched later, in onFragmentResume.
     */
    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.fragment_course;
    }

    @Override
    protected CourseHomePresenter createPresenter() {
        return new CourseHomePresenter();
    }

    @Override
    public void initView(android.view.View rootView) {
        //一级分类
        rv_parent = rootView.findViewById(R.id.rv_parent);
        rv_tuwen_course = rootView.findViewById(R.id.rv_tuwen_course);
        rv_weike_course = rootView.findViewById(R.id.rv_weike_course);
        rv_video_course = rootView.findViewById(R.id.rv_video_course);


        // Only the category list keeps the default layout manager and its normal vertical
        // scrolling.
        rv_parent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The course lists override canScrollVertically to return false, so they never scroll
        // vertically on their own. The weike list and the video grid below do the same.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_tuwen_course.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_weike_course.setLayoutManager(linearLayoutManager1);

        // Two columns, so video courses are placed in pairs: for example, five items fill three
        // rows, and the last row holds one item.
        GridLayoutManager gm = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rv_video_course.setLayoutManager(gm);


        // The search bar and the three "more" labels all use this fragment as their listener;
        // onClick tells them apart by view id.
        ll_search = rootView.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(this);


        tv_tuwen_more = rootView.findViewById(R.id.tv_tuwen_more);
        tv_tuwen_more.setOnClickListener(this);
        tv_weike_more = rootView.findViewById(R.id.tv_weike_more);
        tv_weike_more.setOnClickListener(this);
        tv_video_more = rootView.findViewById(R.id.tv_video_more);
        tv_video_more.setOnClickListener(this);

    }

    /**
     * Runs on every resume, not only the first. Each time, the categories are fetched again, and
     * getAllList rebuilds every adapter and resets the selection to the first category.
     */
    @Override
    public void onFragmentResume() {
        HashMap<String, Object> map = new HashMap<>();
        // Both values are read from shared preferences, under "token" and "cityid"; the city id is
        // sent as the sjqx parameter.
        map.put("token", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("token"));
        map.put("sjqx", SharedPreferenceUtil.getInstance(BaseApplication.getInstance()).getString("cityid"));
        getBasePresenter().getAllList(getActivity(), map);

    }

    @Override
    public void getAllList(BaseResponse<AllCourseListBean> data) {
        // New lists for each response, so no items from a previous load remain.
        mTuWenList = new ArrayList<>();
        mWeikeList = new ArrayList<>();
        mSppxList = new ArrayList<>();
        mParentList = new ArrayList<>();

        // The loop collects every category's three course sublists into the combined lists, adding
        // a sublist only when it is non-empty.
        if (data.getBody().getList().size() > 0) {
            mParentList = data.getBody().getList();
            for (int i = 0; i < data.getBody().getList().size(); i++) {
                if (data.getBody().getList().get(i).getListTwkc().size() > 0) {
                    mTuWenList.addAll(data.getBody().getList().get(i).getListTwkc());
                }
                if (data.getBody().getList().get(i).getListYpwk().size() > 0) {
                    mWeikeList.addAll(data.getBody().getList().get(i).getListYpwk());
                }
                if (data.getBody().getList().get(i).getListSppx().size() > 0) {
                    mSppxList.addAll(data.getBody().getList().get(i).getListSppx());
                }
            }
        }

        // Nothing below runs when the category list is empty: no adapters are attached, no click
        // listeners are set, and strName and strId keep their earlier values.
        if (data.getBody().getList().size() > 0) {
            // The first category starts as the selection, matching recordSelectPosition(0) on the
            // parent adapter.
            strName = data.getBody().getList().get(0).getName();
            strId = data.getBody().getList().get(0).getId();
            mParentCourseAdapter = new ParentCourseAdapter(getActivity(), data.getBody().getList());
            mParentCourseAdapter.recordSelectPosition(0);
            rv_parent.setAdapter(mParentCourseAdapter);


            mTuwenThirdAdapter = new TuwenThirdAdapter(getActivity(), mTuWenList);
            rv_tuwen_course.setAdapter(mTuwenThirdAdapter);

            // The combined list gathered above is cleared here and refilled with only the first
            // category's items. For example, with categories A (3 tuwen courses) and B (2), the
            // list goes from 5 items to A's 3 before the adapter is notified.
            mTuWenList.clear();
            mTuWenList.addAll(data.getBody().getList().get(0).getListTwkc());
            mTuwenThirdAdapter.notifyDataSetChanged();
            mTuwenThirdAdapter.recordSelectPosition(-1);

            // The weike and video lists follow the same steps: attach the adapter, then refill the
            // list with the first category's items and notify.
            mWeikeThirdAdapter = new WeikeThirdAdapter(getActivity(), mWeikeList);
            rv_weike_course.setAdapter(mWeikeThirdAdapter);
            mWeikeList.clear();
            mWeikeList.addAll(data.getBody().getList().get(0).getListYpwk());
            mWeikeThirdAdapter.notifyDataSetChanged();
            mWeikeThirdAdapter.recordSelectPosition(-1);

            mVideoThirdAdapter = new VideoThirdAdapter(getActivity(), mSppxList);
            rv_video_course.setAdapter(mVideoThirdAdapter);
            mSppxList.clear();
            mSppxList.addAll(data.getBody().getList().get(0).getListSppx());
            mVideoThirdAdapter.notifyDataSetChanged();
            mVideoThirdAdapter.recordSelectPosition(-1);

            // The listener captures this response's data, so position indexes the same list the
            // parent adapter was built from. A later response replaces the adapter and this
            // listener together.
            mParentCourseAdapter.setOnItemClickListener(new ParentCourseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position, String name, String id) {
                    strName = name;
                    strId = id;

                    // Moves the selection mark to the tapped row and redraws the category list.
                    mParentCourseAdapter.recordSelectPosition(position);
                    mParentCourseAdapter.notifyDataSetChanged();

                    // Each of the three lists is refilled from the tapped category; for example,
                    // tapping position 1 shows only the second category's courses in all three
                    // lists.
                    mTuWenList.clear();
                    mTuWenList.addAll(data.getBody().getList().get(position).getListTwkc());
                    mTuwenThirdAdapter.notifyDataSetChanged();
                    mTuwenThirdAdapter.recordSelectPosition(-1);

                    mWeikeList.clear();
                    mWeikeList.addAll(data.getBody().getList().get(position).getListYpwk());
                    mWeikeThirdAdapter.notifyDataSetChanged();
                    mWeikeThirdAdapter.recordSelectPosition(-1);

                    mSppxList.clear();
                    mSppxList.addAll(data.getBody().getList().get(position).getListSppx());
                    mVideoThirdAdapter.notifyDataSetChanged();
                    mVideoThirdAdapter.recordSelectPosition(-1);

                }
            });

            // An item tap opens a detail screen with the course id under "strid" and a type tag.
            // "twkc" goes to CourseDetailActivity, while "ypwk" and "sppx" below go to
            // CourseVideoDetailActivity.
            mTuwenThirdAdapter.setChildOnItemClickListener(new TuwenThirdAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position, String strid) {
                    Intent intent = new Intent();
                    intent.putExtra("strid", strid);
                    intent.putExtra("type", "twkc");
                    intent.setClass(getActivity(), CourseDetailActivity.class);
                    startActivity(intent);
                }
            });

            mWeikeThirdAdapter.setChildOnItemClickListener(new WeikeThirdAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position, String strid) {
                    Intent intent = new Intent();
                    intent.putExtra("strid", strid);
                    intent.putExtra("type", "ypwk");
                    intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                    startActivity(intent);
                }
            });

            mVideoThirdAdapter.setChildOnItemClickListener(new VideoThirdAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, int position, String strid) {
                    Intent intent = new Intent();
                    intent.putExtra("strid", strid);
                    intent.putExtra("type", "sppx");
                    intent.setClass(getActivity(), CourseVideoDetailActivity.class);
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * The loading and error hooks from BaseView do nothing here; after an error the lists keep
     * whatever they already show.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Object e) {

    }

    @Override
    public void hideLoading(boolean contentEmpty) {

    }

    /**
     * The search bar opens CourseSearchActivity with no extras. Each "more" button opens
     * CourseListActivity for the selected category with type, title and strid extras, but only
     * when strName and strId are both non-empty. For example, after tapping a category named X
     * with id 7, tv_video_more sends type "sppx", title "X" and strid "7".
     */
    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.ll_search) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CourseSearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_tuwen_more) {
            if (StringUtil.isNotEmpty(strName) && StringUtil.isNotEmpty(strId)) {
                Intent intent = new Intent();
                intent.putExtra("type", "twkc");
                intent.putExtra("title", strName);
                intent.putExtra("strid", strId);
                intent.setClass(getActivity(), CourseListActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_weike_more) {
            if (StringUtil.isNotEmpty(strName) && StringUtil.isNotEmpty(strId)) {
                Intent intent = new Intent();
                intent.putExtra("type", "ypwk");
                intent.putExtra("title", strName);
                intent.putExtra("strid", strId);
                intent.setClass(getActivity(), CourseListActivity.class);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_video_more) {
            if (StringUtil.isNotEmpty(strName) && StringUtil.isNotEmpty(strId)) {
                Intent intent = new Intent();
                intent.putExtra("type", "sppx");
                intent.putExtra("title", strName);
                intent.putExtra("strid", strId);
                intent.setClass(getActivity(), CourseListActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * The fragment implements CourseHomeContract.View itself, so it returns itself as the view for
     * CourseHomePresenter.
     */
    @Override
    protected CourseHomeContract.View createView() {
        return this;
    }

}
