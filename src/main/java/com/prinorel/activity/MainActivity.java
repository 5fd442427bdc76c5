/*
 * Hosts the web screen. onCreate inflates the layout, builds an IMainPresenter over an ApiModel
 * bound to this activity, and places a WebFragment on a fresh start; onDestroy releases the
 * presenter. Its IView callbacks are empty, so nothing the presenter reports to this activity
 * changes the screen.
 */
package com.prinorel.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.prinorel.common.mvp.contract.IMain;
import com.prinorel.common.mvp.model.ApiModel;
import com.prinorel.common.mvp.presenter.IMainPresenter;
import com.prinorel.databinding.ActivityMainBinding;
import com.prinorel.official.ok9.R;

/**
 * The main screen: WebFragment in fragmentContainer.
 */
public class MainActivity extends FragmentActivity implements IMain.IView {

    public ActivityMainBinding binding;
    public IMainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPresenter = new IMainPresenter(this, new ApiModel(this));
        // This runs only when the activity is not restored. After a recreation the fragment
        // manager brings back the existing WebFragment, and replacing it would build a second web
        // screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new WebFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.release();
        super.onDestroy();
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showError(String message, String code) {

    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

    }

    @Override
    public void release() {

    }
}
