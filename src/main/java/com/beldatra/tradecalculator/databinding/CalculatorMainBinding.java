/*
 * Gives typed access to the views of the calculator_main layout: a RelativeLayout root containing
 * nested layouts, two spinners, price and lot inputs, several image buttons, two result text views
 * and a Google Mobile Ads AdView. The inflate overloads create the tree from that layout and pass
 * its root to bind. bind resolves each required child by id in a fixed order and hands them all to
 * the constructor, or throws at the first missing one. The binding only holds references; it sets
 * no adapters, listeners or ad requests on the views it exposes.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.beldatra.tradecalculator.R;

@SuppressWarnings("NullableProblems")
public final class CalculatorMainBinding implements ViewBinding {
  /**
   * The root passed to bind, distinct from mainLayout and outerLayout, which are nested
   * RelativeLayouts found by their own ids.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only the reference to the AdView is kept; nothing here loads or configures an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final EditText buyPrice;

  @NonNull
  public final ImageButton detailsButton;

  /**
   * firmSpinner and platformSpinner are returned exactly as inflated, with no adapter or selection
   * set by this class.
   */
  @NonNull
  public final Spinner firmSpinner;

  @NonNull
  public final ImageButton historyButton;

  /**
   * inputContainer and rowContainer are exposed as plain containers; this class adds no children
   * to either.
   */
  @NonNull
  public final FrameLayout inputContainer;

  /**
   * The lot and number_of_lot ids share their names with views in
   * calculator_history_input_content, but each binding searches only inside the root it is given,
   * so the two never resolve to each other's views.
   */
  @NonNull
  public final EditText lot;

  @NonNull
  public final ImageButton mailButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText numberOfLot;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final Spinner platformSpinner;

  @NonNull
  public final TextView profitCalculationView;

  @NonNull
  public final TextView profitView;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final EditText sellPrice;

  @NonNull
  public final ConstraintLayout spinnerView;

  @NonNull
  public final ImageButton summaryButton;

  /**
   * Stores the twenty references as given without any checks; bind is the path that guarantees
   * each one was actually found in the layout.
   */
  public CalculatorMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton addButton, @NonNull EditText buyPrice,
      @NonNull ImageButton detailsButton, @NonNull Spinner firmSpinner,
      @NonNull ImageButton historyButton, @NonNull FrameLayout inputContainer,
      @NonNull EditText lot, @NonNull ImageButton mailButton, @NonNull RelativeLayout mainLayout,
      @NonNull EditText numberOfLot, @NonNull RelativeLayout outerLayout,
      @NonNull Spinner platformSpinner, @NonNull TextView profitCalculationView,
      @NonNull TextView profitView, @NonNull LinearLayout rowContainer,
      @NonNull EditText sellPrice, @NonNull ConstraintLayout spinnerView,
      @NonNull ImageButton summaryButton) {
    this.rootView = rootView;
    this.adView = adView;
    this.addButton = addButton;
    this.buyPrice = buyPrice;
    this.detailsButton = detailsButton;
    this.firmSpinner = firmSpinner;
    this.historyButton = historyButton;
    this.inputContainer = inputContainer;
    this.lot = lot;
    this.mailButton = mailButton;
    this.mainLayout = mainLayout;
    this.numberOfLot = numberOfLot;
    this.outerLayout = outerLayout;
    this.platformSpinner = platformSpinner;
    this.profitCalculationView = profitCalculationView;
    this.profitView = profitView;
    this.rowContainer = rowContainer;
    this.sellPrice = sellPrice;
    this.spinnerView = spinnerView;
    this.summaryButton = summaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static CalculatorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView.
   */
  @NonNull
  public static CalculatorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root instead of
    // parent; the optional attach happens on the next lines, keeping bind's input the same in both
    // cases.
    View root = inflater.inflate(R.layout.calculator_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from calculator_main; the order of the lookups below decides which
   * id is named when several views are absent.
   */
  @NonNull
  public static CalculatorMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block; falling through to the return means all nineteen
    // children were found.
    missingId: {
      // This id is spelled adView rather than in the snake_case used by the other ids, so the
      // layout must keep exactly that name for the lookup to succeed.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buy_price;
      EditText buyPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.details_button;
      ImageButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.firm_spinner;
      Spinner firmSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firmSpinner == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageButton historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.lot;
      EditText lot = ViewBindings.findChildViewById(rootView, id);
      if (lot == null) {
        break missingId;
      }

      id = R.id.mail_button;
      ImageButton mailButton = ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.number_of_lot;
      EditText numberOfLot = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLot == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      RelativeLayout outerLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.platform_spinner;
      Spinner platformSpinner = ViewBindings.findChildViewById(rootView, id);
      if (platformSpinner == null) {
        break missingId;
      }

      id = R.id.profit_calculation_view;
      TextView profitCalculationView = ViewBindings.findChildViewById(rootView, id);
      if (profitCalculationView == null) {
        break missingId;
      }

      id = R.id.profit_view;
      TextView profitView = ViewBindings.findChildViewById(rootView, id);
      if (profitView == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.sell_price;
      EditText sellPrice = ViewBindings.findChildViewById(rootView, id);
      if (sellPrice == null) {
        break missingId;
      }

      id = R.id.spinner_view;
      ConstraintLayout spinnerView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerView == null) {
        break missingId;
      }

      id = R.id.summary_button;
      ImageButton summaryButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new CalculatorMainBinding((RelativeLayout) rootView, adView, addButton, buyPrice,
          detailsButton, firmSpinner, historyButton, inputContainer, lot, mailButton, mainLayout,
          numberOfLot, outerLayout, platformSpinner, profitCalculationView, profitView, rowContainer,
          sellPrice, spinnerView, summaryButton);
    }
    // Runs only after a break, with id left at the failed lookup; for example, if the views up to
    // history_button are found and input_container is not, the message names input_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
