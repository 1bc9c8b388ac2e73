/*
 * Shows one person's profile from the intent in three modes picked by the "page" extra. Mode 1
 * shows a classmate's Child with a button that opens DialogueActivity. Mode 2 shows an
 * AnnouncementList entry with the button hidden. Any other value shows a child of the user.
 * initView reads the mode and the matching extra, and initData then fills the same views from
 * whichever object is present.
 */
package com.selvolio.yushi.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvolio.yushi.R;
import com.selvolio.yushi.base.BaseActivity;
import com.selvolio.yushi.bean.AnnouncementList;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.utils.GlideUtils;
import com.selvolio.yushi.view.widget.CircleImageView;

/**
 * 我的孩子列表详情
 */

public class MyChildDetailActivity extends BaseActivity {

    @BindView(R.id.view_title_bar_back_imageview)
    ImageView backImageView;
    @BindView(R.id.view_title_bar_title_textview)
    TextView titleTextView;
    @BindView(R.id.view_title_bar_layout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.view_title_bar_right_textview)
    TextView rightTextView;
    @BindView(R.id.activity_my_child_detail_head_imageview)
    CircleImageView headImageView;
    @BindView(R.id.activity_my_child_detail_name_textview)
    TextView nameTextView;
    @BindView(R.id.activity_my_child_detail_class_textview)
    TextView classTextView;
    @BindView(R.id.activity_my_child_detail_nickname_textview)
    TextView nicknameTextView;
    @BindView(R.id.activity_my_child_detail_constellation_textview)
    TextView constellationTextView;
    @BindView(R.id.activity_my_child_detail_birthday_textview)
    TextView birthdayTextView;
    @BindView(R.id.activity_my_child_detail_email_textview)
    TextView emailTextView;

    /**
     * Set in every mode except 2; mode 2 uses announcementList instead.
     */
    private Child child;
    private int page;
    /**
     * User id of the shown Child, set in initData and sent to DialogueActivity.
     */
    private String id;

    private AnnouncementList announcementList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_child_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Mode 2 reads announcementList, every other mode reads child; a missing extra leaves the
        // views as laid out.
        switch (page) {

            case 2:

                if (announcementList != null) {
                    GlideUtils.loadRoundBitmap(this, announcementList.getIcon(), headImageView);
                    nameTextView.setText(announcementList.getName());
                    // School and class names are joined with a tab on one line.
                    classTextView.setText(announcementList.getSchoolName() + "\t" + announcementList.getClassName());
                    nicknameTextView.setText(announcementList.getNick_name());
                    constellationTextView.setText(announcementList.getConstellation());
                    birthdayTextView.setText(announcementList.getBirthdate());
                    emailTextView.setText(announcementList.getEmail());
                }
                break;
            default:

                if (child != null) {
                    // Assigned here rather than in initView, so the private-letter button depends
                    // on initData having run.
                    id = child.getUser_id();
                    GlideUtils.loadRoundBitmap(this, child.getIcon(), headImageView);
                    nameTextView.setText(child.getName());
                    classTextView.setText(child.getSchoolName() + "\t" + child.getClassName());
                    nicknameTextView.setText(child.getNick_name());
                    constellationTextView.setText(child.getConstellation());
                    birthdayTextView.setText(child.getBirthdate());
                    emailTextView.setText(child.getEmail());
                }
                break;
        }
    }


    private void initView() {
        setImageView(backImageView);
        // The title bar background is made transparent.
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        page = getIntent().getIntExtra("page", 0);
        if (page == 1) {
            child = (Child) getIntent().getSerializableExtra("childList");
            titleTextView.setText(R.string.private_letter_text);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(R.string.send_private_letter_text);

        } else if (page == 2) {
            // Mode 2 reads the "announcement" extra and leaves the title text unset.
            announcementList = (AnnouncementList) getIntent().getSerializableExtra("announcement");
            rightTextView.setVisibility(View.GONE);
        } else {
            child = (Child) getIntent().getSerializableExtra("childList");
            titleTextView.setText(R.string.my_child_text);
            rightTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.view_title_bar_right_textview)
    public void onViewClicked() {
        // The button is visible only in mode 1, and the click acts only in that mode.
        if (page == 1) {
            Intent intent = new Intent(this, DialogueActivity.class);
            // Passes type 2 and the Child's user id to DialogueActivity.
            intent.putExtra("type", 2);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }
}
