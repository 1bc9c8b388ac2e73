/*
 * Looks up, in the inflated layout, each view that QuestionsFragment binds and assigns it to the
 * matching field; a missing view fails with an error that names the field. It also sends clicks on
 * the title bar's right text view to onViewClicked. unbind undoes all of this and clears target,
 * so a second call throws IllegalStateException.
 */
package com.selvolio.yushi.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvolio.yushi.R;

public class QuestionsFragment_ViewBinding<T extends QuestionsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View view2131690597;

    @UiThread
    public QuestionsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.view_title_bar_back_imageview, "field 'iv_back'", ImageView.class);
        target.questionText = Utils.findRequiredViewAsType(source, R.id.view_title_bar_title_textview, "field 'questionText'", TextView.class);
        // One lookup serves both the field and the click binding, so its description names both.
        View view = Utils.findRequiredView(source, R.id.view_title_bar_right_textview, "field 'makeQuestionText' and method 'onViewClicked'");
        target.makeQuestionText = Utils.castView(view, R.id.view_title_bar_right_textview, "field 'makeQuestionText'", TextView.class);
        view2131690597 = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_question_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_question_refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.questionText = null;
        target.makeQuestionText = null;
        target.recyclerView = null;
        target.refreshlayout = null;

        view2131690597.setOnClickListener(null);
        view2131690597 = null;

        this.target = null;
    }
}
