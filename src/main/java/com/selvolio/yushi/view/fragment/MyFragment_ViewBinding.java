// Generated code from Butter Knife. Do not modify!
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up 44 views from the fragment's layout into MyFragment's fields and attaches a debounced
 * click listener to 32 of them, all forwarding to target.onViewClicked; unbind reverses both. The
 * 32 private View fields exist only so unbind can still reach the clickable views after it has
 * nulled the target's fields. A view, its target field, its listener and its two unbind lines must
 * be kept in step, or a view stays referenced after unbind.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  protected T target;

  /**
   * Same view as target.headImageView, kept separately because unbind nulls that field before it
   * removes this view's click listener.
   */
  private View view2131231265;

  /**
   * The integral text view, held until unbind detaches its listener.
   */
  private View view2131231268;

  /**
   * The no-login button; unbind removes its listener through this reference.
   */
  private View view2131231210;

  /**
   * The wx login button, kept so its listener can be removed in unbind.
   */
  private View view2131231211;

  /**
   * Summarize row; held only for unbind's setOnClickListener(null) call.
   */
  private View view2131231275;

  /**
   * The colletcCourseLayout row, kept so its listener can be detached.
   */
  private View view2131231279;

  /**
   * The teacher variant of the colletc course row; each id prefix's row has its own field and
   * listener.
   */
  private View view2131231288;

  /**
   * Self-evaluation row, matching target.evaluationLayout.
   */
  private View view2131231276;

  /**
   * Record row, matching target.recordLayout.
   */
  private View view2131231277;

  /**
   * History course row; the teacher and parents history rows have separate fields below.
   */
  private View view2131231281;

  /**
   * Questionnaire row bound to target.myQuestionnaireLayout.
   */
  private View view2131231282;

  /**
   * Teacher questionnaire row.
   */
  private View view2131231291;

  /**
   * Job row, matching target.myJobLayout.
   */
  private View view2131231278;

  /**
   * Buy course row; teacherBuyCourseLayout and parentsBuyCourseLayout have their own fields.
   */
  private View view2131231280;

  /**
   * Teacher memo row.
   */
  private View view2131231287;

  /**
   * Teacher buy course row.
   */
  private View view2131231289;

  /**
   * School row under the view_teacher_ id prefix, bound to target.mySchoolLayout.
   */
  private View view2131231286;

  /**
   * Teacher history course row.
   */
  private View view2131231290;

  /**
   * Private letter row, bound to target.letterLayout.
   */
  private View view2131231283;

  /**
   * Parents colletc course row.
   */
  private View view2131231294;

  /**
   * Parents buy course row.
   */
  private View view2131231295;

  /**
   * Parents history course row.
   */
  private View view2131231296;

  /**
   * Child row under the view_parents_ id prefix, bound to target.myChildLayout.
   */
  private View view2131231293;

  /**
   * Parents questionnaire row.
   */
  private View view2131231297;

  /**
   * Exit button.
   */
  private View view2131231303;

  /**
   * Sign-in item of the top layout.
   */
  private View view2131231270;

  /**
   * Mood log item of the top layout.
   */
  private View view2131231271;

  /**
   * Future item of the top layout.
   */
  private View view2131231272;

  /**
   * Semester goals item, bound to target.goalsLayout.
   */
  private View view2131231273;

  /**
   * Call center settings row.
   */
  private View view2131231298;

  /**
   * Updata settings row. Its reminder image has no listener and so gets no field here.
   */
  private View view2131231299;

  /**
   * Share settings row, the last clickable view bound.
   */
  private View view2131231302;

  /**
   * Must be created on the main thread with the fragment's inflated root as source. Every lookup
   * is required, so construction throws with the quoted field name if the layout lacks any of the
   * 44 ids or holds one with an unexpected view class. Fields assigned before that point stay set
   * on target.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same untyped view can be cast into the target field
    // and also kept in the matching private field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_my_head_imageview, "field 'headImageView' and method 'onViewClicked'");
    // castView requires a CircleImageView here, so a plain ImageView under this id fails the
    // binding.
    target.headImageView = Utils.castView(view, R.id.fragment_my_head_imageview, "field 'headImageView'", CircleImageView.class);
    view2131231265 = view;
    // Every listener in this constructor calls the same target.onViewClicked with the clicked
    // view, so the fragment must tell the 32 views apart by id. DebouncingOnClickListener ignores
    // a click that arrives before the main thread re-enables clicks after the last one. That gate
    // is shared by all such listeners, so a tap on a second view in the same frame is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and type-checks in one call
    // and installs no listener.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_my_name_textview, "field 'nameTextView'", TextView.class);
    target.valuesTextView = Utils.findRequiredViewAsType(source, R.id.fragment_my_values_textview, "field 'valuesTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_integral_textview, "field 'integralTextView' and method 'onViewClicked'");
    target.integralTextView = Utils.castView(view, R.id.fragment_my_integral_textview, "field 'integralTextView'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logged-in ScrollView and the no-login container are bound in the same pass, so the
    // layout must hold both at once.
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_login_layout, "field 'loginLayout'", ScrollView.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.view_no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.view_no_login_textview, "field 'loginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_no_login_button, "field 'noLoginButton' and method 'onViewClicked'");
    // The field is typed TextView although it is named a button. castView only checks that the
    // view is a TextView, and a Button also passes.
    target.noLoginButton = Utils.castView(view, R.id.view_no_login_button, "field 'noLoginButton'", TextView.class);
    view2131231210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wx_login_button, "field 'wxLoginButton' and method 'onViewClicked'");
    // Unlike noLoginButton, this one must be a Button.
    target.wxLoginButton = Utils.castView(view, R.id.view_wx_login_button, "field 'wxLoginButton'", Button.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the rows are cast as RelativeLayout. Each gets a field, a stored view and a
    // listener, in the same order in which unbind later clears them.
    view = Utils.findRequiredView(source, R.id.fragment_my_summarize_layout, "field 'summarizeLayout' and method 'onViewClicked'");
    target.summarizeLayout = Utils.castView(view, R.id.fragment_my_summarize_layout, "field 'summarizeLayout'", RelativeLayout.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_colletc_course_layout, "field 'colletcCourseLayout' and method 'onViewClicked'");
    target.colletcCourseLayout = Utils.castView(view, R.id.fragment_my_colletc_course_layout, "field 'colletcCourseLayout'", RelativeLayout.class);
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows with the plain, view_teacher_ and view_parents_ id prefixes are all looked up
    // unconditionally, so the layout must contain all of them.
    view = Utils.findRequiredView(source, R.id.view_teacher_my_colletc_course_layout, "field 'teacherColletcCourseLayout' and method 'onViewClicked'");
    target.teacherColletcCourseLayout = Utils.castView(view, R.id.view_teacher_my_colletc_course_layout, "field 'teacherColletcCourseLayout'", RelativeLayout.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_self_evaluation_layout, "field 'evaluationLayout' and method 'onViewClicked'");
    target.evaluationLayout = Utils.castView(view, R.id.fragment_my_self_evaluation_layout, "field 'evaluationLayout'", RelativeLayout.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_record_layout, "field 'recordLayout' and method 'onViewClicked'");
    target.recordLayout = Utils.castView(view, R.id.fragment_my_record_layout, "field 'recordLayout'", RelativeLayout.class);
    view2131231277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_history_course_layout, "field 'historyCourseLayout' and method 'onViewClicked'");
    target.historyCourseLayout = Utils.castView(view, R.id.fragment_my_history_course_layout, "field 'historyCourseLayout'", RelativeLayout.class);
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_questionnaire_layout, "field 'myQuestionnaireLayout' and method 'onViewClicked'");
    target.myQuestionnaireLayout = Utils.castView(view, R.id.fragment_my_questionnaire_layout, "field 'myQuestionnaireLayout'", RelativeLayout.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_teacher_my_questionnaire_layout, "field 'teacherQuestionnaireLayout' and method 'onViewClicked'");
    target.teacherQuestionnaireLayout = Utils.castView(view, R.id.view_teacher_my_questionnaire_layout, "field 'teacherQuestionnaireLayout'", RelativeLayout.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_job_layout, "field 'myJobLayout' and method 'onViewClicked'");
    target.myJobLayout = Utils.castView(view, R.id.fragment_my_job_layout, "field 'myJobLayout'", RelativeLayout.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_buy_course_layout, "field 'buyCourseLayout' and method 'onViewClicked'");
    target.buyCourseLayout = Utils.castView(view, R.id.fragment_my_buy_course_layout, "field 'buyCourseLayout'", RelativeLayout.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_teacher_my_memo_layout, "field 'teacherMemoLayout' and method 'onViewClicked'");
    target.teacherMemoLayout = Utils.castView(view, R.id.view_teacher_my_memo_layout, "field 'teacherMemoLayout'", RelativeLayout.class);
    view2131231287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_teacher_my_buy_course_layout, "field 'teacherBuyCourseLayout' and method 'onViewClicked'");
    target.teacherBuyCourseLayout = Utils.castView(view, R.id.view_teacher_my_buy_course_layout, "field 'teacherBuyCourseLayout'", RelativeLayout.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_teacher_my_school_layout, "field 'mySchoolLayout' and method 'onViewClicked'");
    target.mySchoolLayout = Utils.castView(view, R.id.view_teacher_my_school_layout, "field 'mySchoolLayout'", RelativeLayout.class);
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_teacher_my_history_course_layout, "field 'teacherHistoryCourseLayout' and method 'onViewClicked'");
    target.teacherHistoryCourseLayout = Utils.castView(view, R.id.view_teacher_my_history_course_layout, "field 'teacherHistoryCourseLayout'", RelativeLayout.class);
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myStudentLayout gets no listener, so taps on it never reach onViewClicked and unbind has no
    // listener to remove for it.
    target.myStudentLayout = Utils.findRequiredViewAsType(source, R.id.view_teacher_my_student_layout, "field 'myStudentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_private_letter_layout, "field 'letterLayout' and method 'onViewClicked'");
    target.letterLayout = Utils.castView(view, R.id.fragment_my_private_letter_layout, "field 'letterLayout'", RelativeLayout.class);
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parents rows follow the same pattern under the view_parents_ id prefix.
    view = Utils.findRequiredView(source, R.id.view_parents_my_colletc_course_layout, "field 'parentsColletcCourseLayout' and method 'onViewClicked'");
    target.parentsColletcCourseLayout = Utils.castView(view, R.id.view_parents_my_colletc_course_layout, "field 'parentsColletcCourseLayout'", RelativeLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_parents_my_buy_course_layout, "field 'parentsBuyCourseLayout' and method 'onViewClicked'");
    target.parentsBuyCourseLayout = Utils.castView(view, R.id.view_parents_my_buy_course_layout, "field 'parentsBuyCourseLayout'", RelativeLayout.class);
    view2131231295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_parents_my_history_course_layout, "field 'parentsHistoryCourseLayout' and method 'onViewClicked'");
    target.parentsHistoryCourseLayout = Utils.castView(view, R.id.view_parents_my_history_course_layout, "field 'parentsHistoryCourseLayout'", RelativeLayout.class);
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_parents_my_child_layout, "field 'myChildLayout' and method 'onViewClicked'");
    target.myChildLayout = Utils.castView(view, R.id.view_parents_my_child_layout, "field 'myChildLayout'", RelativeLayout.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_parents_my_questionnaire_layout, "field 'parentsQuestionnaireLayout' and method 'onViewClicked'");
    target.parentsQuestionnaireLayout = Utils.castView(view, R.id.view_parents_my_questionnaire_layout, "field 'parentsQuestionnaireLayout'", RelativeLayout.class);
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button is a Button and, like the rest, only forwards to onViewClicked; what exit
    // does is decided in the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_my_exit_button, "field 'exitButton' and method 'onViewClicked'");
    target.exitButton = Utils.castView(view, R.id.fragment_my_exit_button, "field 'exitButton'", Button.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three role containers and the top container are plain LinearLayouts with no listeners.
    target.parentsMyLayout = Utils.findRequiredViewAsType(source, R.id.view_parents_my_layout, "field 'parentsMyLayout'", LinearLayout.class);
    target.teacherMyLayout = Utils.findRequiredViewAsType(source, R.id.view_teacher_my_layout, "field 'teacherMyLayout'", LinearLayout.class);
    target.studentMyLayout = Utils.findRequiredViewAsType(source, R.id.view_student_my_layout, "field 'studentMyLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.view_my_top_layout, "field 'topLayout'", LinearLayout.class);
    // The top items are clickable LinearLayouts rather than RelativeLayouts; any other class under
    // these ids fails castView.
    view = Utils.findRequiredView(source, R.id.view_my_top_sign_in_layout, "field 'signInLayout' and method 'onViewClicked'");
    target.signInLayout = Utils.castView(view, R.id.view_my_top_sign_in_layout, "field 'signInLayout'", LinearLayout.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_top_mood_log_layout, "field 'moodLogLayout' and method 'onViewClicked'");
    target.moodLogLayout = Utils.castView(view, R.id.view_my_top_mood_log_layout, "field 'moodLogLayout'", LinearLayout.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_top_future_layout, "field 'futureLayout' and method 'onViewClicked'");
    target.futureLayout = Utils.castView(view, R.id.view_my_top_future_layout, "field 'futureLayout'", LinearLayout.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_top_semester_goals_layout, "field 'goalsLayout' and method 'onViewClicked'");
    target.goalsLayout = Utils.castView(view, R.id.view_my_top_semester_goals_layout, "field 'goalsLayout'", LinearLayout.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Settings rows use the view_setting_ prefix and route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.view_setting_my_call_center_layout, "field 'callCenterLayout' and method 'onViewClicked'");
    target.callCenterLayout = Utils.castView(view, R.id.view_setting_my_call_center_layout, "field 'callCenterLayout'", RelativeLayout.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_setting_my_updata_layout, "field 'updataLayout' and method 'onViewClicked'");
    target.updataLayout = Utils.castView(view, R.id.view_setting_my_updata_layout, "field 'updataLayout'", RelativeLayout.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is used exactly as spelled here; the layout's id must match it character for
    // character, or this required lookup throws.
    target.updateReminderImageView = Utils.findRequiredViewAsType(source, R.id.view_setiing_my_updata_reminder, "field 'updateReminderImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_setting_my_share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.view_setting_my_share_layout, "field 'shareLayout'", RelativeLayout.class);
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; the version name text view is display only.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // After a first unbind, target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all 44 target fields first, so the fragment no longer references any bound view;
    // fragment code touching these fields after unbind sees null.
    target.headImageView = null;
    target.nameTextView = null;
    target.valuesTextView = null;
    target.integralTextView = null;
    target.loginLayout = null;
    target.noLoginLayout = null;
    target.loginTextView = null;
    target.noLoginButton = null;
    target.wxLoginButton = null;
    target.summarizeLayout = null;
    target.colletcCourseLayout = null;
    target.teacherColletcCourseLayout = null;
    target.evaluationLayout = null;
    target.recordLayout = null;
    target.historyCourseLayout = null;
    target.myQuestionnaireLayout = null;
    target.teacherQuestionnaireLayout = null;
    target.myJobLayout = null;
    target.buyCourseLayout = null;
    target.teacherMemoLayout = null;
    target.teacherBuyCourseLayout = null;
    target.mySchoolLayout = null;
    target.teacherHistoryCourseLayout = null;
    // myStudentLayout is cleared like the rest even though it had no listener.
    target.myStudentLayout = null;
    target.letterLayout = null;
    target.parentsColletcCourseLayout = null;
    target.parentsBuyCourseLayout = null;
    target.parentsHistoryCourseLayout = null;
    target.myChildLayout = null;
    target.parentsQuestionnaireLayout = null;
    target.exitButton = null;
    target.parentsMyLayout = null;
    target.teacherMyLayout = null;
    target.studentMyLayout = null;
    target.topLayout = null;
    target.signInLayout = null;
    target.moodLogLayout = null;
    target.futureLayout = null;
    target.goalsLayout = null;
    target.callCenterLayout = null;
    target.updataLayout = null;
    target.updateReminderImageView = null;
    target.shareLayout = null;
    target.tvVersionName = null;

    // Then detaches each of the 32 listeners through the stored views, in construction order.
    // Setting a listener to null drops the anonymous class that captured target, so the view stops
    // keeping the fragment reachable. Nulling the field then drops the binding's own hold on the
    // view.
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231295.setOnClickListener(null);
    view2131231295 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;

    // Cleared last; this is the value the guard above checks on a repeat call.
    this.target = null;
  }
}
