/*
 * Ties a fragment's lifetime to its presenter. onAttach keeps the host activity, onCreate builds
 * the presenter through createPresenter(), and onDestroy releases it. loadingProgress adds one
 * loading indicator to the activity's content the first time it is called and only toggles it
 * after that.
 */
package com.prinorel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prinorel.common.base.BasePresenter;
import com.prinorel.common.base.IBase;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base for fragments with a presenter: it is made by createPresenter() and released when the
 * fragment is destroyed.
 */
public abstract class MvpFragment<V extends IBase.IView, P extends BasePresenter<V, ?>> extends Fragment {

    public FragmentActivity activity;
    public P mPresenter;
    public AVLoadingIndicatorView mLoadingView;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only from onCreate on; getPresenter() returns null before that.
        mPresenter = createPresenter();
    }

    /**
     * Shows or hides a loading indicator in the middle of the activity.
     */
    public void loadingProgress(boolean show) {
        // Made once per fragment and laid over the activity's content, centred. It needs activity,
        // so it works only after onAttach.
        if (mLoadingView == null) {
            mLoadingView = new AVLoadingIndicatorView(activity);
            activity.addContentView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (show) {
            mLoadingView.show();
        } else {
            mLoadingView.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroyClearsCachesAndReleasesPresenter expects the presenter's view and model to be
        // null after this.
        mPresenter.release();
    }
}
