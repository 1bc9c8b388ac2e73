/*
 * Lets the user compose and submit a post made of text plus up to nine images, in one of several
 * modes chosen by the "topicType" intent extra. initWidget sets the title, buttons and optional
 * sections for the mode and attaches the image grid adapter to selImageList. onItemClick and
 * onActivityResult fill that list from the picker and preview screens, and take the visibility
 * choice from VisibleActivity. On the right title-bar click, onViewClicked turns the text, images,
 * token and mode-specific values into multipart RequestBody fields, shows a loading dialog and
 * calls one upload method for the mode. Each upload method enqueues a Retrofit call, finishes when
 * the server returns code 0, shows a toast otherwise, and dismisses the dialog.
 */
package com.selvolio.yushi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.enumtool.WhoVisibleEnum;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.GlideImageLoader;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.adapter.ImagePickerAdapter;
import com.selvolio.yushi.view.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's item-click listener, so taps on the image grid, both the add tile and
 * existing images, arrive at onItemClick below.
 */
public class PublishActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.activity_publish_visible_text)
    TextView visibleText;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_publish_visible_layout)
    RelativeLayout visibleLayout;
    @BindView(R.id.activity_publish_edittext)
    EditText editText;
    @BindView(R.id.activity_publish_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_publish_feedback_layout)
    LinearLayout feedbackLayout;
    @BindView(R.id.activity_publish_visible_textview)
    TextView visibleTextView;
    @BindView(R.id.activity_publish_choose_layout)
    MultiLineChooseLayout chooseLayout;
    @BindView(R.id.activity_publish_type_textview)
    TextView typeTextView;
    @BindView(R.id.activity_publish_contact_edittext)
    EditText contactEditText;
    @BindView(R.id.activity_publish_contact_layout)
    LinearLayout contactLayout;
    /**
     * Visibility code sent only in mode "1". initWidget sets it to the ALL code, and the result
     * from VisibleActivity replaces it; addTopic turns it into whoCanBody.
     */
    private String whoCan;
    /**
     * The picker limit and the remaining-slot limit in onItemClick both derive from this value,
     * which keeps selImageList within the nine slots of files and requestBodies.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    /**
     * onItemClick treats this position as the add-image tile and any other position as an existing
     * image to preview.
     */
    public final static int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes are matched against the result code in onActivityResult to tell a picker
     * return, a preview return and a visibility choice apart.
     */
    public final static int REQUEST_CODE_SELECT = 100;
    public final static int REQUEST_CODE_PREVIEW = 101;
    public final static int REQUEST_CODE_VISIBLE = 102;
    /**
     * Feedback categories shown in chooseLayout for mode "7". The listener maps the tapped index
     * back to this array, and type starts as the first entry.
     */
    private String[] types = new String[]{"功能建议", "体验建议", "内容建议", "其他"};
    private String type = "功能建议";
    private String content;
    private String topicType;
    private String remindTime;
    /**
     * These multipart parts are built during a submit click. Fields that are not reset there keep
     * the value from an earlier click in the same screen.
     */
    private RequestBody remindTimeBody;
    /**
     * One part per selected image, in selImageList order. Unused slots hold null and are passed as
     * null arguments to every API method.
     */
    private RequestBody[] requestBodies = new RequestBody[9];
    private RequestBody whoCanBody;
    private RequestBody typeBody;
    private RequestBody tokenBody;
    private RequestBody topicTypeBody;
    private RequestBody jobtitleBody;
    private RequestBody courseIdBody;
    private RequestBody jobTypeBody;
    private RequestBody contentBody;
    private String jobTitle;
    private String courseId;
    /**
     * Kept in step with requestBodies: slot i holds the File that requestBodies[i] was built from.
     */
    private File[] files = new File[9];
    private String address;
    private String jobType;
    private RequestBody addressBody;
    /**
     * Holds the list last returned by the picker or preview screen. The submit check reads it
     * together with the typed text.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Binding must come before initWidget, because initWidget writes to the bound views
        // straight away.
        ButterKnife.bind(this);
        initImagePicker();
        initWidget();
    }

    /**
     * Configures the shared ImagePicker singleton. The select limit set here is later replaced in
     * onItemClick by the number of slots still free.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /**
     * Reads the mode once. Every later branch in onViewClicked switches on the same topicType
     * string, and a code with no case here leaves the inflated layout as it is.
     */
    private void initWidget() {
        topicType = getIntent().getStringExtra("topicType");
        switch (topicType) {
            case "1":
                visibleLayout.setVisibility(View.VISIBLE);
                // Mode "1" starts public, so addTopic has a visibility code even if the user never
                // opens VisibleActivity.
                whoCan = WhoVisibleEnum.ALL.getCode();
                visibleText.setText("公开");
                titleTextView.setText(R.string.campus_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.publish_text);
                break;
            case "2":
                visibleLayout.setVisibility(View.GONE);
                titleTextView.setText(R.string.write_diary_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.send_text);
                break;
            case "3":
                visibleLayout.setVisibility(View.VISIBLE);
                // In mode "3" the visibility row is reused as a reminder-time picker, and
                // onViewClicked opens a time picker instead of VisibleActivity.
                visibleTextView.setText("提醒时间");
                Drawable drawable = getResources().getDrawable(R.drawable.icon_time);
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to its minimum size first; without them the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                visibleTextView.setCompoundDrawables(drawable, null, null, null);
                // The text starts empty, so a submit in mode "3" is refused until a time is
                // picked.
                visibleText.setText("");
                titleTextView.setText(R.string.write_myself_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.send_text);
                break;
            case "4":
                // Modes "4" and "5" take the job title and course id from the launching intent.
                // Only mode "4" sends them, in uploadJob.
                jobTitle = getIntent().getStringExtra("jobTitle");
                courseId = getIntent().getStringExtra("courseId");
                visibleLayout.setVisibility(View.GONE);
                titleTextView.setText(R.string.upload_job_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.send_text);
                editText.setHint("请上传你的作业");
                break;
            case "5":
                jobTitle = getIntent().getStringExtra("jobTitle");
                courseId = getIntent().getStringExtra("courseId");
                // This fixed value becomes jobTypeBody at submit, so uploadJobAfter always sends
                // "4" as the type part.
                jobType = "4";
                visibleLayout.setVisibility(View.GONE);
                titleTextView.setText(R.string.upload_job_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.send_text);
                editText.setHint("请上传你的作业");
                break;
            case "7":
                visibleLayout.setVisibility(View.GONE);
                feedbackLayout.setVisibility(View.VISIBLE);
                contactLayout.setVisibility(View.VISIBLE);
                editText.setHint(R.string.feedback_content_des_text);
                titleTextView.setText(R.string.feedback_text);
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(R.string.submit_text);
                chooseLayout.setList(types);
                chooseLayout.setIndexItemSelected(0);
                // Built here for the default category, so feedback carries a type even if no chip
                // is tapped. The listener below rebuilds it on each tap.
                typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
                chooseLayout.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                    @Override
                    public void onItemClick(int index, String text) {
                        type = types[index];
                        typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), type);
                    }
                });
                break;
        }
        // The adapter is given this same list. onActivityResult mutates it and then passes it back
        // through setImages.
        selImageList = new ArrayList<>();
        // Four columns per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Creates the two-option picker dialog. It is shown only while the activity is not finishing,
     * but it is returned in both cases.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    //点击事件处理
    @OnClick({R.id.activity_publish_visible_layout, R.id.view_title_bar_right_textview, R.id.view_title_bar_back_imageview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_publish_visible_layout:
                // The visibility row acts only in modes "1" and "3". The other modes hide the row,
                // so no branch is needed for them.
                switch (topicType) {
                    case "1":
                        Intent intent = new Intent(this, VisibleActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_VISIBLE);
                        break;
                    case "3":
                        // Only year, month, day, hour and minute can be chosen, starting from the
                        // current moment. The picked date is formatted with seconds into
                        // visibleText, and that text becomes remindTime at submit.
                        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                visibleText.setText(DateUtils.getTime(date, "yyyy-MM-dd HH:mm:ss"));
                            }
                        }).setType(new boolean[]{true, true, true, true, true, false})
                                .isCenterLabel(false)
                                .setRangDate(Calendar.getInstance(), null)
                                .build();
                        pvTime.setDate(Calendar.getInstance());
                        pvTime.show();
                        break;
                }
                break;
            case R.id.view_title_bar_back_imageview:
                finish();
                break;
            case R.id.view_title_bar_right_textview:
                // Trimming makes input of only spaces or newlines count as empty.
                content = editText.getText().toString().trim();
                // Submission goes ahead when the last picker or preview result is non-empty, or
                // when the trimmed text is non-empty; otherwise the toast in the else branch is
                // shown.
                if (images != null && images.size() > 0 || !TextUtils.isEmpty(content)) {
                    // The first selImageList.size() slots are filled and the rest are cleared, so
                    // images removed in preview are not sent on a retry.
                    for (int i = 0; i < selImageList.size(); i++) {
                        files[i] = new File(selImageList.get(i).path);
                        requestBodies[i] = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                    }
                    for (int i = selImageList.size(); i < requestBodies.length; i++) {
                        files[i] = null;
                        requestBodies[i] = null;
                    }
                    // Reset to null when the text is empty, so text from an earlier attempt is not
                    // sent again.
                    if (!TextUtils.isEmpty(content)) {
                        contentBody = RequestBody.create(MediaType.parse("multipart/form-data"), content);
                    } else {
                        contentBody = null;
                    }
                    // The token part is rebuilt only when a stored token exists; otherwise
                    // tokenBody keeps its earlier value, which is null on the first submit.
                    if (!TextUtils.isEmpty(PrefTool.getString("token"))) {
                        tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), PrefTool.getString("token"));
                    }
                    // The raw mode string is sent as the topic type by addTopic, writeDiary,
                    // writeMyself and feedback.
                    topicTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), topicType);
                    // Each dispatch path below ends with dismissDialog, either in its Retrofit
                    // callback or, for a missing reminder time, straight away.
                    showDialog(this, getString(R.string.loading));
                    switch (topicType) {
                        case "1":
                            addTopic();
                            break;
                        case "2":
                            writeDiary();
                            break;
                        case "3":
                            remindTime = visibleText.getText().toString();
                            // Without a chosen time, a toast is shown, the loading dialog is
                            // dismissed and nothing is sent.
                            if (!TextUtils.isEmpty(remindTime)) {
                                remindTimeBody = RequestBody.create(MediaType.parse("multipart/form-data"), visibleText.getText().toString());
                            }else{
                                ToastUtils.show(this,R.string.choose_date_text);
                                dismissDialog();
                                break;
                            }
                            writeMyself();
                            break;
                        case "4":
                            // Title and course id are optional parts; when one is empty, its field
                            // keeps any earlier value.
                            if (!TextUtils.isEmpty(jobTitle)) {
                                jobtitleBody = RequestBody.create(MediaType.parse("multipart/form-data"), jobTitle);
                            }
                            if (!TextUtils.isEmpty(courseId)) {
                                courseIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), courseId);
                            }
                            // Exceptions raised while building or enqueuing the call are only
                            // logged, and the loading dialog stays open in that case.
                            try {
                                uploadJob();
                            } catch (Exception e) {
                                Log.e("错误", e.toString());
                            }
                            break;
                        case "5":
                            jobTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), jobType);
                            uploadJobAfter();
                            break;
                        case "7":
                            // The contact field is optional, and addressBody is reset to null when
                            // it is empty.
                            address = contactEditText.getText().toString().trim();
                            if (!TextUtils.isEmpty(address)) {
                                addressBody = RequestBody.create(MediaType.parse("multipart/form-data"), address);
                            } else {
                                addressBody = null;
                            }
                            feedback();
                            break;
                    }
                } else {
                    ToastUtils.show(this, R.string.input_full_info_text);
                }
                break;
        }
    }

    /**
     * Sends the nine image slots, the feedback category, mode, contact, text and token. On success
     * it shows a toast and finishes without setting a result, unlike the other upload methods.
     */
    private void feedback() {
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .feedback(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8], typeBody,
                        topicTypeBody, addressBody, contentBody, tokenBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // HTTP 200 is checked first. After that, the server's own code decides
                        // success: 0 finishes the screen, and any other code shows the server's
                        // message.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                ToastUtils.showToast(PublishActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this,R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A transport failure only closes the loading dialog; no message is shown
                        // and the screen stays open for another try.
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the image slots with job title, text, token and course id. On success it reports
     * RESULT_OK to the caller and finishes.
     */
    private void uploadJob() {
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .submitJob(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8],
                        jobtitleBody, contentBody, tokenBody, courseIdBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Uses the same writeDiary endpoint as diary mode, but passes jobTypeBody where writeDiary
     * passes topicTypeBody, so mode "5" reaches the server as type "4".
     */
    private void uploadJobAfter() {
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .writeDiary(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8],
                        jobTypeBody, contentBody, tokenBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    /**
     * The only upload that includes remindTimeBody. onViewClicked calls it only after building
     * that part from a non-empty time.
     */
    private void writeMyself() {
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .writeMyself(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8],
                        topicTypeBody, remindTimeBody, contentBody, tokenBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the image slots, mode, text and token. On server code 0 it returns RESULT_OK and
     * finishes.
     */
    private void writeDiary() {
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .writeDiary(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8],
                        topicTypeBody, contentBody, tokenBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    /**
     * whoCanBody is built here instead of in onViewClicked, so it reflects the latest
     * VisibleActivity choice. It is left as it was when whoCan is empty.
     */
    private void addTopic() {
        if (!TextUtils.isEmpty(whoCan)) {
            whoCanBody = RequestBody.create(MediaType.parse("multipart/form-data"), whoCan);
        }
        YuShiApplication
                .getYuShiApplication()
                .getApi()
                .addTopic(requestBodies[0], requestBodies[1], requestBodies[2], requestBodies[3], requestBodies[4], requestBodies[5], requestBodies[6], requestBodies[7], requestBodies[8],
                        topicTypeBody, contentBody, whoCanBody, tokenBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(PublishActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(PublishActivity.this, R.string.network_fail_text);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissDialog();
                    }
                });
    }

    /**
     * The grid position decides the action: the add tile opens a camera/album choice, and an image
     * opens the preview screen, which can delete items.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                //点击拍照按钮
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(PublishActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);  //标识是否是从拍照按钮打开相机，否则是从选择图片打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //点击相册按钮
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent pickerIntent = new Intent(PublishActivity.this, ImageGridActivity.class);
                                startActivityForResult(pickerIntent, REQUEST_CODE_SELECT);
                                break;
                        }

                    }
                }, names);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Passes the adapter's current list and the tapped index. The preview returns the
                // possibly reduced list under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                try {
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                } catch (Exception e) {
                    Log.e("错误", e.toString());
                }
                break;
        }
    }

    /**
     * Tells the returns apart by result code first and then by request code: picker items, preview
     * back, or visibility OK. Other combinations are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加图片返回
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Picker results are appended, so 3 existing images plus 2 picked gives 5 in
                    // the grid.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Preview results replace the whole list, because images deleted in the
                    // preview are absent from the returned list.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == REQUEST_CODE_VISIBLE) {
                whoCan = data.getStringExtra("whoCan");
                // Codes other than ALL and ONLY are shown as partly visible, and the code itself
                // is kept in whoCan for addTopic to send.
                if (whoCan.equals(WhoVisibleEnum.ALL.getCode())) {
                    visibleText.setText("公开");
                } else if (whoCan.equals(WhoVisibleEnum.ONLY.getCode())) {
                    visibleText.setText("仅自己可见");
                } else {
                    visibleText.setText("部分可见");
                }
            }
        }
    }
}
