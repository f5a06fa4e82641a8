/*
 * Abstract base for screens. onCreate applies custom density, hides the title bar, inflates the
 * subclass layout and binds its views. It then calls the subclass hooks in a fixed order:
 * presenter, both view setups, then listeners. After that it optionally tints the status bar and
 * registers the activity in ActivityCollector, and onDestroy unregisters it. As the IBaseView, it
 * gives presenters a lifecycle transformer through bind() and shares one lazily created
 * LoaderDialog across all progress methods. Toolbar helpers set titles and a back icon that
 * finishes the screen, and a swipe-refresh helper forwards pulls to onRefreshData.
 */
package com.elvivia.product.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.elvivia.product.R;
import com.elvivia.product.app.ActivityCollector;
import com.elvivia.product.app.MyApplication;
import com.elvivia.product.utils.DensityUtils;
import com.elvivia.product.utils.StatusBarUtil;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.widget.LoaderDialog;

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    protected Context mContext;
    private Toolbar toolbar;
    private SwipeRefreshLayout mSrl;
    private LoaderDialog ld;
    /**
     * Read only once, after initListener returns, so a subclass must set it to true in a field
     * initializer or in one of the init hooks for the white status bar to be applied.
     */
    protected boolean mIsSetStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setCustomDesity(this, getMyApplication());
        // Window features must be requested before setContentView, so this line cannot move below
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        setContentView(getContentResId());
        // Binding has to follow setContentView so the bound views exist before the init hooks
        // below use them.
        ButterKnife.bind(this);
        initPresenter();
        initView();
        // Both initView variants run, the no-argument one first; the Bundle variant is a no-op
        // unless overridden.
        initView(savedInstanceState);
        initListener();
        if (mIsSetStatusBar) {
            setStatusBar();
        }
        // Paired with removeActivity in onDestroy, so the collector holds each activity only while
        // it is alive.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    public void setStatusBar() {
        StatusBarUtil.setAppBarColor(this, getResources().getColor(R.color.color_FFFFFF), true);

    }

    public abstract int getContentResId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initListener();

    public void initView(Bundle savedInstanceState) {
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        mSrl = srl;
        if (mSrl != null) {
            mSrl.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // Starts spinning at once; onResume turns it off, so when this is called from an init
            // hook the spinner shows only until the activity first resumes.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the spinner on every resume, including returns from other screens.
        if (mSrl != null)
            mSrl.setRefreshing(false);
    }

    public MyApplication getMyApplication() {
        // Throws ClassCastException if the manifest's application class is not MyApplication.
        return (MyApplication) getApplication();
    }

    public void setToolbarTitle(Toolbar toolbar, int resId) {
        toolbar.setTitle(resId);
    }

    public void setToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
    }

    public void setToolbarNavigationIcon(Toolbar toolbar, int resId) {
        toolbar.setNavigationIcon(resId);
        // The back icon closes only this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void setToolbarNavigationIcon(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.mipmap.nav_btn_back_onlight);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void setToolbarAndNavigationIcon(Toolbar toolbar, int resId,
                                            int resDrawableId) {
        setToolbarTitle(toolbar, resId);
        setToolbarNavigationIcon(toolbar, resDrawableId);
    }

    public void setToolbarAndNavigationIcon(Toolbar toolbar, String title, int resDrawableId) {
        setToolbarTitle(toolbar, title);
        setToolbarNavigationIcon(toolbar, resDrawableId);
    }

    public void setToolbarAndNavigationIcon(Toolbar toolbar, int resId) {
        setToolbarTitle(toolbar, resId);
        setToolbarNavigationIcon(toolbar);
    }

    public void setToolbarAndNavigationIcon(Toolbar toolbar, String title) {
        setToolbarTitle(toolbar, title);
        setToolbarNavigationIcon(toolbar);
    }

    @Override
    public <T> LifecycleTransformer<T> bind() {
        // Lets presenters end a stream at the lifecycle event opposite the one in which it was
        // subscribed.
        return bindToLifecycle();
    }


    @Override
    public void showProgress(boolean show, String title) {
        // One dialog is created on first use and reused by every show and hide call.
        if (ld == null) {
            ld = new LoaderDialog(this, R.style.my_dialog);
        }
        if (show) {
            ld.show();
        } else {
            hideProgress();
        }
    }

    public void showProgressMessage(String message) {
        if (ld == null) {
            ld = new LoaderDialog(this, R.style.my_dialog);
        }
        ld.show();
    }

    @Override
    public void showProgress(String title) {
        showProgress(true, title);
    }

    @Override
    public void showProgress() {
        if (ld == null) {
            ld = new LoaderDialog(this, R.style.my_dialog);
        }
        ld.show();
    }

    @Override
    public void setProgressCancelListener(DialogInterface.OnCancelListener listener) {
        // Does nothing before a show call has created the dialog, and the listener is not kept for
        // later.
        if (ld != null) {
            ld.setOnCancelListener(listener);
        }
    }

    @Override
    public void hideProgress() {
        if (ld == null) {
            return;
        }
        // Dismisses only a showing dialog, so repeated hides are harmless.
        if (ld.isShowing()) {
            ld.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // No toast once the activity is finishing.
        if (!isFinishing()) {
            ToastUtils.show(BaseActivity.this, msg);
        }

    }
}
