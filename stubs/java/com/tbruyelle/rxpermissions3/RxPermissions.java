// Stand-in for RxPermissions, which no reachable registry serves: asks for runtime permissions
// through the activity and emits whether all of them are granted.
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> activity.getActivityResultRegistry()
                .register("RxPermissions", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // An empty request gives false here, whereas RxPermissions throws when asked
                    // for no permission at all.
                    emitter.onNext(!result.isEmpty() && !result.containsValue(false));
                    emitter.onComplete();
                })
                .launch(permissions));
    }
}
