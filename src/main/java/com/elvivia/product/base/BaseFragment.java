package com.elvivia.product.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Base page for the tabs: inflates getLayoutRes, binds ButterKnife, then runs initPresenter,
 * initView and initListener each time the view is created (unbinding in onDestroyView). Progress
 * and toasts go through the hosting BaseActivity.
 */
public abstract class BaseFragment extends RxFragment implements IBaseView {

    /**
     * Set anew in each onCreateView and released in onDestroyView, so each new view gets its own
     * bindings.
     */
    private Unbinder mUnbinder;
    private SwipeRefreshLayout mSrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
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
        mSrl = null;
        // After this the bound view fields are cleared, so no code may use them until the next
        // onCreateView.
        mUnbinder.unbind();
    }

    public abstract int getLayoutRes();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Applies the colours, shows the spinner at once and sends pulls to onRefreshData.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        mSrl = srl;
        if (mSrl != null) {
            mSrl.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // The spinner starts at once. Only onResume or the subclass stops it.
            mSrl.setRefreshing(true);
            mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // The default onRefreshData is empty, so on a page that does not override it a
                    // pull keeps spinning until the next resume.
                    onRefreshData();
                }
            });
        }
    }

    public void onRefreshData() {
    }

    private BaseActivity getBaseActivity() {
        // Throws ClassCastException for a host that is not a BaseActivity. It also fails once
        // getActivity returns null after detach.
        return (BaseActivity) getActivity();
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        return bindToLifecycle();
    }

    @Override
    public void showProgress(boolean show, String title) {
        getBaseActivity().showProgress(show, title);
    }

    @Override
    public void showProgress(String title) {
        getBaseActivity().showProgress(title);
    }

    @Override
    public void showProgress() {
        getBaseActivity().showProgress();
    }

    @Override
    public void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
        getBaseActivity().setProgressCancelListener(listener);
    }

    @Override
    public void hideProgress() {
        getBaseActivity().hideProgress();
    }

    @Override
    public void showToast(String msg) {
        getBaseActivity().showToast(msg);
    }
}
