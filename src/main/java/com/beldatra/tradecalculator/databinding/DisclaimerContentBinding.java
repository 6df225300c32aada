/*
 * Gives typed access to the three views of the disclaimer_content layout, an agree button, a
 * disagree button and the disclaimer text, under a LinearLayout root. inflate builds the tree and
 * passes its root to bind, which finds each view by id in order and either constructs the binding
 * or throws naming the first missing id.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

@SuppressWarnings("NullableProblems")
public final class DisclaimerContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final Button disagree;

  @NonNull
  public final TextView disclaimer;

  /**
   * Stores the references without checks; bind is the only path here that confirms they exist.
   */
  public DisclaimerContentBinding(@NonNull LinearLayout rootView, @NonNull Button agree,
      @NonNull Button disagree, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisclaimerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisclaimerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's root; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.disclaimer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisclaimerContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block; reaching the return means agree, disagree and
    // disclaimer were all found.
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      Button disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DisclaimerContentBinding((LinearLayout) rootView, agree, disagree, disclaimer);
    }
    // For example, if agree is found but disagree is not, id holds R.id.disagree and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
