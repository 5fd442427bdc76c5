/*
 * Binds the views of the start layout in the same way: inflate builds activity_start and passes it
 * to bind. bind requires three children, checked in the order layoutError, loading, tvRetry, and
 * stops at the first one missing. The first missing child causes a NullPointerException that names
 * its resource.
 */
package com.prinorel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.prinorel.official.ok9.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityStartBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * Required like the others; bind fails if the layout has no view with this id.
   */
  @NonNull
  public final AVLoadingIndicatorView loading;

  @NonNull
  public final TextView tvRetry;

  public ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layoutError,
      @NonNull AVLoadingIndicatorView loading, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.loading = loading;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached here; it is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set to that view, e.g. if layoutError and
      // loading are found but tvRetry is not, id is R.id.tvRetry.
      id = R.id.layoutError;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's top element must be a RelativeLayout.
      return new ActivityStartBinding((RelativeLayout) rootView, layoutError, loading, tvRetry);
    }
    // With tvRetry missing, the message ends in :id/tvRetry, giving the full resource name instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
