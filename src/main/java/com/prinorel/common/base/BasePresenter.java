/*
 * Links a view and a model for one screen, keeps every Rx subscription it starts in a shared
 * CompositeDisposable, and can request runtime permissions and report the outcome to the view.
 * Subclasses start requests with addSubscribe so that release can stop them later. release runs a
 * fixed order: the innerRelease hook, then disposing subscriptions, then releasing and clearing
 * the view and the model.
 */
package com.prinorel.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.prinorel.official.ok9.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenter<V extends IBase.IView,M extends IBase.IModel>{

    public V mView;
    public M mModel;
    /**
     * Stays null until the first addSubscribe call; unSubscribe does nothing before then.
     */
    public CompositeDisposable mCompositeDisposable;

    public BasePresenter(@NonNull V view, @NonNull M model){
        mView = view;
        mModel = model;
    }

    public void unSubscribe(){
        if (mCompositeDisposable != null){
            mCompositeDisposable.dispose();
        }
    }

    /**
     * 请求运行时权限，结果通知 View
     */
    public void checkPermissions(FragmentActivity activity, String... permissions) {

        RxPermissions rxPermissions = new RxPermissions(activity);

        // The request is tracked like any network call, so release disposes it if the screen goes
        // away before the user answers; granted is true only when every requested permission was
        // granted.
        addSubscribe(rxPermissions.request(permissions).subscribe(
                granted -> {
                    if(granted){
                        getView().checkPermissionsSuccessful(permissions);
                    }else {
                        getView().showError(activity.getString(R.string.no_permission),"0000");
                    }
                },
                throwable -> {
                    throwable.printStackTrace();
                    mView.showError(throwable.getMessage(), "0000");
                }
        ));

    }

    /**
     * Creates the container on first use and returns disposable unchanged, so a call can be wrapped
     * inline.
     */
    public <T extends Disposable> T addSubscribe(T disposable){
        // The container is built lazily, so presenters that never subscribe never allocate one.
        if (mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);

        return disposable;
    }

    public final M getModel(){
        return mModel;
    }

    public final V getView(){
        return mView;
    }

    public void release(){
        // innerRelease runs first, while view and model are still set, so subclass cleanup can
        // still use them; subscriptions are then disposed before mView is cleared, so no pending
        // callback reaches a cleared view.
        innerRelease();
        unSubscribe();
        if (mView != null){
            mView.release();
            mView = null;
        }
        if (mModel != null){
            mModel.release();
            mModel = null;
        }
    }

    /**
     * Empty hook for subclasses; release calls it before anything else.
     */
    public void innerRelease(){

    }
}
