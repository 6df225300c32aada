/*
 * Gives typed access to the views of the calculator_history_input_content layout: a RelativeLayout
 * root holding an action bar, several buttons, text inputs and three radio buttons. Both inflate
 * overloads build the tree from that layout and hand its root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the constructor, or throws at the first one
 * it cannot find. An instance holds only these final references, so it describes exactly the one
 * tree it was bound to.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

@SuppressWarnings("NullableProblems")
public final class CalculatorHistoryInputContentBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button date;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText lot;

  @NonNull
  public final EditText numberOfLot;

  @NonNull
  public final TextView platform;

  @NonNull
  public final EditText price;

  /**
   * relBuy, relDivided and relSell are kept as three separate fields; nothing in this class groups
   * them or records which one is checked.
   */
  @NonNull
  public final RadioButton relBuy;

  @NonNull
  public final RadioButton relDivided;

  @NonNull
  public final RadioButton relSell;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText totalFee;

  public CalculatorHistoryInputContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull Button closeButton,
      @NonNull Button confirmButton, @NonNull Button date, @NonNull Button deleteButton,
      @NonNull EditText lot, @NonNull EditText numberOfLot, @NonNull TextView platform,
      @NonNull EditText price, @NonNull RadioButton relBuy, @NonNull RadioButton relDivided,
      @NonNull RadioButton relSell, @NonNull EditText remark, @NonNull TextView title,
      @NonNull EditText totalFee) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.date = date;
    this.deleteButton = deleteButton;
    this.lot = lot;
    this.numberOfLot = numberOfLot;
    this.platform = platform;
    this.price = price;
    this.relBuy = relBuy;
    this.relDivided = relDivided;
    this.relSell = relSell;
    this.remark = remark;
    this.title = title;
    this.totalFee = totalFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is attached nowhere; the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static CalculatorHistoryInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static CalculatorHistoryInputContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type while still returning the layout's own root. Attaching is done
    // separately below so that bind always receives that root and never the parent.
    View root = inflater.inflate(R.layout.calculator_history_input_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, such as a root from inflate or a view inflated
   * elsewhere from the same layout; either every lookup succeeds or no binding is built.
   */
  @NonNull
  public static CalculatorHistoryInputContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error code after it;
    // reaching the return inside means all fifteen child views were found.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.date;
      Button date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.lot;
      EditText lot = ViewBindings.findChildViewById(rootView, id);
      if (lot == null) {
        break missingId;
      }

      id = R.id.number_of_lot;
      EditText numberOfLot = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLot == null) {
        break missingId;
      }

      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rel_buy;
      RadioButton relBuy = ViewBindings.findChildViewById(rootView, id);
      if (relBuy == null) {
        break missingId;
      }

      id = R.id.rel_divided;
      RadioButton relDivided = ViewBindings.findChildViewById(rootView, id);
      if (relDivided == null) {
        break missingId;
      }

      id = R.id.rel_sell;
      RadioButton relSell = ViewBindings.findChildViewById(rootView, id);
      if (relSell == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_fee;
      EditText totalFee = ViewBindings.findChildViewById(rootView, id);
      if (totalFee == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child lookup succeeded.
      return new CalculatorHistoryInputContentBinding((RelativeLayout) rootView, actionBar,
          closeButton, confirmButton, date, deleteButton, lot, numberOfLot, platform, price, relBuy,
          relDivided, relSell, remark, title, totalFee);
    }
    // Reached only after a break, so id still holds the first id whose lookup returned null. For
    // example, if actionBar through deleteButton are found but lot is not, id is R.id.lot and the
    // message ends with a name of the form package:id/lot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
