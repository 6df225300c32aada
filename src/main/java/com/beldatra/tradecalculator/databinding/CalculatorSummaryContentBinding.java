/*
 * Gives typed access to the views of the calculator_summary_content layout: a LinearLayout root
 * with mostly read-only TextViews for totals and averages, two info ImageButtons, one editable
 * price field and three radio buttons. Each inflate overload creates the tree from that layout and
 * passes its root to bind. bind finds every required child by id in a fixed order and builds the
 * binding, or throws naming the first id it could not find. The instance only holds the resulting
 * references; filling in the values is left to its users.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

@SuppressWarnings("NullableProblems")
public final class CalculatorSummaryContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting its argument, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView avgBuyPrice;

  /**
   * avgBuyPriceInfoButton and avgHoldingPriceInfoButton are held as plain ImageButtons; no click
   * handling is attached here.
   */
  @NonNull
  public final ImageButton avgBuyPriceInfoButton;

  @NonNull
  public final TextView avgHoldingPrice;

  @NonNull
  public final ImageButton avgHoldingPriceInfoButton;

  @NonNull
  public final TextView dividend;

  @NonNull
  public final TextView numberOfThx;

  @NonNull
  public final TextView onHold;

  /**
   * price is the only EditText in this binding; every other value view is a TextView.
   */
  @NonNull
  public final EditText price;

  @NonNull
  public final TextView profit;

  /**
   * relBuy, relClose and relSell are separate fields with no grouping or checked state managed by
   * this class.
   */
  @NonNull
  public final RadioButton relBuy;

  @NonNull
  public final RadioButton relClose;

  @NonNull
  public final RadioButton relSell;

  @NonNull
  public final TextView sold;

  @NonNull
  public final TextView totalCost;

  /**
   * In this layout total_fee is a TextView, while the view with the same id name in
   * calculator_history_input_content is an EditText; each binding types it from its own layout.
   */
  @NonNull
  public final TextView totalFee;

  @NonNull
  public final TextView totalStock;

  @NonNull
  public final TextView value;

  /**
   * Stores the eighteen references as given without any checks; only bind ensures they all came
   * from a real tree.
   */
  public CalculatorSummaryContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avgBuyPrice, @NonNull ImageButton avgBuyPriceInfoButton,
      @NonNull TextView avgHoldingPrice, @NonNull ImageButton avgHoldingPriceInfoButton,
      @NonNull TextView dividend, @NonNull TextView numberOfThx, @NonNull TextView onHold,
      @NonNull EditText price, @NonNull TextView profit, @NonNull RadioButton relBuy,
      @NonNull RadioButton relClose, @NonNull RadioButton relSell, @NonNull TextView sold,
      @NonNull TextView totalCost, @NonNull TextView totalFee, @NonNull TextView totalStock,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.avgBuyPrice = avgBuyPrice;
    this.avgBuyPriceInfoButton = avgBuyPriceInfoButton;
    this.avgHoldingPrice = avgHoldingPrice;
    this.avgHoldingPriceInfoButton = avgHoldingPriceInfoButton;
    this.dividend = dividend;
    this.numberOfThx = numberOfThx;
    this.onHold = onHold;
    this.price = price;
    this.profit = profit;
    this.relBuy = relBuy;
    this.relClose = relClose;
    this.relSell = relSell;
    this.sold = sold;
    this.totalCost = totalCost;
    this.totalFee = totalFee;
    this.totalStock = totalStock;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and is not attached; the caller places
   * getRoot() itself.
   */
  @NonNull
  public static CalculatorSummaryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static CalculatorSummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not parent, is returned and handed to bind;
    // the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.calculator_summary_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either all seventeen child lookups succeed and a binding is returned, or an exception is
   * thrown; no partially filled binding can result.
   */
  @NonNull
  public static CalculatorSummaryContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, with id left
    // at the view that was not found.
    missingId: {
      id = R.id.avg_buy_price;
      TextView avgBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (avgBuyPrice == null) {
        break missingId;
      }

      id = R.id.avg_buy_price_info_button;
      ImageButton avgBuyPriceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (avgBuyPriceInfoButton == null) {
        break missingId;
      }

      id = R.id.avg_holding_price;
      TextView avgHoldingPrice = ViewBindings.findChildViewById(rootView, id);
      if (avgHoldingPrice == null) {
        break missingId;
      }

      id = R.id.avg_holding_price_info_button;
      ImageButton avgHoldingPriceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (avgHoldingPriceInfoButton == null) {
        break missingId;
      }

      id = R.id.dividend;
      TextView dividend = ViewBindings.findChildViewById(rootView, id);
      if (dividend == null) {
        break missingId;
      }

      id = R.id.number_of_thx;
      TextView numberOfThx = ViewBindings.findChildViewById(rootView, id);
      if (numberOfThx == null) {
        break missingId;
      }

      id = R.id.on_hold;
      TextView onHold = ViewBindings.findChildViewById(rootView, id);
      if (onHold == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.rel_buy;
      RadioButton relBuy = ViewBindings.findChildViewById(rootView, id);
      if (relBuy == null) {
        break missingId;
      }

      id = R.id.rel_close;
      RadioButton relClose = ViewBindings.findChildViewById(rootView, id);
      if (relClose == null) {
        break missingId;
      }

      id = R.id.rel_sell;
      RadioButton relSell = ViewBindings.findChildViewById(rootView, id);
      if (relSell == null) {
        break missingId;
      }

      id = R.id.sold;
      TextView sold = ViewBindings.findChildViewById(rootView, id);
      if (sold == null) {
        break missingId;
      }

      id = R.id.total_cost;
      TextView totalCost = ViewBindings.findChildViewById(rootView, id);
      if (totalCost == null) {
        break missingId;
      }

      id = R.id.total_fee;
      TextView totalFee = ViewBindings.findChildViewById(rootView, id);
      if (totalFee == null) {
        break missingId;
      }

      id = R.id.total_stock;
      TextView totalStock = ViewBindings.findChildViewById(rootView, id);
      if (totalStock == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new CalculatorSummaryContentBinding((LinearLayout) rootView, avgBuyPrice,
          avgBuyPriceInfoButton, avgHoldingPrice, avgHoldingPriceInfoButton, dividend, numberOfThx,
          onHold, price, profit, relBuy, relClose, relSell, sold, totalCost, totalFee, totalStock,
          value);
    }
    // For example, if avg_buy_price through profit are found but rel_buy is missing, id is
    // R.id.rel_buy here and its full resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing stops construction at the first gap, so later lookups are never attempted once one
    // has failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
