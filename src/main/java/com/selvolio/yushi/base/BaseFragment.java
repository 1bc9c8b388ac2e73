/*
 * Base fragment that inflates a shared frame layout and puts the subclass layout from
 * getContentViewLayoutID into its view_content container. It then binds that content with
 * ButterKnife and runs initView, initData and setListener in that order. After recreation,
 * onCreate reapplies the hidden flag that onSaveInstanceState stored. It also offers two separate
 * progress dialog helpers and an activity launch helper.
 */
package com.selvolio.yushi.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvolio.yushi.R;
import com.selvolio.yushi.view.widget.LoadProgressDialog;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key for whether this fragment was hidden; saved in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    private Unbinder mUnbinder;

    protected abstract void initView();

    protected void initData() {

    }

    protected void setListener() {

    }

    /**
     * Used only by setProcessDialog and dismissPorcess; mProgressDialog below serves showDialog
     * and dismissDialog, and no method uses both.
     */
    private ProgressDialog pd;
    private LoadProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null Bundle means the fragment is being recreated; a missing key reads as false,
        // so the fragment is then shown.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            // Plain commit throws IllegalStateException once state has been saved; this variant
            // accepts losing the transaction instead.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    private FrameLayout mViewContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_base, container, false);
        mViewContent = view.findViewById(R.id.view_content);
        // Must run before initView, since subclasses rely on the views bound here.
        setRealContentView();
        initView();
        initData();
        setListener();
        return view;
    }

    private void setRealContentView() {
        // With attachToRoot true, inflate returns mViewContent itself, so ButterKnife binds
        // against that container, which now holds the inflated content.
        View realContentView = LayoutInflater.from(getActivity())
                .inflate(getContentViewLayoutID(), mViewContent, true);
        mUnbinder = ButterKnife.bind(this, realContentView);
    }
    //显示加载
    public void setProcessDialog(String message) {
        // Unlike showDialog, an earlier dialog is not dismissed first; pd then points only to the
        // newest one.
        pd = new ProgressDialog(getActivity());
        pd.setMessage(message);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    //取消加载
    public void dismissPorcess(){
        if(pd != null && pd.isShowing()){
            pd.dismiss();
        }
    }
    public void showDialog(String content) {
        showDialog(false, content);
    }

    public void showDialog(boolean isCancelable, String content) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = LoadProgressDialog.createDialog(getActivity(), content);
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.show();
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected abstract int getContentViewLayoutID();
    /**
     * A null bundle starts the activity with no extras.
     */
    public void startIntent(Class clazz,Bundle b)
    {
        Intent intent=new Intent(getActivity(),clazz);
        if(b!=null)
            intent.putExtras(b);
        startActivity(intent);
    }
}
