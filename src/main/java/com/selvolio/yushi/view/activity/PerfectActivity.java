/*
 * Collects a profile (avatar, nickname, email, birthday with its constellation, intro and, for
 * some roles, a teacher category) and sends it in one multipart edit-profile call. The "page"
 * extra picks the mode: 1 shows the title bar and prefills the form from a passed UserInfoBean,
 * while other values hide the title bar and require a double back press to leave. An avatar goes
 * from the popup's album or camera choice through onActivityResult to ClipActivity, whose cropped
 * file becomes path, the file that perfectInfo uploads. Submitting reads the text fields, demands
 * a nickname, and opens MainActivity when the server answers code 0.
 */
package com.selvolio.yushi.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.headclip.ImageTools;
import com.selvolio.yushi.utils.DateUtils;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.utils.PhotoUtil;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;
import com.selvolio.yushi.view.widget.CircleImageView;
import com.selvolio.yushi.view.widget.PhotoPopupWindow;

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

public class PerfectActivity extends BaseActivity implements PhotoPopupWindow.OnClick {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: IMAGE for
     * the gallery pick, CAMERA for the shot, IMAGE_COMPLETE for the crop returned by ClipActivity.
     */
    private static final int IMAGE = 1;
    private static final int CAMERA = 2;
    private static final int IMAGE_COMPLETE = 3;
    @BindView(R.id.activity_perfect_head_imageview)
    CircleImageView headImageView;
    @BindView(R.id.activity_perfect_nickname_edittext)
    EditText nicknameEditText;
    @BindView(R.id.activity_perfect_email_edittext)
    EditText emailEditText;
    @BindView(R.id.activity_perfect_birthday_textview)
    TextView birthdayTextView;
    @BindView(R.id.activity_perfect_constellation_textview)
    TextView constellationTextView;
    @BindView(R.id.activity_perfect_button)
    Button button;
    @BindView(R.id.activity_perfect_jump_textview)
    TextView jumpTextView;
    @BindView(R.id.activity_perfect_student_info_layout)
    LinearLayout studentInfoLayout;
    @BindView(R.id.activity_perfect_teacher_textview)
    TextView teacherTextview;
    @BindView(R.id.activity_perfect_intro_edittext)
    EditText introEditText;
    @BindView(R.id.activity_perfect_teacher_info_layout)
    LinearLayout teacherInfoLayout;
    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_layout)
    RelativeLayout titleBarLayout;
    /**
     * Avatar file part. It stays null unless path was set by a gallery pick or a camera shot, and
     * a finished crop sets path to the cropped picture, which is then the one sent.
     */
    RequestBody requestBody;
    /**
     * constellation and birthday are set only by the birthday picker. Text prefilled in initView
     * does not reach them, so they are sent only after a pick in this screen.
     */
    private String constellation;
    /**
     * Chosen teacher category. For role_type 1 to 4 nothing assigns it, so no teacher part is
     * built.
     */
    private String teacher;
    /**
     * Rows of the teacher picker, filled only in initView's default role branch.
     */
    private List<String> teacherList;
    private String nickname, email, birthday;
    /**
     * File path of the avatar to upload. It stays null until a gallery pick or camera shot, and is
     * then replaced by the crop's path when ClipActivity returns.
     */
    private String path;
    private File file;
    /**
     * photoSavePath (directory) and photoSaveName (file name) together locate the camera output.
     * Only the name is kept across recreation, through onSaveInstanceState.
     */
    private String photoSavePath;
    private String photoSaveName;
    private PhotoPopupWindow popupWindow;
    /**
     * Part bodies persist between submits. The nickname, birthday, constellation, teacher and
     * token bodies are assigned only when their value is present, so a later submit with an empty
     * value still sends the earlier body. The email and description bodies are reset to null
     * instead.
     */
    private RequestBody nicknameBody;
    private RequestBody emailBody;
    private RequestBody birthdayBody;
    private RequestBody constellationBody;
    private RequestBody teacherBody;
    private RequestBody tokenBody;
    private String headImageUrl;
    private String headImageStr;
    private UserInfoBean userInfoBean;
    /**
     * 1 when opened to edit an existing profile; any other value, 0 when the extra is absent, is
     * the first-time flow.
     */
    private int page;
    /**
     * Time of the last back press that showed the exit toast. Its start value of 0 makes the first
     * press always fall outside the 2000 ms window.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect);
        ButterKnife.bind(this);
        initView();
        initData();
        // Restored after initData, which sets a fresh photoSaveName. Restoring before that call
        // would be overwritten, and the camera result would then look for a file name that was
        // never written.
        if (savedInstanceState != null) {
            photoSaveName = savedInstanceState.getString("photoSaveName", photoSaveName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera app may run while this activity is destroyed, and
        // onActivityResult rebuilds the photo path from this name.
        outState.putString("photoSaveName", photoSaveName);
    }

    private void initView() {
        setImageView(backImageView);
        page = getIntent().getIntExtra("page", 0);
        if (page == 1) {
            titleBarLayout.setVisibility(View.VISIBLE);
            titleTextView.setText("个人资料");
            // Only non-empty fields are prefilled, so empty server values leave the layout's own
            // text in place.
            userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
            if (userInfoBean != null) {
                if (!TextUtils.isEmpty(userInfoBean.getIcon())) {
                    GlideUtils.loadRoundBitmap(this, userInfoBean.getIcon(), headImageView);
                }
                if (!TextUtils.isEmpty(userInfoBean.getNick_name())) {
                    nicknameEditText.setText(userInfoBean.getNick_name());
                    // A selection at the text length puts the cursor after the prefilled text.
                    nicknameEditText.setSelection(userInfoBean.getNick_name().length());
                }
                if (!TextUtils.isEmpty(userInfoBean.getConstellation())) {
                    constellationTextView.setText(userInfoBean.getConstellation());
                }
                if (!TextUtils.isEmpty(userInfoBean.getBirthdate())) {
                    birthdayTextView.setText(userInfoBean.getBirthdate());
                }
                if (!TextUtils.isEmpty(userInfoBean.getEmail())) {
                    emailEditText.setText(userInfoBean.getEmail());
                    emailEditText.setSelection(userInfoBean.getEmail().length());
                }
                if (!TextUtils.isEmpty(userInfoBean.getDes())) {
                    introEditText.setText(userInfoBean.getDes());
                    introEditText.setSelection(userInfoBean.getDes().length());
                }
            }
        } else {
            titleBarLayout.setVisibility(View.GONE);
        }
        // role_type from preferences: 1 shows the student section, 2 to 4 hide both sections, and
        // any other value shows the teacher section with its five-row picker list.
        switch (PrefTool.getInt("role_type")) {
            case 1:
                studentInfoLayout.setVisibility(View.VISIBLE);
                teacherInfoLayout.setVisibility(View.GONE);
                break;
            case 2:
                studentInfoLayout.setVisibility(View.GONE);
                teacherInfoLayout.setVisibility(View.GONE);
                break;
            case 3:
                studentInfoLayout.setVisibility(View.GONE);
                teacherInfoLayout.setVisibility(View.GONE);
                break;
            case 4:
                studentInfoLayout.setVisibility(View.GONE);
                teacherInfoLayout.setVisibility(View.GONE);
                break;
            default:
                studentInfoLayout.setVisibility(View.GONE);
                teacherInfoLayout.setVisibility(View.VISIBLE);
                teacherList = new ArrayList<>();
                teacherList.add("班主任");
                teacherList.add("任课老师");
                teacherList.add("心理老师");
                teacherList.add("生涯老师");
                teacherList.add("其他");
                // In edit mode the current course from userInfoBean is shown; otherwise the first
                // list row is the default.
                if (page == 1) {
                    teacher = userInfoBean.getCourse();
                } else {
                    teacher = teacherList.get(0);
                }
                teacherTextview.setText(teacher);
                break;
        }
    }

    private void initData() {
        popupWindow = new PhotoPopupWindow(PerfectActivity.this);
        popupWindow.setClickListener(this);
        // Creates the cache directory so the camera app has a place to write the shot named in
        // openCamera.
        File file = new File(Environment.getExternalStorageDirectory(), "ClipHeadPhoto/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSavePath = Environment.getExternalStorageDirectory() + "/ClipHeadPhoto/cache/";
        // Millisecond timestamp names keep successive shots from overwriting one another.
        // openCamera renews the name for each shot.
        photoSaveName = System.currentTimeMillis() + ".png";
    }

    /**
     * One handler for six clickable views, dispatched by view id.
     */
    @OnClick({R.id.activity_perfect_head_imageview, R.id.activity_perfect_birthday_textview, R.id.activity_perfect_constellation_textview, R.id.activity_perfect_button, R.id.activity_perfect_jump_textview,
            R.id.activity_perfect_teacher_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_perfect_jump_textview:
                // Skips the form: opens MainActivity and finishes, so back does not return here.
                Intent mIntent = new Intent(PerfectActivity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
                break;
            case R.id.activity_perfect_head_imageview:
                // Shows the photo popup at the bottom of the window; the choice comes back through
                // chooseFromAlbum or takePhoto.
                popupWindow.showAtLocation(PerfectActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.activity_perfect_birthday_textview:
                // The type flags limit the picker to year, month and day. A pick fills birthday as
                // yyyy-MM-dd and derives constellation from the same date through
                // DateUtils.getStarSeat.
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        birthday = DateUtils.getTime(date, "yyyy-MM-dd");
                        constellation = DateUtils.getStarSeat(date);
                        birthdayTextView.setText(DateUtils.getTime(date, "yyyy-MM-dd"));
                        constellationTextView.setText(DateUtils.getStarSeat(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false).build();
                // The picker opens on today's date, not on a prefilled birthday.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.activity_perfect_teacher_textview:
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        // option1 is the index of the chosen row in teacherList, the only wheel
                        // set on this picker.
                        teacher = teacherList.get(option1);
                        teacherTextview.setText(teacher);
                    }
                }).build();
                pvOptions.setPicker(teacherList);
                pvOptions.show();
                break;
            case R.id.activity_perfect_button:
                // Values are trimmed, so input of only spaces counts as empty and a blank nickname
                // is refused with a toast.
                email = emailEditText.getText().toString().trim();
                nickname = nicknameEditText.getText().toString().trim();
                describe = introEditText.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast(PerfectActivity.this, "昵称为必填项");
                } else {
                    perfectInfo();
                }
                break;
        }
    }

    private String describe;
    private RequestBody desBody;

    private void perfectInfo() {
        // The avatar part is built only when path holds a picked or cropped file; otherwise
        // requestBody keeps its last value, or null.
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        }
        if (!TextUtils.isEmpty(nickname)) {
            nicknameBody = RequestBody.create(MediaType.parse("multipart/form-data"), nickname);
        }
        if (!TextUtils.isEmpty(email)) {
            emailBody = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        } else {
            emailBody = null;
        }
        // A value equal to the literal label string is treated like an empty one and not sent.
        if (!TextUtils.isEmpty(birthday) && !birthday.equals("生日")) {
            birthdayBody = RequestBody.create(MediaType.parse("multipart/form-data"), birthday);
        }
        if (!TextUtils.isEmpty(constellation) && !constellation.equals("星座")) {
            constellationBody = RequestBody.create(MediaType.parse("multipart/form-data"), constellation);
        }
        if (!TextUtils.isEmpty(teacher)) {
            teacherBody = RequestBody.create(MediaType.parse("multipart/form-data"), teacher);
        }
        // The stored token goes as its own part; when it is empty, tokenBody keeps its previous
        // value.
        if (!TextUtils.isEmpty(PrefTool.getString("token"))) {
            tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), PrefTool.getString("token"));
        }
        if (!TextUtils.isEmpty(describe)) {
            desBody = RequestBody.create(MediaType.parse("multipart/form-data"), describe);
        } else {
            desBody = null;
        }
        // Argument order must match the parameter order of editProfile, and null parts are passed
        // as they are.
        Call<BaseBean> call = YuShiApplication.getYuShiApplication().getApi().editProfile(nicknameBody, emailBody, birthdayBody, constellationBody, teacherBody, requestBody, tokenBody, desBody);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Success is checked on two levels: HTTP status 200 first, then BaseBean code 0.
                // Other codes show the server's message, and other statuses show a network failure
                // toast.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {
                        Intent intent = new Intent(PerfectActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(PerfectActivity.this, response.body().getMsg());
                    }
                } else {
                    ToastUtils.show(PerfectActivity.this, R.string.network_fail_text);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {

            }
        });
    }

    private void openCamera() {
        // Each shot gets a new millisecond name, so a previous photo is not overwritten, and
        // onActivityResult reads this same field to find the file.
        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
        File newFile = new File(photoSavePath, photoSaveName);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.selvolio.yushi.fileProvider", newFile);
        } else {
            imageUri = Uri.fromFile(newFile);
        }
        openCameraIntent.putExtra("orientation", 0);
        openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, CAMERA);
    }

    private void openGallery() {
        // Lets the user pick from the shared image store; the result arrives as a content Uri
        // under request code IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so path keeps whatever it held before.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Resolves the picked content Uri to a filesystem path through the DATA
                        // column, because ClipActivity takes a path. A missing cursor, row or
                        // path stops here.
                        path = PhotoUtil.getPickedPath(this, uri);
                        if (TextUtils.isEmpty(path)) {
                            break;
                        }
                        Intent intent = new Intent(PerfectActivity.this, ClipActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, IMAGE_COMPLETE);
                    }
                    break;
                case CAMERA:
                    // The camera returns no data for EXTRA_OUTPUT shots, so the path is rebuilt
                    // from the name chosen in openCamera. This only works if photoSaveName has
                    // not changed since the shot.
                    path = photoSavePath + photoSaveName;
                    File cameraFile = new File(path);
                    Uri cameraUri = Uri.fromFile(cameraFile);
                    Intent clipIntent = new Intent(PerfectActivity.this, ClipActivity.class);
                    clipIntent.putExtra("path", path);
                    startActivityForResult(clipIntent, IMAGE_COMPLETE);
                    break;
                case IMAGE_COMPLETE:
                    // The cropped image path comes back in the "path" extra and replaces path, so
                    // the crop is uploaded. Here data is dereferenced without a null check.
                    String temppath = data.getStringExtra("path");
                    path = temppath;
                    // The crop is decoded for display, and headImageStr keeps ImageTools' string
                    // form of the bitmap after compBitmap.
                    Bitmap bitmap = PhotoUtil.getLoacalBitmap(temppath);
                    headImageView.setImageBitmap(bitmap);
                    headImageStr = ImageTools.bitmapToString(ImageTools.compBitmap(bitmap));
                    break;
            }
        }
    }

    @Override
    public void chooseFromAlbum() {
        // PhotoPopupWindow calls this for its album choice; the gallery starts first, and then the
        // popup closes.
        openGallery();
        popupWindow.dismiss();
    }

    @Override
    public void takePhoto() {
        // PhotoPopupWindow calls this for its camera choice; openCamera also picks the new file
        // name.
        openCamera();
        popupWindow.dismiss();
    }

    @Override
    public void onBackPressed() {
        // In edit mode one press closes the screen; otherwise two presses within 2000 ms are
        // needed. Example: a press at t=10,000 shows the toast and stores that time, a press at
        // 11,500 (1,500 ms later) finishes, and a press at 12,500 (2,500 ms later) would show the
        // toast again and restart the window.
        if (page == 1) {
            finish();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showToast(PerfectActivity.this, "再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }

    }
}
