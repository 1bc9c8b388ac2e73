/*
 * Shows one subject's courses in pages of ten with pull-to-refresh and load-more. An event bus
 * message can switch it to a list filtered by category. The subject comes from the "id" argument,
 * and initData shows a loading dialog and asks for the first page. Two flags steer the shared
 * response handling: isRefresh makes the next success clear the list before appending, and
 * isfiltrate sends refresh to the category request and makes load-more do nothing. pageStart holds
 * the page last asked for and steps back one when a normal request fails.
 */
package com.selvolio.yushi.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.base.BaseFragment;
import com.selvolio.yushi.base.ItemClickHelper;
import com.selvolio.yushi.bean.CourseList;
import com.selvolio.yushi.bean.EventBusMsgBean;
import com.selvolio.yushi.bean.Live;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.activity.CareerDetailActivity;
import com.selvolio.yushi.view.adapter.CareerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseFragment extends BaseFragment {


    @BindView(R.id.fragment_course_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_course_refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fragment_course_no_data_textview)
    TextView noDataTextview;

    Unbinder unbinder;

    private CareerAdapter adapter;

    /**
     * pageStart begins at PAGE_NO and returns to it on refresh or recover; each load-more asks for
     * the next page of PAGE_SIZE items.
     */
    private static final int PAGE_SIZE = 10;
    private static final int PAGE_NO = 1;

    private int subjectId;

    private boolean isRefresh;  //是否刷新
    private boolean isfiltrate;  //是否筛选 若筛选则不能加载更多
    /**
     * Holds only the latest response page; list keeps every item shown so far.
     */
    private List<Live> beanList;

    /**
     * Set from a CATEGARYID message and used only by getCategaryCourse.
     */
    private int categaryId;

    private int pageStart = PAGE_NO;
    /**
     * The adapter's data and the source for item clicks, whose positions index into it.
     */
    private ArrayList<Live> list;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // EventBus throws if this object is already registered; the empty catch swallows that and
        // any other failure so the rest of the setup still runs.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){}


        // The dialog is closed by dismissDialog at the end of each response or failure.
        showDialog(getString(R.string.loading));
        subjectId = getArguments().getInt("id");
        list = new ArrayList<>();
        adapter = new CareerAdapter(getActivity(), false);
        recyclerView.setAdapter(adapter);
        // The adapter is attached with the still-empty list before any data arrives.
        adapter.update(list);
        getNormalCourse();
    }

    @Override
    protected void setListener() {
        // The tapped course goes whole as the serializable "live" extra, with its course id as
        // "id".
        adapter.setOnItemClick(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CareerDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("live", list.get(position));
                intent.putExtras(b);
                intent.putExtra("id",list.get(position).getCourse_id());
                startActivity(intent);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 in either mode. The list is cleared only when new
                // data arrives, so the old items stay visible until then.
                isRefresh = true;
                pageStart = PAGE_NO;
                if(isfiltrate){
                    getCategaryCourse();
                }else {
                    getNormalCourse();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The category request has no paging, so in filtered mode load-more only stops the
                // spinner.
                if(isfiltrate){
                    refreshLayout.finishLoadmore(true);
                }else {
                    // pageStart moves ahead before the request, and rollbackPage undoes the step
                    // on failure. For example, with pages 1 and 2 shown, load-more sets 3; an
                    // error restores 2, so the next load-more asks for 3 again.
                    isRefresh = false;
                    pageStart++;
                    getNormalCourse();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound after BaseFragment has built the root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once unregistered on pause, filter messages posted afterwards are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /*获取课程数据*/
    private void getNormalCourse() {
        // Sends the token, pageStart, PAGE_SIZE and the subject id.
        YuShiApplication.getYuShiApplication().getApi().getCourseBySubject(PrefTool.getString("token"), pageStart, PAGE_SIZE,subjectId).enqueue(new Callback<BaseBean<CourseList>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseList>> call, Response<BaseBean<CourseList>> response) {
                // Returns if the view was destroyed and the bound fields cleared.
                if (refreshLayout == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        // Only the first success after a refresh clears the list; later pages
                        // append to it.
                        if (isRefresh) {
                            isRefresh = false;
                            list.clear();
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            adapter.update(list);
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("还没有课程");
                        }
                    } else {
                        // A server reject or HTTP error undoes the page step as well as showing a
                        // toast.
                        rollbackPage();
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    rollbackPage();
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                // Both spinners are stopped whichever gesture started the request, and the loading
                // dialog is closed.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<CourseList>> call, Throwable throwable) {
                // The page step is undone before the null check, so it happens even when the view
                // is already gone.
                rollbackPage();
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }
        });

    }

    /*根据分类筛选课程*/
    private void getCategaryCourse() {
        // Sends the subject and category ids with no page number; the result replaces the list
        // when isRefresh is set.
        YuShiApplication.getYuShiApplication().getApi().getCourseByCategary(PrefTool.getString("token"), subjectId,categaryId).enqueue(new Callback<BaseBean<CourseList>>() {
            @Override
            public void onResponse(Call<BaseBean<CourseList>> call, Response<BaseBean<CourseList>> response) {
                if (refreshLayout == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        if (isRefresh) {
                            isRefresh = false;
                            list.clear();
                        }
                        beanList = response.body().getData().getList();
                        list.addAll(beanList);
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noDataTextview.setVisibility(View.GONE);
                            adapter.update(list);
                        }else{
                            refreshLayout.setVisibility(View.GONE);
                            noDataTextview.setVisibility(View.VISIBLE);
                            noDataTextview.setText("还没有课程");
                        }
                    } else {
                        // No rollback here, since this request never changes pageStart.
                        ToastUtils.showToast(getActivity(), response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(getActivity(), R.string.network_fail_text);
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<CourseList>> call, Throwable throwable) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
                dismissDialog();
            }
        });

    }



    /**
     * Runs on the main thread, so it changes the list and views directly. CATEGARYID switches to
     * filtered mode with the message number as category, RECOVER returns to normal paging from
     * page 1, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsgBean msgBean) {
        String type=msgBean.getMessage();
        if("CATEGARYID".equals(type)){
            categaryId=msgBean.getNumber();
            // isRefresh makes the filtered result replace what is shown rather than append to it.
            isRefresh=true;
            isfiltrate=true;
            getCategaryCourse();
        }else if("RECOVER".equals(type)){
            isRefresh=true;
            isfiltrate=false;
            pageStart = PAGE_NO;
            getNormalCourse();
        }
    }

    /**
     * Keeps pageStart at PAGE_NO or above: 3 becomes 2, but 1 stays 1.
     */
    private void rollbackPage() {
        if (pageStart > PAGE_NO) {
            pageStart--;
        }
    }
}
