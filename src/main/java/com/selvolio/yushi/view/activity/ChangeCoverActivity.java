/*
 * Lets the user pick a cover image from the gallery or take one with the camera, sends it to
 * ClipRectangleActivity for cropping, and uploads the cropped file. Each step is started with
 * startActivityForResult under its own request code. onActivityResult chains the steps: an IMAGE
 * or CAMERA result leads to a crop request, and an IMAGE_COMPLETE result leads to uploadCover. The
 * path field carries the current image file from step to step, while photoSavePath and
 * photoSaveName name the file the camera writes to. After a successful upload the activity returns
 * RESULT_OK to its caller and finishes.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.base.BaseBean;
import com.selvolio.yushi.utils.PhotoUtil;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.utils.ToastUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改封面
 */

public class ChangeCoverActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;

    @BindView(R.id.activity_change_cover_photo_textview)
    TextView photoTextView;

    @BindView(R.id.activity_change_cover_photograph_textview)
    TextView photographTextView;

    private Uri imgUri;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the three returning flows
     * apart by them, so the values must stay distinct.
     */
    private static final int IMAGE = 1;
    private static final int CAMERA = 2;
    private static final int IMAGE_COMPLETE = 3;

    /**
     * Multipart parts for the cover upload; uploadCover sets the file part only for a non-empty
     * path and the token part only for a non-empty stored token.
     */
    private File file;
    private RequestBody requestBody;
    private RequestBody tokenBody;

    /**
     * Current image file: first the picked or captured original, then the cropped file path
     * returned by ClipRectangleActivity, which uploadCover sends.
     */
    private String path;
    private String photoSavePath;// 保存的确切位置
    private String photoSaveName;// 图片名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_cover);
        ButterKnife.bind(this);
        initView();
        initData();
        // Restores the camera file name when the activity is recreated, for example after the
        // system kills it while the camera app is in front. Without this, the CAMERA result would
        // be built from the new default name set in initData. The second argument keeps that
        // default when nothing was saved.
        if (savedInstanceState != null) {
            photoSaveName = savedInstanceState.getString("photoSaveName", photoSaveName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the name chosen in openCamera so it survives recreation; onCreate reads it back.
        outState.putString("photoSaveName", photoSaveName);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The camera writes straight into this folder, so it has to exist before openCamera
        // hands the camera a file in it.
        File file = new File(Environment.getExternalStorageDirectory(), "ClipcoverPhoto/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Same folder as above, with a trailing slash so the CAMERA result can build the full file
        // path by joining this string directly with photoSaveName.
        photoSavePath = Environment.getExternalStorageDirectory()
                + "/ClipcoverPhoto/cache/";

        // Gives a default name; openCamera replaces it with a fresh timestamp on every shot,
        // so each photo gets a new file.
        photoSaveName = System.currentTimeMillis() + ".png";


    }

    private void initView() {
        titleTextView.setText(R.string.change_cover_text);

        setImageView(backImageView);
    }


    /**
     * 拍照获取图片
     */
    private void openCamera() {
        //跳转到调用系统相机
        photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
        // EXTRA_OUTPUT tells the camera app to write the full photo to this file. With it set, the
        // result intent may carry no data, so the CAMERA case ignores data and rebuilds the path
        // from the fields.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
        //指定照片保存路径（SD卡）
        openCameraIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, CAMERA);
    }

    /**
     * 从图库中获取图片
     */
    private void openGallery() {
        // ACTION_PICK on the external images collection returns a content URI as the result
        // intent's data, which the IMAGE case turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE);
    }

    @OnClick({R.id.activity_change_cover_photo_textview, R.id.activity_change_cover_photograph_textview})
    public void onViewClicked(View view) {
        // One handler serves both buttons and tells them apart by view id.
        switch (view.getId()) {
            case R.id.activity_change_cover_photo_textview:         // 从相册拿取
                openGallery();

                break;
            case R.id.activity_change_cover_photograph_textview:      // 打开相机
                openCamera();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed step ends the chain here, so nothing is cropped or uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE:
                    if (null != data) {
                        Uri uri = data.getData();
                        // PhotoUtil turns the content URI into a file path; an empty result stops
                        // the flow silently.
                        path = PhotoUtil.getPickedPath(this, uri);
                        if (TextUtils.isEmpty(path)) {
                            break;
                        }

                        // ClipRectangleActivity receives the original under the key "path" and
                        // sends the cropped path back under the same key, which the IMAGE_COMPLETE
                        // case reads.
                        Intent intent = new Intent(ChangeCoverActivity.this, ClipRectangleActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, IMAGE_COMPLETE);
                    }

                    break;
                case CAMERA: {
                    // Rebuilt from the fields set in openCamera, so those fields must not
                    // change between taking the photo and getting the result.
                    path = photoSavePath + photoSaveName;
                    Uri uri = Uri.fromFile(new File(path));

                    Intent intent = new Intent(ChangeCoverActivity.this, ClipRectangleActivity.class);
                    intent.putExtra("path", path);
                    startActivityForResult(intent, IMAGE_COMPLETE);
                    break;
                }
                case IMAGE_COMPLETE: {
                    // 使用裁剪后的图片
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("path"))) {
                        path = data.getStringExtra("path");
                    }
                    uploadCover();

                    break;
                }
            }
        }
    }

    /**
     * 上传封面
     */
    private void uploadCover() {
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
            requestBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
        }

        if (!TextUtils.isEmpty(PrefTool.getString("token"))) {
            tokenBody=RequestBody.create(MediaType.parse("multipart/form-data"), PrefTool.getString("token"));
        }

        // The request runs asynchronously, and the UI reacts only inside the callback.
        YuShiApplication.getYuShiApplication().getApi()
                .uploadCover(tokenBody,requestBody)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Success requires both HTTP 200 and body code 0. A non-zero code shows
                        // the server's message, and any other HTTP status shows the generic
                        // network failure text.
                        if (response.code() == 200) {
                            if (response.body().getCode() == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(ChangeCoverActivity.this, response.body().getMsg());
                            }
                        } else {
                            ToastUtils.show(ChangeCoverActivity.this, R.string.network_fail_text);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {

                    }
                });
    }
}
