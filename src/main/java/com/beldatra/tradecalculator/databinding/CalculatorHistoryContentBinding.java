/*
 * Builds a typed holder for a history layout whose root is a RelativeLayout containing a
 * LinearLayout header and a ListView. inflate inflates R.layout.calculator_history_content,
 * optionally attaches it to a parent, and passes the root to bind, which finds both children or
 * throws naming the first one missing.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

public final class CalculatorHistoryContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListView history;

  public CalculatorHistoryContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout header, @NonNull ListView history) {
    this.rootView = rootView;
    this.header = header;
    this.history = history;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorHistoryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorHistoryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that root remains this layout's own root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calculator_history_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorHistoryContentBinding bind(@NonNull View rootView) {
    int id;
    // header is checked before history, so when both are missing the message names header. A root
    // that is not a RelativeLayout fails at the cast after both lookups succeed.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history;
      ListView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      return new CalculatorHistoryContentBinding((RelativeLayout) rootView, header, history);
    }
    // id still holds the lookup that broke out of the block, and its resource name is placed in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
