/*
 * Shows the catalog of one course as a list inside a page of a CustomViewPager. onCreateView
 * inflates and binds the layout, then initView reads courseId and position from the arguments and
 * hands the root view to the pager for that position. initData then sets the item-click listener
 * and requests the course detail. Its catalog list fills the adapter, or a no-data text is shown
 * when the list is absent or empty. Tapping an item marks it in the adapter and posts a "POSITION"
 * message on the default EventBus.
 */
package com.selvolio.yushi.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.CourseCatalogList;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.NormalCourse;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.CourseCatalogAdapter;
import com.selvolio.yushi.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint check is suppressed because this fragment takes its pager through the constructor; a
 * fragment recreated by the system goes through the no-argument path and takes its container.
 */
@SuppressLint("ValidFragment")
public class CourseCatalogFragment1 extends Fragment {
    @BindView(R.id.fragment_course_catalog_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_course_catalog_no_data_textview)
    TextView noDataTextView;
    private View view;
    private CourseCatalogAdapter adapter;
    /**
     * Replaced by the catalog list from the response once one with entries arrives.
     */
    private List<CourseCatalogList> list;
    private NormalCourse courseDetail;
    private String courseId;
    private CustomViewPager viewPager;
    /**
     * Page index read from the arguments; the root view is passed to the pager under this index.
     */
    private int position;

    public CourseCatalogFragment1(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Used when the system recreates this page; onCreateView then takes the pager from its
     * container.
     */
    public CourseCatalogFragment1() {
    }

    Unbinder unbinder;

    /**
     * Requires arguments holding "courseId" and "position", and needs view and viewPager to be set
     * first, which onCreateView does before calling this.
     */
    private void initView() {
        adapter = new CourseCatalogAdapter(getActivity());
        Bundle bundle = getArguments();
        courseId = bundle.getString("courseId");
        position = bundle.getInt("position");
        viewPager.setObjectForPosition(view, position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        list = new ArrayList<>();
    }

    private void initData() {
        setAdapterListener();
        getData();
    }

    /**
     * The callback's position parameter is the tapped item's index and shadows the field of the
     * same name; it is both stored in the adapter and posted as a "POSITION" message.
     */
    private void setAdapterListener() {
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setPosition(position);
                EventBus.getDefault().post(new EventBusMsgBean("POSITION", position));
            }
        });
    }

    private void getData() {
        YuShiApplication.getYuShiApplication().getApi().getCourseDetail(courseId, PrefTool.getString("token")).enqueue(new Callback<BaseBean<NormalCourse>>() {
            @Override
            public void onResponse(Call<BaseBean<NormalCourse>> call, Response<BaseBean<NormalCourse>> response) {
                // recyclerView is null once unbind has run, so a response that arrives after the
                // view is destroyed is ignored.
                if (recyclerView == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        courseDetail = response.body().getData();
                        // A null or empty catalog swaps the list for the no-data text; otherwise
                        // the list is shown and the adapter gets the catalog entries.
                        if (courseDetail.getCourseCatalogList() == null || courseDetail.getCourseCatalogList().size() <= 0) {
                            noDataTextView.setText("没有关联课程");
                            recyclerView.setVisibility(View.GONE);
                            noDataTextView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataTextView.setVisibility(View.GONE);
                            list = courseDetail.getCourseCatalogList();
                            adapter.updataAdapter(0, list);
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<NormalCourse>> call, Throwable t) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the no-argument constructor viewPager is null, and the cast here throws
        // ClassCastException if the container is not a CustomViewPager.
        if (viewPager == null) {
            viewPager = (CustomViewPager) container;
        }
        // The inflated view is stored in the field before initView, which passes it to the pager.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_catalog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order matters: binding provides recyclerView for initView, and initView creates the
        // adapter that setAdapterListener in initData uses.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears recyclerView, the field the detail callback checks before updating the
        // views.
        unbinder.unbind();
    }
}
