/*
 * Binds the four child views of the left_menu_content layout to typed fields, so callers reach
 * them without their own lookups. inflate builds the layout with the given inflater and passes the
 * root to bind. bind looks up each child by id in turn and returns a binding only when all four
 * exist. A missing child stops the lookups at once and raises NullPointerException naming that
 * resource, so a layout edit that drops or renames one of these views fails when binding rather
 * than later.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

/**
 * Holds the bookmark list, its title and the edit and add buttons of the left_menu_content
 * layout, under a LinearLayout root.
 */
@SuppressWarnings("NullableProblems")
public final class LeftMenuContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView leftMenu;

  @NonNull
  public final Button leftMenuAddBookmark;

  @NonNull
  public final Button leftMenuEditBookmark;

  @NonNull
  public final TextView leftMenuTitle;

  public LeftMenuContentBinding(@NonNull LinearLayout rootView, @NonNull ListView leftMenu,
      @NonNull Button leftMenuAddBookmark, @NonNull Button leftMenuEditBookmark,
      @NonNull TextView leftMenuTitle) {
    this.rootView = rootView;
    this.leftMenu = leftMenu;
    this.leftMenuAddBookmark = leftMenuAddBookmark;
    this.leftMenuEditBookmark = leftMenuEditBookmark;
    this.leftMenuTitle = leftMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so the parent only supplies layout
    // parameters. The view is added afterwards by addView when asked, which means bind always
    // receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.left_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the view that was
    // missing. Only the return inside the block skips the throw below.
    missingId: {
      id = R.id.left_menu;
      ListView leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.left_menu_add_bookmark;
      Button leftMenuAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuAddBookmark == null) {
        break missingId;
      }

      id = R.id.left_menu_edit_bookmark;
      Button leftMenuEditBookmark = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuEditBookmark == null) {
        break missingId;
      }

      id = R.id.left_menu_title;
      TextView leftMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftMenuTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LeftMenuContentBinding((LinearLayout) rootView, leftMenu, leftMenuAddBookmark,
          leftMenuEditBookmark, leftMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
