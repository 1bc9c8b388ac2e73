/*
 * Walks a parent through the teacher directory against the local server that AppHost starts before
 * each test and stops after it. The test reads the groups list and the nested list of teachers
 * inside a group, then opens a school teacher's detail screen and the dialogue screen reached from
 * it. Each screen is taken with AppHost.next from the one before it, so the clicks must happen in
 * this order.
 */
package com.selvolio.yushi.view.activity;

import static com.selvolio.yushi.AppHost.layOut;
import static com.selvolio.yushi.AppHost.row;
import static com.selvolio.yushi.AppHost.rowText;
import static com.selvolio.yushi.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.selvolio.yushi.AppHost;
import com.selvolio.yushi.R;
import com.selvolio.yushi.enumtool.TypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void parentPicksASchoolTeacherAndOpensTheDialogueWithHim() {
        AppHost.logIn(TypeEnum.FATHER);
        // The interaction page's 飞鸽传书 opens it, with no extras.
        TeacherActivity teachers = AppHost.start(TeacherActivity.class);
        assertEquals("飞鸽传书", text(teachers, R.id.view_title_bar_title_textview));
        RecyclerView groups = (RecyclerView) teachers.findViewById(R.id.activity_teacher_recyclerview);
        // The groups adapter is set only once the server answers, so the test polls for it before
        // laying the list out and counting rows.
        AppHost.waitUntil(() -> groups.getAdapter() != null);
        layOut(groups);
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("与时名师", rowText(groups, 0, R.id.item_teacher_group_name_textview));
        assertEquals("学校老师", rowText(groups, 1, R.id.item_teacher_group_name_textview));
        assertEquals("大学生志愿者", rowText(groups, 2, R.id.item_teacher_group_name_textview));
        // Each group row holds its own RecyclerView, which has to be laid out separately before
        // its rows can be read.
        RecyclerView school = row(groups, 1).findViewById(R.id.item_teacher_group_recyclerview);
        layOut(school);
        assertEquals(2, school.getAdapter().getItemCount());
        assertEquals("赵老师", rowText(school, 0, R.id.item_teacher_name_textview));
        assertEquals("初二(3)班班主任", rowText(school, 0, R.id.item_teacher_intro_textview));
        RecyclerView volunteers = row(groups, 2).findViewById(R.id.item_teacher_group_recyclerview);
        layOut(volunteers);
        assertEquals("郑一帆", rowText(volunteers, 0, R.id.item_teacher_name_textview));

        // Clicking the first school teacher's row starts the detail screen that AppHost.next then
        // picks up from the list activity.
        row(school, 0).performClick();
        TeacherDetailActivity detail = AppHost.next(teachers);
        assertEquals("赵强", text(detail, R.id.item_teacher_name_textview));
        // The detail fields carry a label prefix, so the whole label-plus-value string is
        // compared.
        assertEquals("联系方式：13800000071", text(detail, R.id.activity_teacher_detail_contact_textview));
        assertEquals("认证情况：初二(3)班班主任", text(detail, R.id.activity_teacher_detail_auth_textview));
        assertEquals("人物介绍：语文教师", text(detail, R.id.activity_teacher_detail_intro_textview));

        detail.findViewById(R.id.activity_teacher_detail_button).performClick();
        DialogueActivity dialogue = AppHost.next(detail);
        assertEquals("飞鸽传书", text(dialogue, R.id.view_title_bar_title_textview));
        // The dialogue messages arrive asynchronously; once one expected message is visible, the
        // other is checked at once without another wait.
        AppHost.waitUntil(() -> AppHost.visibleTexts(dialogue).contains("谢谢赵老师！"));
        assertTrue(AppHost.visibleTexts(dialogue).contains("李明最近进步很大。"));
    }
}
