/*
 * Fills MyProductionDetailActivity's eleven view fields from a root view: the title bar pair, the
 * image, and for each of four questions a text view plus its row layout. Every lookup is required,
 * so a layout that lacks any of these ids, or holds another view type under one, fails at
 * construction. unbind nulls all eleven fields and then the target, and throws if called again.
 */
package com.selvolio.yushi.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yushi.R;

public class MyProductionDetailActivity_ViewBinding<T extends MyProductionDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyProductionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backImageView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'backImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'titleTextView'", TextView.class);
    // This id is spelled activity_my_production_detatil_imageview and must match the layout's id
    // and the activity's annotation exactly as written.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detatil_imageview, "field 'imageView'", ImageView.class);
    // Each question's text view and row layout are bound as a pair, because the activity either
    // fills the text view or hides the whole row.
    target.question1TextView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question1_textview, "field 'question1TextView'", TextView.class);
    target.question1Layout = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question1_layout, "field 'question1Layout'", LinearLayout.class);
    target.question2TextView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question2_textview, "field 'question2TextView'", TextView.class);
    target.question2Layout = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question2_layout, "field 'question2Layout'", LinearLayout.class);
    target.question3TextView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question3_textview, "field 'question3TextView'", TextView.class);
    target.question3Layout = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question3_layout, "field 'question3Layout'", LinearLayout.class);
    target.question4TextView = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question4_textview, "field 'question4TextView'", TextView.class);
    target.question4Layout = Utils.findRequiredViewAsType(source, R.id.activity_my_production_detail_question4_layout, "field 'question4Layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImageView = null;
    target.titleTextView = null;
    target.imageView = null;
    target.question1TextView = null;
    target.question1Layout = null;
    target.question2TextView = null;
    target.question2Layout = null;
    target.question3TextView = null;
    target.question3Layout = null;
    target.question4TextView = null;
    target.question4Layout = null;

    this.target = null;
  }
}
