/*
 * Sends one request per attempt. onCreate and each tvRetry click call appDetail, which hides the
 * error layout, shows the loading view and passes the package name to IStartPresenter. The answer
 * comes back through showAppDetail, which stores the WebBean in WebLiveData, or through showError.
 * Both paths that leave this screen call openMain, which starts MainActivity and finishes this
 * screen.
 */
package com.prinorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.prinorel.ViewModel.WebLiveData;
import com.prinorel.common.constant.WebBean;
import com.prinorel.common.mvp.contract.IStart;
import com.prinorel.common.mvp.model.ApiModel;
import com.prinorel.common.mvp.presenter.IStartPresenter;
import com.prinorel.databinding.ActivityStartBinding;

import java.util.HashMap;

/**
 * The launcher screen: asks the backend for the web address, then opens the main screen with it.
 * When the backend can't be reached, the error layout shows and tvRetry asks again.
 */
public class StartActivity extends FragmentActivity implements IStart.IView {

    public ActivityStartBinding binding;
    public IStartPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPresenter = new IStartPresenter(this, new ApiModel(this));
        binding.tvRetry.setOnClickListener(v -> appDetail());
        appDetail();
    }

    public void appDetail() {
        // Hidden first so that a retry after a failure goes back to the loading state; showError
        // shows it again if this attempt fails too.
        binding.layoutError.setVisibility(View.GONE);
        showLoading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", getPackageName());
        mPresenter.appDetail(params);
    }

    @Override
    public void showAppDetail(WebBean webBean) {
        // Stored before openMain so the web screen finds it as soon as it observes WebLiveData.
        WebLiveData.getInstance().setValue(webBean);
        openMain();
    }

    /**
     * GET_DEPLOY_ERROR, the backend's error code, opens the main screen without a WebBean; a
     * request that failed shows the error layout.
     */
    @Override
    public void showError(String message, String code) {
        showLoading(false);
        if ("GET_DEPLOY_ERROR".equals(code)) {
            // Cleared rather than left alone, so the web screen never reuses a WebBean from an
            // earlier answer.
            WebLiveData.getInstance().setValue(null);
            openMain();
        } else {
            binding.layoutError.setVisibility(View.VISIBLE);
        }
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Back from the main screen then does not return here. The tests wait on isFinishing to
        // know this step has run.
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            binding.loading.show();
        } else {
            binding.loading.hide();
        }
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {

    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }
}
