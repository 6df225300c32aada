/*
 * Builds a typed holder for a details layout whose root is a LinearLayout holding matching buy and
 * sell text views and a set of check boxes. The inflate methods inflate
 * R.layout.calculator_details_content and hand the root to bind. bind looks up each required child
 * by id and passes all of them to the constructor, or throws on the first one it cannot find.
 * After construction every field is final and fixed, so callers read the views straight from the
 * fields.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

/**
 * Each view in the layout is exposed once as a public final field; rootView and rowContainer are
 * two names for the same LinearLayout.
 */
public final class CalculatorDetailsContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller adds to a hierarchy or sets as content.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyClearingFee;

  @NonNull
  public final TextView buyCommissionFee;

  @NonNull
  public final TextView buyCost;

  @NonNull
  public final TextView buyCustodianFee;

  @NonNull
  public final TextView buyFRCLevy;

  @NonNull
  public final TextView buyHKExCharge;

  @NonNull
  public final TextView buyHandlingFee;

  @NonNull
  public final TextView buySFCCharge;

  @NonNull
  public final TextView buyStampFee;

  @NonNull
  public final TextView buySystemUsageFee;

  @NonNull
  public final TextView buyTotalFee;

  @NonNull
  public final TextView buyTotalValue;

  /**
   * Unlike the other check boxes, this one has no buy or sell text view with a matching suffix.
   */
  @NonNull
  public final CheckBox checkChargeItems;

  @NonNull
  public final CheckBox checkClearingFee;

  @NonNull
  public final CheckBox checkCommissionFee;

  @NonNull
  public final CheckBox checkCost;

  @NonNull
  public final CheckBox checkCustodianFee;

  @NonNull
  public final CheckBox checkFrcLevy;

  @NonNull
  public final CheckBox checkHKExCharge;

  @NonNull
  public final CheckBox checkHandlingFee;

  @NonNull
  public final CheckBox checkSFCCharge;

  @NonNull
  public final CheckBox checkStampFee;

  @NonNull
  public final CheckBox checkSystemUsageFee;

  @NonNull
  public final CheckBox checkTotalFee;

  @NonNull
  public final CheckBox checkTotalValue;

  /**
   * Not looked up by id; bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView sellClearingFee;

  @NonNull
  public final TextView sellCommissionFee;

  @NonNull
  public final TextView sellCost;

  @NonNull
  public final TextView sellCustodianFee;

  @NonNull
  public final TextView sellFRCLevy;

  @NonNull
  public final TextView sellHKExCharge;

  @NonNull
  public final TextView sellHandlingFee;

  @NonNull
  public final TextView sellSFCCharge;

  @NonNull
  public final TextView sellStampFee;

  @NonNull
  public final TextView sellSystemUsageFee;

  @NonNull
  public final TextView sellTotalFee;

  @NonNull
  public final TextView sellTotalValue;

  /**
   * Only stores references and does no lookups or checks; bind is the path that proves each
   * argument exists before calling this.
   */
  public CalculatorDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyClearingFee, @NonNull TextView buyCommissionFee,
      @NonNull TextView buyCost, @NonNull TextView buyCustodianFee, @NonNull TextView buyFRCLevy,
      @NonNull TextView buyHKExCharge, @NonNull TextView buyHandlingFee,
      @NonNull TextView buySFCCharge, @NonNull TextView buyStampFee,
      @NonNull TextView buySystemUsageFee, @NonNull TextView buyTotalFee,
      @NonNull TextView buyTotalValue, @NonNull CheckBox checkChargeItems,
      @NonNull CheckBox checkClearingFee, @NonNull CheckBox checkCommissionFee,
      @NonNull CheckBox checkCost, @NonNull CheckBox checkCustodianFee,
      @NonNull CheckBox checkFrcLevy, @NonNull CheckBox checkHKExCharge,
      @NonNull CheckBox checkHandlingFee, @NonNull CheckBox checkSFCCharge,
      @NonNull CheckBox checkStampFee, @NonNull CheckBox checkSystemUsageFee,
      @NonNull CheckBox checkTotalFee, @NonNull CheckBox checkTotalValue,
      @NonNull LinearLayout rowContainer, @NonNull TextView sellClearingFee,
      @NonNull TextView sellCommissionFee, @NonNull TextView sellCost,
      @NonNull TextView sellCustodianFee, @NonNull TextView sellFRCLevy,
      @NonNull TextView sellHKExCharge, @NonNull TextView sellHandlingFee,
      @NonNull TextView sellSFCCharge, @NonNull TextView sellStampFee,
      @NonNull TextView sellSystemUsageFee, @NonNull TextView sellTotalFee,
      @NonNull TextView sellTotalValue) {
    this.rootView = rootView;
    this.buyClearingFee = buyClearingFee;
    this.buyCommissionFee = buyCommissionFee;
    this.buyCost = buyCost;
    this.buyCustodianFee = buyCustodianFee;
    this.buyFRCLevy = buyFRCLevy;
    this.buyHKExCharge = buyHKExCharge;
    this.buyHandlingFee = buyHandlingFee;
    this.buySFCCharge = buySFCCharge;
    this.buyStampFee = buyStampFee;
    this.buySystemUsageFee = buySystemUsageFee;
    this.buyTotalFee = buyTotalFee;
    this.buyTotalValue = buyTotalValue;
    this.checkChargeItems = checkChargeItems;
    this.checkClearingFee = checkClearingFee;
    this.checkCommissionFee = checkCommissionFee;
    this.checkCost = checkCost;
    this.checkCustodianFee = checkCustodianFee;
    this.checkFrcLevy = checkFrcLevy;
    this.checkHKExCharge = checkHKExCharge;
    this.checkHandlingFee = checkHandlingFee;
    this.checkSFCCharge = checkSFCCharge;
    this.checkStampFee = checkStampFee;
    this.checkSystemUsageFee = checkSystemUsageFee;
    this.checkTotalFee = checkTotalFee;
    this.checkTotalValue = checkTotalValue;
    this.rowContainer = rowContainer;
    this.sellClearingFee = sellClearingFee;
    this.sellCommissionFee = sellCommissionFee;
    this.sellCost = sellCost;
    this.sellCustodianFee = sellCustodianFee;
    this.sellFRCLevy = sellFRCLevy;
    this.sellHKExCharge = sellHKExCharge;
    this.sellHandlingFee = sellHandlingFee;
    this.sellSFCCharge = sellSFCCharge;
    this.sellStampFee = sellStampFee;
    this.sellSystemUsageFee = sellSystemUsageFee;
    this.sellTotalFee = sellTotalFee;
    this.sellTotalValue = sellTotalValue;
  }

  /**
   * Declared as LinearLayout rather than View, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached tree. Layout params come from the root element's own attributes, since no
   * parent is given to generate them from.
   */
  @NonNull
  public static CalculatorDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false. If it is true with a null parent,
   * the addView call throws a NullPointerException.
   */
  @NonNull
  public static CalculatorDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so inflate returns the layout's own root rather
    // than the parent. Passing the parent still lets the inflater build layout params suited to
    // it.
    View root = inflater.inflate(R.layout.calculator_details_content, parent, false);
    // Attaching by hand after inflation keeps root pointing at this layout's root, which bind
    // needs to find its children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a LinearLayout whose descendants include every id below.
   * Otherwise it throws a ClassCastException at the cast, or a NullPointerException naming the
   * first id not found.
   */
  @NonNull
  public static CalculatorDetailsContentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Because it is set before each lookup, it still names
    // the failing view when control leaves the labelled block.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the error path below. Only a full run reaches the return.
    missingId: {
      // The lookups run in field order, buy views first, then the check boxes, then the sell
      // views. When several ids are missing, only the first in that order is reported.
      id = R.id.buy_clearing_fee;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when the id is
      // absent. The result is typed by assignment, so a view of a different class would fail with
      // a ClassCastException here, not a null.
      TextView buyClearingFee = ViewBindings.findChildViewById(rootView, id);
      if (buyClearingFee == null) {
        break missingId;
      }

      id = R.id.buy_commission_fee;
      TextView buyCommissionFee = ViewBindings.findChildViewById(rootView, id);
      if (buyCommissionFee == null) {
        break missingId;
      }

      id = R.id.buy_cost;
      TextView buyCost = ViewBindings.findChildViewById(rootView, id);
      if (buyCost == null) {
        break missingId;
      }

      id = R.id.buy_custodian_fee;
      TextView buyCustodianFee = ViewBindings.findChildViewById(rootView, id);
      if (buyCustodianFee == null) {
        break missingId;
      }

      id = R.id.buy_FRC_Levy;
      TextView buyFRCLevy = ViewBindings.findChildViewById(rootView, id);
      if (buyFRCLevy == null) {
        break missingId;
      }

      id = R.id.buy_HKEx_charge;
      TextView buyHKExCharge = ViewBindings.findChildViewById(rootView, id);
      if (buyHKExCharge == null) {
        break missingId;
      }

      id = R.id.buy_handling_fee;
      TextView buyHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (buyHandlingFee == null) {
        break missingId;
      }

      id = R.id.buy_SFC_charge;
      TextView buySFCCharge = ViewBindings.findChildViewById(rootView, id);
      if (buySFCCharge == null) {
        break missingId;
      }

      id = R.id.buy_stamp_fee;
      TextView buyStampFee = ViewBindings.findChildViewById(rootView, id);
      if (buyStampFee == null) {
        break missingId;
      }

      id = R.id.buy_system_usage_fee;
      TextView buySystemUsageFee = ViewBindings.findChildViewById(rootView, id);
      if (buySystemUsageFee == null) {
        break missingId;
      }

      id = R.id.buy_total_fee;
      TextView buyTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (buyTotalFee == null) {
        break missingId;
      }

      id = R.id.buy_total_value;
      TextView buyTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (buyTotalValue == null) {
        break missingId;
      }

      // From here the check boxes are looked up in the same way. A view with the id that is not a
      // CheckBox fails the assignment rather than reaching the null check.
      id = R.id.check_charge_items;
      CheckBox checkChargeItems = ViewBindings.findChildViewById(rootView, id);
      if (checkChargeItems == null) {
        break missingId;
      }

      id = R.id.check_clearing_fee;
      CheckBox checkClearingFee = ViewBindings.findChildViewById(rootView, id);
      if (checkClearingFee == null) {
        break missingId;
      }

      id = R.id.check_commission_fee;
      CheckBox checkCommissionFee = ViewBindings.findChildViewById(rootView, id);
      if (checkCommissionFee == null) {
        break missingId;
      }

      id = R.id.check_cost;
      CheckBox checkCost = ViewBindings.findChildViewById(rootView, id);
      if (checkCost == null) {
        break missingId;
      }

      id = R.id.check_custodian_fee;
      CheckBox checkCustodianFee = ViewBindings.findChildViewById(rootView, id);
      if (checkCustodianFee == null) {
        break missingId;
      }

      id = R.id.check_frc_levy;
      CheckBox checkFrcLevy = ViewBindings.findChildViewById(rootView, id);
      if (checkFrcLevy == null) {
        break missingId;
      }

      id = R.id.check_HKEx_charge;
      CheckBox checkHKExCharge = ViewBindings.findChildViewById(rootView, id);
      if (checkHKExCharge == null) {
        break missingId;
      }

      id = R.id.check_handling_fee;
      CheckBox checkHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (checkHandlingFee == null) {
        break missingId;
      }

      id = R.id.check_SFC_charge;
      CheckBox checkSFCCharge = ViewBindings.findChildViewById(rootView, id);
      if (checkSFCCharge == null) {
        break missingId;
      }

      id = R.id.check_stamp_fee;
      CheckBox checkStampFee = ViewBindings.findChildViewById(rootView, id);
      if (checkStampFee == null) {
        break missingId;
      }

      id = R.id.check_system_usage_fee;
      CheckBox checkSystemUsageFee = ViewBindings.findChildViewById(rootView, id);
      if (checkSystemUsageFee == null) {
        break missingId;
      }

      id = R.id.check_total_fee;
      CheckBox checkTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (checkTotalFee == null) {
        break missingId;
      }

      id = R.id.check_total_value;
      CheckBox checkTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (checkTotalValue == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup searches below the root and
      // so would not find the root itself. A root that is not a LinearLayout throws a
      // ClassCastException here, before any sell view is checked.
      LinearLayout rowContainer = (LinearLayout) rootView;

      id = R.id.sell_clearing_fee;
      TextView sellClearingFee = ViewBindings.findChildViewById(rootView, id);
      if (sellClearingFee == null) {
        break missingId;
      }

      id = R.id.sell_commission_fee;
      TextView sellCommissionFee = ViewBindings.findChildViewById(rootView, id);
      if (sellCommissionFee == null) {
        break missingId;
      }

      id = R.id.sell_cost;
      TextView sellCost = ViewBindings.findChildViewById(rootView, id);
      if (sellCost == null) {
        break missingId;
      }

      id = R.id.sell_custodian_fee;
      TextView sellCustodianFee = ViewBindings.findChildViewById(rootView, id);
      if (sellCustodianFee == null) {
        break missingId;
      }

      id = R.id.sell_FRC_Levy;
      TextView sellFRCLevy = ViewBindings.findChildViewById(rootView, id);
      if (sellFRCLevy == null) {
        break missingId;
      }

      id = R.id.sell_HKEx_charge;
      TextView sellHKExCharge = ViewBindings.findChildViewById(rootView, id);
      if (sellHKExCharge == null) {
        break missingId;
      }

      id = R.id.sell_handling_fee;
      TextView sellHandlingFee = ViewBindings.findChildViewById(rootView, id);
      if (sellHandlingFee == null) {
        break missingId;
      }

      id = R.id.sell_SFC_charge;
      TextView sellSFCCharge = ViewBindings.findChildViewById(rootView, id);
      if (sellSFCCharge == null) {
        break missingId;
      }

      id = R.id.sell_stamp_fee;
      TextView sellStampFee = ViewBindings.findChildViewById(rootView, id);
      if (sellStampFee == null) {
        break missingId;
      }

      id = R.id.sell_system_usage_fee;
      TextView sellSystemUsageFee = ViewBindings.findChildViewById(rootView, id);
      if (sellSystemUsageFee == null) {
        break missingId;
      }

      id = R.id.sell_total_fee;
      TextView sellTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (sellTotalFee == null) {
        break missingId;
      }

      id = R.id.sell_total_value;
      TextView sellTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (sellTotalValue == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The second cast of rootView gives the same
      // object as rowContainer.
      return new CalculatorDetailsContentBinding((LinearLayout) rootView, buyClearingFee,
          buyCommissionFee, buyCost, buyCustodianFee, buyFRCLevy, buyHKExCharge, buyHandlingFee,
          buySFCCharge, buyStampFee, buySystemUsageFee, buyTotalFee, buyTotalValue,
          checkChargeItems, checkClearingFee, checkCommissionFee, checkCost, checkCustodianFee,
          checkFrcLevy, checkHKExCharge, checkHandlingFee, checkSFCCharge, checkStampFee,
          checkSystemUsageFee, checkTotalFee, checkTotalValue, rowContainer, sellClearingFee,
          sellCommissionFee, sellCost, sellCustodianFee, sellFRCLevy, sellHKExCharge,
          sellHandlingFee, sellSFCCharge, sellStampFee, sellSystemUsageFee, sellTotalFee,
          sellTotalValue);
    }
    // Turns the numeric id into its resource name, a string of the form package:id/entry. For
    // example, if buy_cost is absent the loop exits with id equal to R.id.buy_cost and the name
    // ends in id/buy_cost.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the missing view can be
    // identified from the message without decoding the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
