package com.elvivia.product.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.elvivia.product.R;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.widget.LoaderDialog;

/**
 * Base page for the tabs: inflates getLayoutRes, binds ButterKnife, then runs initPresenter,
 * initView and initListener each time the view is created (unbinding in onDestroyView). Progress
 * and toasts go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {

    protected Context mContext;
    protected View mRootView;
    private Unbinder mUnbinder;
    private SwipeRefreshLayout mSrl;
    /**
     * 宿主不是BaseActivity时使用的加载框
     */
    private LoaderDialog ld;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound views exist from here on, so the hooks can use them.
        initPresenter();
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        // Like BaseActivity: the spinner started by setSwipeRefreshLayout stops on every resume.
        super.onResume();
        if (mSrl != null) {
            mSrl.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are gone; unbinding nulls the bound fields so callers can test for null.
        mSrl = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }

    public abstract int getLayoutRes();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Applies the colours, shows the spinner at once and sends pulls to onRefreshData. A null
     * argument only clears the stored reference.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        mSrl = srl;
        if (mSrl != null) {
            mSrl.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            mSrl.setRefreshing(true);
            mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    onRefreshData();
                }
            });
        }
    }

    public void onRefreshData() {
    }

    /**
     * The hosting activity when it is a BaseActivity, else null.
     */
    private BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        return bindToLifecycle();
    }

    @Override
    public void showProgress(boolean show, String title) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress(show, title);
        }
    }

    @Override
    public void showProgress(String title) {
        showProgress(true, title);
    }

    @Override
    public void showProgress() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress();
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (ld == null) {
            ld = new LoaderDialog(getActivity(), R.style.my_dialog);
        }
        ld.show();
    }

    @Override
    public void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.setProgressCancelListener(listener);
        } else if (ld != null) {
            ld.setOnCancelListener(listener);
        }
    }

    @Override
    public void hideProgress() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideProgress();
            return;
        }
        if (ld != null && ld.isShowing()) {
            ld.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showToast(msg);
        } else if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.show(getActivity(), msg);
        }
    }
}
