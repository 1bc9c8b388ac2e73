/*
 * Shows the result of one test, either fetched from the server when the "page" extra is 1 or taken
 * from the serialized Answer passed in the intent. initView reads the extras and picks the source,
 * and both paths end in initData. initData reads the shared answer field and, by the "type" extra,
 * fills text views, joins a list of lines, or builds a pie chart with a separate list standing in
 * for its legend. When the answer holds nothing for its type, the scroll view is hidden and a
 * no-data text is shown instead. The title-bar text is shown only for type 3 and opens a web page
 * titled with the career index.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.Answer;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.AppraisalResultAdapter;
import com.selvolio.yushi.view.adapter.LegendAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @description: 测评结果
 */

public class AppraisalResultActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.activity_appraisal_result_chart)
    PieChart pieChart; // 饼图
    @BindView(R.id.activity_appraisal_result_recyclerview)
    RecyclerView recyclerView; // RecyclerView
    private LegendAdapter adapter; // adapter
    /**
     * Color resource ids, not color values; bindData resolves entry i for slice i and hands the
     * same array to the legend adapter, so slice and legend share one index order.
     */
    private int[] color = {R.color.color_8cff00, R.color.color_fe51be, R.color.color_84fff7, R.color.color_ffd608,
            R.color.color_19ff63, R.color.color_ff429c, R.color.color_9cff94, R.color.color_adacff}; // 颜色
    /**
     * Context texts of the chart slices, in slice order; rebuilt on each bindData call.
     */
    private List<String> list;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView; // 标题
    @BindView(R.id.activity_appraisal_result_title_textview)
    TextView resultTitleTextView; // 标题
    @BindView(R.id.activity_appraisal_result_content_textview)
    TextView contentTextView; // 内容信息
    /**
     * 1 means load the result from the server; any other value, including the default 0 when the
     * extra is missing, means use the Answer passed in the intent.
     */
    private int page; // 页面标志
    private AppraisalResultAdapter resultAdapter; // adapter
    @BindView(R.id.activity_appraisal_result_text_recyclerview)
    RecyclerView textRecyclerView; // RecyclerView
    @BindView(R.id.activity_appraisal_result_chart_layout)
    LinearLayout chartLayout; // 图表布局
    @BindView(R.id.activity_appraisal_result_text_layout)
    LinearLayout textLayout; // 文本布局
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView; // 右上角文本框
    @BindView(R.id.activity_appraisal_result_scrollview)
    NestedScrollView scrollView; // view
    @BindView(R.id.activity_appraisal_result_no_data_textview)
    TextView noDataTextView; // 无数据
    /**
     * Set either from the intent or from a successful server response; initData reads it directly,
     * so it is assigned before each initData call.
     */
    private Answer answer = null;
    private String token; // token
    /**
     * Selects the branch in initData and is also sent to the server to choose which history result
     * to load; 0 when the extra is missing, which matches no branch.
     */
    private int type;// 测试类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraisal_result);
        ButterKnife.bind(this); // 绑定黄油刀
        initView(); // 初始化view
    }

    /**
     * @description: 初始化数据
     */
    private void initData() {
        // Cases 1 and 2 share a title-plus-content layout; for them the no-data view appears only
        // when both title and content are empty.
        switch (type) {
            case 1:
            case 2:
                if (TextUtils.isEmpty(answer.getAnswer_title()) && TextUtils.isEmpty(answer.getAnswer_content())) {
                    scrollView.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                } else {
                    resultTitleTextView.setText(answer.getAnswer_title());
                    contentTextView.setText(answer.getAnswer_content());
                }
                break;
            case 3: // 职业倾向
                // Type 3 shows the title-bar text whose click handler opens the career index page.
                rightTextView.setText("职业索引");
                rightTextView.setVisibility(View.VISIBLE);
                resultTitleTextView.setVisibility(View.GONE);
                if (answer.getWork_test_answer() != null && answer.getWork_test_answer().size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    // Joins the entries with a blank line between them and none after the last, so
                    // a list of "A" and "B" becomes "A", two newlines, then "B".
                    for (int i = 0; i < answer.getWork_test_answer().size(); i++) {
                        if (i == answer.getWork_test_answer().size() - 1) {
                            buffer.append(answer.getWork_test_answer().get(i));
                        } else {
                            buffer.append(answer.getWork_test_answer().get(i) + "\n\n");
                        }
                    }
                    contentTextView.setText(buffer.toString());
                } else {
                    contentTextView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 4: // 多元智能
                if (answer.getAnswerList() == null || answer.getAnswerList().size() <= 0) { // 没有数据
                    scrollView.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                } else {
                    // Swaps the text layout for the chart layout; the chart is drawn from
                    // getPer_answer, while the list below it is fed from getAnswerList.
                    chartLayout.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.GONE);
                    initChart(); // 初始化图表
                    resultAdapter = new AppraisalResultAdapter(this, answer.getAnswerList());
                    textRecyclerView.setAdapter(resultAdapter);
                }
                break;
            case 5: // MBTI
                // Only the title decides the no-data case; the other three MBTI parts are joined
                // as returned, each after its own heading and separated by a blank line.
                if (TextUtils.isEmpty(answer.getMBTI_RESULT_TITLE())) { // 没有数据
                    scrollView.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                } else {
                    contentTextView.setText("性格类型代码与简述：" + answer.getMBTI_RESULT_TITLE() + "\n\n性格特征：" + answer.getMBTI_RESULT_ANSWER() + "\n\n较适合的职业：" + answer.getMBTI_RESULT_OCCU() + "\n\n较适合的专业：" + answer.getMBTI_RESULT_MAJOR());
                }
                break;
            default:
                break;
        }
    }

    /**
     * @description: 初始化view
     */
    private void initView() {
        token = PrefTool.getString("token"); // 获取token
        setImageView(backImageView); // 设置backImageView
        titleTextView.setText("测试结果"); // 设置标题
        recyclerView.setLayoutManager(new LinearLayoutManager(this)); // 设置RecyclerView的layoutManager为LinearLayoutManager
        textRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        page = getIntent().getIntExtra("page", 0); // 获取页面标志
        type = getIntent().getIntExtra("type", 0);
        if (page == 1) { // 从接口获取结果
            // The loading dialog opened here is closed in both callbacks of getData.
            showDialog(this, getString(R.string.loading));
            getData(); // 获取数据
        } else { // 使用传入的结果
            answer = (Answer) getIntent().getSerializableExtra("answer");
            initData(); // 初始化数据
        }
    }

    /**
     * @description: 获取数据
     */
    private void getData() {
        // Asynchronous request; Retrofit delivers the callbacks on the Android main thread, so the
        // views can be updated directly inside them.
        YuShiApplication.getYuShiApplication().getApi().getAnswerHistory(token, type).enqueue(new Callback<BaseBean<Answer>>() {
            @Override
            public void onResponse(Call<BaseBean<Answer>> call, Response<BaseBean<Answer>> response) {
                // An HTTP 200 whose body code is not 0 shows the server's message; any other HTTP
                // status shows the generic network-failure text. Only body code 0 fills the
                // screen.
                if (response.code() == 200) { // 成功
                    if (response.body().getCode() == 0) { // 成功
                        answer = response.body().getData();
                        initData(); // 初始化数据
                    } else {
                        ToastUtils.showToast(AppraisalResultActivity.this, response.body().getMsg()); // 弹出消息
                    }
                } else { // 失败
                    ToastUtils.show(AppraisalResultActivity.this, R.string.network_fail_text);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Call<BaseBean<Answer>> call, Throwable throwable) {
                // A transport failure only closes the dialog, leaving the screen empty with no
                // message.
                dismissDialog();
            }
        });
    }

    /**
     * @description: 初始化图表
     */
    private void initChart() {
        // Touch and rotation are off, so the chart is a static picture; the hole shows the fixed
        // center text, and the transparent ring has zero radius so it is not visible.
        pieChart.setTouchEnabled(false);// 禁止图表手势
        // With percent values each slice shows its share of the total: per values of 30 and 10
        // display as 75 % and 25 %, through the PercentFormatter set in bindData.
        pieChart.setUsePercentValues(true);// 设置使用百分比值
        pieChart.setDescription("");// 设置饼图描述为空
        pieChart.setDrawCenterText(true); // 设置绘制中心文本
        pieChart.setHoleColor(getResources().getColor(R.color.color_84ffd7)); // 设置中心孔颜色
        pieChart.setCenterText(generateCenterSpannableText()); // 设置中心文本
        pieChart.setTransparentCircleColor(getResources().getColor(R.color.color_ffffff)); // 设置环状的颜色
        pieChart.setHoleRadius(30f);// 设置孔半径
        pieChart.setTransparentCircleRadius(0f);// 透明环半径
        pieChart.setDrawCenterText(true); // 设置中心文本
        pieChart.setRotationEnabled(false); // 禁用旋转
        pieChart.setRotationAngle(100); // 设置起始角度
        // The built-in legend is turned off; recyclerView with LegendAdapter serves as the legend
        // instead.
        Legend mLegend = pieChart.getLegend(); // 显示排列
        mLegend.setEnabled(false);// 是否启用，false为不启动
        bindData(8); // 绑定数据
    }

    /**
     * @param count 数量
     * @description: 绑定数据、给对应的值设置颜色
     */
    private void bindData(int count) {
        // valueList holds the slice values with their index as x position, datas supplies one
        // empty label per slice so no slice text is drawn, and colors holds resolved color values
        // in the same order.
        ArrayList<Entry> valueList = new ArrayList<>();
        ArrayList<String> datas = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        list = new ArrayList<>();
        for (int i = 0; i < answer.getPer_answer().size(); i++) {
            valueList.add(new Entry(answer.getPer_answer().get(i).getPer(), i));
            datas.add("");
            list.add(answer.getPer_answer().get(i).getContext());
            // getColor turns the resource id at index i into a color value, so slice i takes the
            // i-th color of the array.
            colors.add(getResources().getColor(color[i]));
        }
        PieDataSet dataSet = new PieDataSet(valueList, ""); // 饼状图数据集，标签为空
        dataSet.setSliceSpace(0f);// 设置饼状Item之间的间隙
        dataSet.setColors(colors); // 设置饼图颜色
        PieData data = new PieData(datas, dataSet); // 饼图数据
        data.setValueFormatter(new PercentFormatter()); // 百分数格式
        data.setValueTextSize(11f);// 设置PieChart图表上文字字体大小
        data.setValueTextColor(Color.WHITE); // 设置PieChart图表上文字字体颜色
        data.setValueTypeface(Typeface.DEFAULT);
        pieChart.setData(data); // 将数据设置到饼状图中
        pieChart.setDrawSliceText(pieChart.isDrawSliceTextEnabled()); // 设置饼状图中的文字
        // Inverts each data set's current draw-values setting.
        for (IDataSet<?> set : pieChart.getData().getDataSets()) {
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
        // Clearing highlights and invalidating makes the chart redraw with the new data.
        pieChart.highlightValues(null); // 撤消所有突出的值
        pieChart.invalidate(); // 刷新数据组件
        // Receives the slice texts and the same resource-id array, indexed like the slices.
        adapter = new LegendAdapter(this, list, color);
        recyclerView.setAdapter(adapter);
    }

    /**
     * @description: 生成饼图中心文本
     */
    private SpannableString generateCenterSpannableText() {
        return new SpannableString("多元\n智能");
    }

    /**
     * Bound to the title-bar text that only type 3 makes visible; opens the news detail screen
     * with a title and page address as extras.
     */
    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("title", "职业索引");
        intent.putExtra("newsUrl", "http://app.quizhost.example/interaction/renderRiasec");
        startActivity(intent);
    }
}
