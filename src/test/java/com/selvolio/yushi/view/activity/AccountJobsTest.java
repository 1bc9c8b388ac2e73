/*
 * Exercises the account flows end to end against a stub server. The flows are phone and password
 * login and what it stores in PrefTool, WeChat authorization followed by account binding, and
 * registration by role: a student through a system code, a parent through the option picker, and a
 * teacher through one or more school codes. They also cover profile completion with a camera or
 * gallery avatar cropped in ClipActivity, password reset, and the teacher's school list. Tests
 * walk from screen to screen with AppHost.next, which yields the activity started by the one
 * given. Server results are checked through the toasts the app shows for server messages, or by
 * calling the app's API client directly with the stored token. StubServer.captcha reads the code
 * the stub issued for a phone, so the captcha steps wait for it before typing it in.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.click;
import static com.selvolio.yushi.AppHost.gallery;
import static com.selvolio.yushi.AppHost.latestPopup;
import static com.selvolio.yushi.AppHost.layOut;
import static com.selvolio.yushi.AppHost.rows;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.YuShiApplication;
import com.selvolio.yushi.bean.Child;
import com.selvolio.yushi.bean.School;
import com.selvolio.yushi.bean.StudentInfo;
import com.selvolio.yushi.bean.UserInfoBean;
import com.selvolio.yushi.enumtool.RoleEnum;
import com.selvolio.yushi.enumtool.TypeEnum;
import com.selvolio.yushi.utils.PrefTool;
import com.selvolio.yushi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Each test gets its own server, stopped again in tearDown.
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        // This phone belongs to a TEACHER_YUSHI account in the stub's data, as the stored role
        // below shows.
        type(login, R.id.activity_login_phone_edittext, "13800000051");
        type(login, R.id.activity_login_password_edittext, AppHost.PASSWORD);
        click(login, R.id.activity_login_button);

        MainActivity main = AppHost.next(login);
        assertTrue(login.isFinishing());
        // getIntExtra falls back to 0 here, so reading -1 proves the extra was actually put on the
        // intent rather than absent.
        assertEquals(-1, main.getIntent().getIntExtra("page", 0));
        // A successful login stores the token, the role type code, the user info JSON and the
        // alias string, all read back through PrefTool.
        assertNotNull(PrefTool.getString("token"));
        assertEquals(TypeEnum.TEACHER_YUSHI.getCode(), PrefTool.getInt("role_type"));
        assertTrue(PrefTool.getString("userInfo").contains("周文"));
        assertEquals("5001", PrefTool.getString("alias"));
    }

    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersMessage() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        type(login, R.id.activity_login_phone_edittext, "13800000011");
        // A password of only spaces counts as empty and is refused locally with a toast, before
        // any request.
        type(login, R.id.activity_login_password_edittext, "  ");
        click(login, R.id.activity_login_button);
        assertEquals(login.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());

        // A wrong password does reach the server. Its error text arrives later as a toast, hence
        // waitForToast, and no token is stored.
        type(login, R.id.activity_login_password_edittext, "654321");
        click(login, R.id.activity_login_button);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(PrefTool.getString("token"));
    }

    @Test
    public void weChatLogInWithoutTheAppShowsThePrompt() {
        MainActivity main = AppHost.start(MainActivity.class);
        click(main, R.id.view_foot_tab_my_layout);
        AppHost.settle();
        // No WeChat app is installed in the test environment, so the button shows the install
        // prompt instead of starting authorization.
        click(main, R.id.view_wx_login_button);
        assertEquals("您手机尚未安装微信，请安装后再登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCodeLinksTheOpenIdAndThenLogsIn() {
        // An unlinked code leads WXEntryActivity through one intermediate screen to
        // BundleWxActivity, hence the two nested next calls; the stub turns code36 into openId
        // wx_code36.
        BundleWxActivity bundle = AppHost.next(AppHost.next(authorized("code36")));
        assertEquals("wx_code36", bundle.getIntent().getStringExtra("openId"));
        type(bundle, R.id.activity_bundle_phone_edittext, "13800000021");
        type(bundle, R.id.activity_bundle_password_edittext, AppHost.PASSWORD);
        click(bundle, R.id.activity_bundle_button);
        // A correct phone and password link the openId, and the bundle screen finishes after
        // starting the next activity.
        AppHost.next(bundle);
        assertTrue(bundle.isFinishing());

        // The same code now resolves to the linked account, so the two-step route ends in
        // MainActivity, logged in as the father bound above.
        MainActivity main = AppHost.next(AppHost.next(authorized("code36")));
        assertEquals(TypeEnum.FATHER.getCode(), PrefTool.getInt("role_type"));
        assertTrue(PrefTool.getString("userInfo").contains("李国强"));
    }

    @Test
    public void bundleWxShowsTheServersMessageForAWrongPassword() {
        // Started directly with an openId extra, since only the binding form is under test here.
        BundleWxActivity bundle = AppHost.start(new Intent(AppHost.context(), BundleWxActivity.class)
                .putExtra("openId", "wx_x"));
        // With both fields empty the form is refused locally; nothing is sent.
        click(bundle, R.id.activity_bundle_button);
        assertEquals(bundle.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());
        type(bundle, R.id.activity_bundle_phone_edittext, "13800000021");
        type(bundle, R.id.activity_bundle_password_edittext, "000000");
        click(bundle, R.id.activity_bundle_button);
        waitForToast("手机号或密码错误");
        assertFalse(bundle.isFinishing());
    }

    @Test
    public void roleAndSystemCodePassTheStudentOn() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        click(login, R.id.activity_login_register_account_textview);
        // Opening RoleActivity already stores the student role before any tile is tapped, which is
        // why next below goes to SystemCodeActivity.
        RoleActivity role = AppHost.next(login);
        assertEquals(RoleEnum.STUDENT.getCode(), PrefTool.getInt("role"));
        click(role, R.id.activity_role_next_textview);
        SystemCodeActivity code = AppHost.next(role);

        // A known student code with the agreement ticked stores sysCode, finishes the code screen
        // and hands the server's StudentInfo to RegisterActivity as a serializable extra; the name
        // and the school-and-class line are shown from it.
        type(code, R.id.activity_system_code_edittext, "ST1003");
        ((CheckBox) code.findViewById(R.id.activity_system_code_checkbox)).setChecked(true);
        click(code, R.id.activity_system_code_button);
        RegisterActivity register = AppHost.next(code);
        assertTrue(code.isFinishing());
        assertEquals("ST1003", PrefTool.getString("sysCode"));
        StudentInfo info = (StudentInfo) register.getIntent().getSerializableExtra("studentInfo");
        assertEquals("王小雨", info.getUserName());
        assertEquals("王小雨", text(register, R.id.view_student_info_name_textview));
        assertEquals("育才实验中学初二3班", text(register, R.id.view_student_info_grade_textview));
    }

    @Test
    public void roleTilesStoreTheRoleAndOpenItsScreen() {
        RoleActivity role = AppHost.start(RoleActivity.class);
        // Each tile stores its role code at once, and next chooses the screen from the stored
        // role: parents go straight to registration, teachers to BindSysCodeActivity.
        click(role, R.id.activity_role_parents_layout);
        assertEquals(RoleEnum.PARENTS.getCode(), PrefTool.getInt("role"));
        click(role, R.id.activity_role_next_textview);
        assertEquals(RegisterActivity.class.getName(), nextStarted(role));

        click(role, R.id.activity_role_teacher_layout);
        assertEquals(RoleEnum.TEACHER.getCode(), PrefTool.getInt("role"));
        click(role, R.id.activity_role_next_textview);
        assertEquals(BindSysCodeActivity.class.getName(), nextStarted(role));
    }

    @Test
    public void systemCodeNeedsACodeTheAgreementAndAKnownStudent() {
        SystemCodeActivity code = AppHost.start(SystemCodeActivity.class);
        // The checks run in this order: empty code, unticked agreement, unknown student. Only the
        // last reaches the server, and nothing is started.
        click(code, R.id.activity_system_code_button);
        assertEquals(code.getString(R.string.system_code_no_null_text), ShadowToast.getTextOfLatestToast());
        type(code, R.id.activity_system_code_edittext, "ST9999");
        click(code, R.id.activity_system_code_button);
        assertEquals(code.getString(R.string.choose_register_agreement_text), ShadowToast.getTextOfLatestToast());
        ((CheckBox) code.findViewById(R.id.activity_system_code_checkbox)).setChecked(true);
        click(code, R.id.activity_system_code_button);
        waitForToast("学生不存在");
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void registerAsAParentWithTheOptionPickerThenLogIn() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        click(login, R.id.activity_login_register_account_textview);
        RoleActivity role = AppHost.next(login);
        click(role, R.id.activity_role_parents_layout);
        click(role, R.id.activity_role_next_textview);
        RegisterActivity register = AppHost.next(role);

        // The relation field starts on its first label; picking item 1 in the picker replaces it.
        assertEquals("母亲", text(register, R.id.activity_register_parent_textview));
        click(register, R.id.activity_register_parent_layout);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("父亲", shadowOf(picker).getItems()[1].toString());
        shadowOf(picker).clickOnItem(1);
        assertEquals("父亲", text(register, R.id.activity_register_parent_textview));

        String phone = "13900000002";
        // The form is filled but not submitted; the click on the next line submits it.
        fillRegistration(register, phone, "abcdef");
        click(register, R.id.activity_register_button);
        BindSysCodeActivity bind = AppHost.next(register);
        assertTrue(register.isFinishing());
        // After a parent registers, RoleActivity stays open, unlike the student and teacher flows,
        // which finish it.
        assertFalse(role.isFinishing());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.activity_bind_sys_code_jump_textview).getVisibility());

        // Clearing the preferences drops the new session, so the login below really uses the new
        // phone and password; the stored role type follows the relation picked earlier.
        PrefTool.clear();
        LoginActivity again = AppHost.start(LoginActivity.class);
        type(again, R.id.activity_login_phone_edittext, phone);
        type(again, R.id.activity_login_password_edittext, "abcdef");
        click(again, R.id.activity_login_button);
        AppHost.next(again);
        assertEquals(TypeEnum.FATHER.getCode(), PrefTool.getInt("role_type"));
        assertTrue(PrefTool.getString("userInfo").contains(phone));
    }

    @Test
    public void captchaRequestChecksThePhoneAndCountsDown() {
        // RegisterActivity reads the role from PrefTool, so the role has to be set before the
        // activity starts.
        PrefTool.putInt("role", RoleEnum.PARENTS.getCode());
        RegisterActivity register = AppHost.start(RegisterActivity.class);
        click(register, R.id.activity_register_get_captcha_textview);
        assertEquals(register.getString(R.string.input_tel_text), ShadowToast.getTextOfLatestToast());
        // Seven digits are rejected locally as not a valid phone, after the empty case above.
        type(register, R.id.activity_register_phone_edittext, "1390000");
        click(register, R.id.activity_register_get_captcha_textview);
        assertEquals(register.getString(R.string.phone_not_legal_text), ShadowToast.getTextOfLatestToast());

        type(register, R.id.activity_register_phone_edittext, "13900000003");
        click(register, R.id.activity_register_get_captcha_textview);
        TextView button = (TextView) register.findViewById(R.id.activity_register_get_captcha_textview);
        // A valid phone starts a countdown at 60 and disables the button, so repeated requests are
        // blocked while it runs.
        assertEquals(register.getString(R.string.click_btn_after_text, "60"), button.getText().toString());
        assertFalse(button.isEnabled());
        // Waiting for the stub to issue the code lets the request finish before the clock is moved
        // 60000 ahead, past the whole countdown, which restores the label and enables the button.
        AppHost.waitUntil(() -> StubServer.captcha("13900000003") != null);
        AppHost.advanceClock(60000);
        assertEquals(register.getString(R.string.again_get_captcha_text), button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void registrationNeedsTheAgreementAndTheRightCaptcha() {
        PrefTool.putInt("role", RoleEnum.PARENTS.getCode());
        RegisterActivity register = AppHost.start(RegisterActivity.class);
        // Checks run in order: missing fields, then unticked agreement, then the server's captcha
        // and password-match checks.
        click(register, R.id.activity_register_button);
        assertEquals(register.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());
        fillRegistration(register, "13900000004", "abcdef");
        ((CheckBox) register.findViewById(R.id.activity_register_checkbox)).setChecked(false);
        click(register, R.id.activity_register_button);
        assertEquals(register.getString(R.string.choose_register_agreement_text), ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.activity_register_checkbox)).setChecked(true);
        // "000000x" cannot match the issued code, so the server rejects the captcha while both
        // passwords still agree.
        type(register, R.id.activity_register_phone_captcha_edittext, "000000x");
        click(register, R.id.activity_register_button);
        waitForToast("验证码错误");
        type(register, R.id.activity_register_phone_captcha_edittext, StubServer.captcha("13900000004"));
        // With the right captcha, the mismatched confirmation is refused by the server, again
        // shown as a toast.
        type(register, R.id.activity_register_affirm_password_edittext, "abcdeg");
        click(register, R.id.activity_register_button);
        waitForToast("两次输入的密码不一致");
        assertFalse(register.isFinishing());
    }

    @Test
    public void teacherCodesFindTheSchoolAndRegisterWithBoth() {
        RoleActivity role = AppHost.start(RoleActivity.class);
        click(role, R.id.activity_role_teacher_layout);
        click(role, R.id.activity_role_next_textview);
        BindSysCodeActivity bind = AppHost.next(role);
        ViewGroup rows = (ViewGroup) bind.findViewById(R.id.activity_bind_sys_code_recyclerview);

        // Adding a row while the first is empty is refused; a second row appears only once the
        // first holds a code.
        click(bind, R.id.activity_bind_sys_code_add_layout);
        assertEquals(bind.getString(R.string.input_sys_code_text), ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_edittext)).setText("SC0001");
        click(bind, R.id.activity_bind_sys_code_add_layout);
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(1).findViewById(R.id.item_edittext)).setText("SC0002");
        click(bind, R.id.activity_bind_sys_code_school_textview);
        // Item 1 of the teacher-type picker selects the school-teacher type, shown on the button
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("学校老师", text(bind, R.id.activity_bind_sys_code_school_textview));

        // Codes are joined with commas in row order into sysCode, the type extra is
        // TEACHER_SCHOOL, and the first code's school name is shown on the register screen.
        click(bind, R.id.activity_bind_sys_code_button);
        RegisterActivity register = AppHost.next(bind);
        assertEquals("SC0001,SC0002", PrefTool.getString("sysCode"));
        assertEquals(TypeEnum.TEACHER_SCHOOL.getCode(), register.getIntent().getIntExtra("type", 0));
        assertEquals("育才实验中学", text(register, R.id.activity_register_parent_textview));

        fillRegistration(register, "13900000005", "abcdef");
        click(register, R.id.activity_register_button);
        // Registering a teacher opens PerfectActivity with the teacher section, finishes
        // RoleActivity, and binds both schools in code order.
        PerfectActivity perfect = AppHost.next(register);
        assertTrue(role.isFinishing());
        assertEquals(TypeEnum.TEACHER_SCHOOL.getCode(), PrefTool.getInt("role_type"));
        assertEquals(View.VISIBLE, perfect.findViewById(R.id.activity_perfect_teacher_info_layout).getVisibility());
        assertEquals(Arrays.asList("育才实验中学", "明德小学"), schoolNames());
    }

    @Test
    public void deletingTheMiddleCodeRowKeepsTheOthers() {
        // Three rows hold SC0001, SC0404 and SC0002. Deleting the middle one shifts SC0002 up to
        // index 1, and the joined code skips the removed row.
        PrefTool.putInt("role", RoleEnum.TEACHER.getCode());
        BindSysCodeActivity bind = AppHost.start(BindSysCodeActivity.class);
        ViewGroup rows = (ViewGroup) bind.findViewById(R.id.activity_bind_sys_code_recyclerview);
        ((EditText) rows.getChildAt(0).findViewById(R.id.item_edittext)).setText("SC0001");
        click(bind, R.id.activity_bind_sys_code_add_layout);
        ((EditText) rows.getChildAt(1).findViewById(R.id.item_edittext)).setText("SC0404");
        click(bind, R.id.activity_bind_sys_code_add_layout);
        ((EditText) rows.getChildAt(2).findViewById(R.id.item_edittext)).setText("SC0002");

        click(rows.getChildAt(1).findViewById(R.id.item_edittext_delete_textview));
        assertEquals(2, rows.getChildCount());
        assertEquals("SC0002", text(rows.getChildAt(1), R.id.item_edittext));
        click(bind, R.id.activity_bind_sys_code_button);
        AppHost.next(bind);
        assertEquals("SC0001,SC0002", PrefTool.getString("sysCode"));
    }

    @Test
    public void parentBindsAChildByItsCode() throws Exception {
        // Logged in as the mother with the parent role, the screen hides the school picker and
        // asks for a child's code.
        AppHost.logIn(TypeEnum.MOTHER);
        PrefTool.putInt("role", RoleEnum.PARENTS.getCode());
        BindSysCodeActivity bind = AppHost.start(BindSysCodeActivity.class);
        assertEquals(View.GONE, bind.findViewById(R.id.activity_bind_sys_code_school_textview).getVisibility());
        EditText row = (EditText) bind.findViewById(R.id.item_edittext);
        assertEquals("输入孩子系统码", row.getHint().toString());

        // An unknown child code is refused through the server's toast; a known one binds the child
        // and finishes the screen.
        row.setText("ST9999");
        click(bind, R.id.activity_bind_sys_code_button);
        waitForToast("孩子不存在");
        row.setText("ST1003");
        click(bind, R.id.activity_bind_sys_code_button);
        AppHost.next(bind);
        assertTrue(bind.isFinishing());
        List<String> names = new ArrayList<>();
        // Calls the API synchronously with the stored token. The new child appears after the one
        // the account already had, and an IOException fails the test through the throws clause.
        for (Child c : YuShiApplication.getYuShiApplication().getApi().getChildList(PrefTool.getString("token")).execute().body().getData()) {
            names.add(c.getName());
        }
        assertEquals(Arrays.asList("李明", "王小雨"), names);
    }

    @Test
    public void teacherSysCodeLooksUpTheSchoolFromItsRows() {
        PrefTool.putInt("role", RoleEnum.TEACHER.getCode());
        TeacherSysCodeActivity teacher = AppHost.start(TeacherSysCodeActivity.class);
        click(teacher, R.id.activity_teacher_sys_code_button);
        assertEquals(teacher.getString(R.string.input_sys_code_text), ShadowToast.getTextOfLatestToast());
        // TeacherSysCodeActivity lists its rows in a RecyclerView, so layOut must run before a
        // view holder exists for position 0.
        RecyclerView rows = (RecyclerView) teacher.findViewById(R.id.activity_teacher_sys_code_recyclerview);
        layOut(rows);
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_edittext)).setText("SC0009");
        click(teacher, R.id.activity_teacher_sys_code_button);
        assertEquals(teacher.getString(R.string.choose_register_agreement_text), ShadowToast.getTextOfLatestToast());
        ((CheckBox) teacher.findViewById(R.id.activity_teacher_sys_code_checkbox)).setChecked(true);
        click(teacher, R.id.activity_teacher_sys_code_button);
        // A single unknown code passes the local checks and is refused by the server.
        waitForToast("学校不存在");

        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_edittext)).setText("SC0002");
        click(teacher, R.id.activity_teacher_sys_code_add_textview);
        // After adding a row, layOut again so that position 1 has a view holder to type into.
        layOut(rows);
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_edittext)).setText("SC0001");
        click(teacher, R.id.activity_teacher_sys_code_button);
        RegisterActivity register = AppHost.next(teacher);
        // This screen passes TEACHER_YUSHI where BindSysCodeActivity passed TEACHER_SCHOOL. The
        // school shown is the first row's, and sysCode keeps row order, SC0002 before SC0001.
        assertEquals(TypeEnum.TEACHER_YUSHI.getCode(), register.getIntent().getIntExtra("type", 0));
        assertEquals("明德小学", text(register, R.id.activity_register_parent_textview));
        assertEquals("SC0002,SC0001", PrefTool.getString("sysCode"));
    }

    @Test
    public void studentSignUpFillsTheProfile() throws Exception {
        RoleActivity role = AppHost.start(RoleActivity.class);
        // RoleActivity's stored default is the student role, so next goes straight to the system
        // code screen.
        click(role, R.id.activity_role_next_textview);
        SystemCodeActivity code = AppHost.next(role);
        type(code, R.id.activity_system_code_edittext, "ST1003");
        ((CheckBox) code.findViewById(R.id.activity_system_code_checkbox)).setChecked(true);
        click(code, R.id.activity_system_code_button);
        RegisterActivity register = AppHost.next(code);
        fillRegistration(register, "13900000006", "abcdef");
        click(register, R.id.activity_register_button);
        PerfectActivity perfect = AppHost.next(register);
        assertTrue(role.isFinishing());
        assertEquals(View.VISIBLE, perfect.findViewById(R.id.activity_perfect_student_info_layout).getVisibility());

        // Saving without a nickname is refused locally.
        click(perfect, R.id.activity_perfect_button);
        assertEquals("昵称为必填项", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.activity_perfect_nickname_edittext, "小雨");
        click(perfect, R.id.activity_perfect_birthday_textview);
        // The month picker takes 3 and the field shows 03, so months are 1-based. The star-sign
        // field is filled from the picked date.
        pickDate(2009, 3, 12);
        assertEquals("2009-03-12", text(perfect, R.id.activity_perfect_birthday_textview));
        assertEquals("双鱼座", text(perfect, R.id.activity_perfect_constellation_textview));

        click(perfect, R.id.activity_perfect_head_imageview);
        click(latestPopup().getContentView().findViewById(R.id.view_bottom_popup_photograph_textview));
        // The camera intent names its output file through EXTRA_OUTPUT. The test writes a real 400
        // by 300 PNG under ClipHeadPhoto/cache with the same last path segment, so the app finds
        // an image when the result arrives.
        Intent shot = shadowOf(perfect).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream camera = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "ClipHeadPhoto/cache/" + photo.getLastPathSegment()))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, camera);
        }
        // No data intent is sent back, since a camera result is read from the output file.
        shadowOf(perfect).receiveResult(shot, Activity.RESULT_OK, null);
        ClipActivity clip = AppHost.next(perfect);
        click(clip, R.id.view_title_bar_right_textview);
        // The clip's result is delivered back to PerfectActivity, and the cropped file's bytes are
        // kept for the comparison at the end.
        AppHost.returnResult(perfect, clip);
        byte[] crop = Files.readAllBytes(Paths.get(shadowOf(clip).getResultIntent().getStringExtra("path")));

        click(perfect, R.id.activity_perfect_button);
        MainActivity main = AppHost.next(perfect);

        assertEquals("小雨", myTab(main).getText().toString());
        String icon = YuShiApplication.getYuShiApplication().getApi().getUserInfo(PrefTool.getString("token"))
                .execute().body().getData().getUserInfo().getIcon();
        // The icon URL the server returns serves exactly the cropped bytes, showing the cropped
        // file was uploaded unchanged.
        assertArrayEquals(crop, new URL(icon).openStream().readAllBytes());
    }

    @Test
    public void profileEditorSavesThePickedAvatarAndFields() throws Exception {
        MainActivity main = AppHost.logIn(TypeEnum.TEACHER_SCHOOL);
        myTab(main);
        click(main, R.id.fragment_my_head_imageview);
        PerfectActivity perfect = AppHost.next(main);
        // The editor opens prefilled from the logged-in teacher's profile.
        assertEquals("赵老师", text(perfect, R.id.activity_perfect_nickname_edittext));
        assertEquals("初二(3)班班主任", text(perfect, R.id.activity_perfect_intro_edittext));

        click(perfect, R.id.activity_perfect_teacher_textview);
        // Item 2 of the subject picker sets the subject that is checked on the server at the end.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("心理老师", text(perfect, R.id.activity_perfect_teacher_textview));

        // gallery(1) seeds one picture; the content URI with id 1 is expected to resolve to it,
        // and ClipActivity receives that file's path.
        String picture = gallery(1).get(0);
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        click(perfect, R.id.activity_perfect_head_imageview);
        View popup = latestPopup().getContentView();
        click(popup.findViewById(R.id.view_bottom_popup_piktures_choose_textview));
        Intent pick = shadowOf(perfect).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(perfect).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        final ClipActivity clip = AppHost.next(perfect);
        assertEquals(picture, clip.getIntent().getStringExtra("path"));
        click(clip, R.id.view_title_bar_right_textview);
        // The clip finishes only after it has saved the crop, so the test waits, then forwards its
        // result code and intent to PerfectActivity by hand.
        AppHost.waitUntil(clip::isFinishing);
        String clipped = shadowOf(clip).getResultIntent().getStringExtra("path");
        assertTrue(new File(clipped).exists());
        shadowOf(perfect).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        type(perfect, R.id.activity_perfect_nickname_edittext, "赵主任");
        click(perfect, R.id.activity_perfect_button);
        AppHost.next(perfect);
        UserInfoBean user = YuShiApplication.getYuShiApplication().getApi().getUserInfo(PrefTool.getString("token"))
                .execute().body().getData().getUserInfo();
        assertEquals("赵主任", user.getNick_name());
        assertEquals("心理老师", user.getCourse());
        // The icon must be an uploaded jpg under files; passing the value as the message shows the
        // actual URL on failure.
        assertTrue(user.getIcon(), user.getIcon().matches(".*/files/up\\d+\\.jpg"));
    }

    @Test
    public void changePasswordWithCaptchaThenLogInWithIt() {
        LoginActivity login = AppHost.start(LoginActivity.class);
        click(login, R.id.activity_login_forget_password_textview);
        SetPasswordActivity set = AppHost.next(login);
        String phone = "13800000031";
        type(set, R.id.activity_set_password_phone_edittext, phone);
        click(set, R.id.activity_set_password_get_captcha_textview);
        // The captcha is read only after the stub has issued it for this phone.
        AppHost.waitUntil(() -> StubServer.captcha(phone) != null);
        type(set, R.id.activity_set_password_captcha_edittext, StubServer.captcha(phone));
        type(set, R.id.activity_set_password_new_edittext, "654321");
        type(set, R.id.activity_set_password_sure_edittext, "654321");
        click(set, R.id.activity_set_password_button);
        // A successful reset finishes SetPasswordActivity, leaving LoginActivity to reuse below.
        AppHost.waitUntil(set::isFinishing);

        type(login, R.id.activity_login_phone_edittext, phone);
        // The old password now fails through the server, and the new one logs in as the mother
        // account.
        type(login, R.id.activity_login_password_edittext, AppHost.PASSWORD);
        click(login, R.id.activity_login_button);
        waitForToast("手机号或密码错误");
        type(login, R.id.activity_login_password_edittext, "654321");
        click(login, R.id.activity_login_button);
        AppHost.next(login);
        assertEquals(TypeEnum.MOTHER.getCode(), PrefTool.getInt("role_type"));
    }

    @Test
    public void changePasswordRefusesMissingFieldsAndAWrongCaptcha() {
        SetPasswordActivity set = AppHost.start(SetPasswordActivity.class);
        type(set, R.id.activity_set_password_phone_edittext, "13800000031");
        // With only the phone filled, the form is refused locally; a wrong captcha with full
        // fields is refused by the server.
        click(set, R.id.activity_set_password_button);
        assertEquals(set.getString(R.string.input_full_info_text), ShadowToast.getTextOfLatestToast());
        type(set, R.id.activity_set_password_captcha_edittext, "123");
        type(set, R.id.activity_set_password_new_edittext, "654321");
        type(set, R.id.activity_set_password_sure_edittext, "654321");
        click(set, R.id.activity_set_password_button);
        waitForToast("验证码错误");
        assertFalse(set.isFinishing());
    }

    @Test
    public void forgetPasswordShowsItsForm() {
        ForgetPasswordActivity forget = AppHost.start(ForgetPasswordActivity.class);
        // All four controls must be visible, yet clicking the button starts nothing and does not
        // finish the screen.
        for (int id : new int[]{R.id.activity_forget_password_phone_edittext, R.id.activity_forget_password_phone_captcha_edittext,
                R.id.activity_forget_password_get_captcha_textview, R.id.activity_forget_password_button}) {
            assertTrue(forget.findViewById(id).isShown());
        }
        click(forget, R.id.activity_forget_password_button);
        assertNull(shadowOf(forget).getNextStartedActivity());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void mySchoolsListBindAndDelete() {
        MainActivity main = AppHost.logIn(TypeEnum.TEACHER_SCHOOL);
        myTab(main);
        click(main, R.id.view_teacher_my_school_layout);
        final MySchoolActivity schools = AppHost.next(main);
        final RecyclerView list = (RecyclerView) schools.findViewById(R.id.activity_my_school_recyclerview);
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("育才实验中学"), rows(list, R.id.item_my_school_textview));

        // The title bar's right button opens BindSchoolActivity titled for adding a school.
        click(schools, R.id.view_title_bar_right_textview);
        BindSchoolActivity bind = AppHost.next(schools);
        assertEquals(bind.getString(R.string.add_school_text), text(bind, R.id.view_title_bar_title_textview));
        type(bind, R.id.activity_bind_school_edittext, "SC0002");
        click(bind, R.id.activity_bind_school_button);
        // Binding a known code finishes the bind screen and shows the success toast.
        AppHost.waitUntil(bind::isFinishing);
        assertEquals(bind.getString(R.string.bind_school_success_text), ShadowToast.getTextOfLatestToast());
        // Forwarding only the result code makes MySchoolActivity refresh; the wait then holds
        // until the list grows to two rows, in server order.
        shadowOf(schools).receiveResult(bind.getIntent(), shadowOf(bind).getResultCode(), null);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("育才实验中学", "明德小学"), rows(list, R.id.item_my_school_textview));

        // Deleting row 0 removes that school on the server side; the list shrinks to the remaining
        // one and a toast confirms.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_my_school_delete_textview));
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("明德小学"), rows(list, R.id.item_my_school_textview));
    }

    @Test
    public void noSchoolsShowsTheEmptyTextAndBadCodesAreRefused() {
        // A TEACHER_YUSHI account has no schools, so the empty-state text shows and the list is
        // gone.
        AppHost.logIn(TypeEnum.TEACHER_YUSHI);
        final MySchoolActivity schools = AppHost.start(MySchoolActivity.class);
        AppHost.waitUntil(() -> schools.findViewById(R.id.activity_my_school_no_data_textview).isShown());
        assertEquals(View.GONE, schools.findViewById(R.id.activity_my_school_recyclerview).getVisibility());

        BindSchoolActivity bind = AppHost.start(BindSchoolActivity.class);
        // An empty code is refused locally; an unknown one is refused by the server, and the
        // screen stays open.
        click(bind, R.id.activity_bind_school_button);
        assertEquals("请输入系统码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.activity_bind_school_edittext, "SC0404");
        click(bind, R.id.activity_bind_school_button);
        waitForToast("学校不存在");
        assertFalse(bind.isFinishing());
    }

    // ---- helpers ----

    private static void fillRegistration(RegisterActivity register, String phone, String password) {
        // Requests a captcha for the phone, waits until the stub has issued it, and fills the
        // code, both passwords and the agreement box; the form is left ready but not submitted.
        type(register, R.id.activity_register_phone_edittext, phone);
        click(register, R.id.activity_register_get_captcha_textview);
        AppHost.waitUntil(() -> StubServer.captcha(phone) != null);
        type(register, R.id.activity_register_phone_captcha_edittext, StubServer.captcha(phone));
        type(register, R.id.activity_register_password_edittext, password);
        type(register, R.id.activity_register_affirm_password_edittext, password);
        ((CheckBox) register.findViewById(R.id.activity_register_checkbox)).setChecked(true);
    }

    /** Opens the my tab and waits for the user's name to show. */
    private static TextView myTab(MainActivity main) {
        // The name fills in only after the user info loads, so the wait ensures callers see real
        // text.
        click(main, R.id.view_foot_tab_my_layout);
        final TextView name = (TextView) main.findViewById(R.id.fragment_my_name_textview);
        AppHost.waitUntil(() -> name.getText().length() > 0);
        return name;
    }

    /**
     * The dialog's view is expected to hold the year, month and day pickers as children 0, 1 and
     * 2; confirming with the positive button applies them.
     */
    private static void pickDate(int year, int month, int day) {
        ViewGroup pickers = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(year);
        ((NumberPicker) pickers.getChildAt(1)).setValue(month);
        ((NumberPicker) pickers.getChildAt(2)).setValue(day);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Reads the bound schools straight from the API with the stored token. An IOException becomes
     * an AssertionError, so callers need no throws clause.
     */
    private static List<String> schoolNames() {
        try {
            List<String> names = new ArrayList<>();
            for (School s : YuShiApplication.getYuShiApplication().getApi().getSchoolList(PrefTool.getString("token")).execute().body().getData()) {
                names.add(s.getName());
            }
            return names;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** WXEntryActivity handed WeChat's successful authorization with the code, as the SDK's handleIntent would. */
    private static WXEntryActivity authorized(String code) {
        // onResp is called directly with a code-bearing response, and the entry screen must finish
        // afterwards.
        WXEntryActivity entry = AppHost.start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return entry;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String nextStarted(Activity activity) {
        // Returns null when nothing was started; reading removes the intent, so a second call sees
        // the next start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Server messages arrive after a request completes, so the wait repeats until the latest toast
     * equals the text.
     */
    private static void waitForToast(final String text) {
        AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
