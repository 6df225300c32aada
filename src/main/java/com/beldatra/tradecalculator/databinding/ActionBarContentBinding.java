/*
 * Wraps the action_bar_content layout, looking up its title text, gem button, gem count text and
 * toggle button once so callers get typed fields instead of repeated lookups. The inflate
 * overloads inflate the layout and pass it to bind, which checks that all four children exist and
 * that the root is a RelativeLayout.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldatra.tradecalculator.R;

public final class ActionBarContentBinding implements ViewBinding {
    @NonNull
    public final TextView bookmarkTitle;
    @NonNull
    public final ImageButton gemButton;
    @NonNull
    public final TextView numberOfGems;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton toggleButton;

    public ActionBarContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookmarkTitle, @NonNull ImageButton gemButton, @NonNull TextView numberOfGems, @NonNull ImageButton toggleButton) {
        this.rootView = rootView;
        this.bookmarkTitle = bookmarkTitle;
        this.gemButton = gemButton;
        this.numberOfGems = numberOfGems;
        this.toggleButton = toggleButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and is done by addView below, so bind receives the layout's own
        // root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.action_bar_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarContentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a child is missing it still holds that
        // child's id and the error below names the first view not found; later views are not
        // searched.
        int id = R.id.bookmark_title;
        TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
        if (bookmarkTitle != null) {
            id = R.id.gem_button;
            ImageButton gemButton = ViewBindings.findChildViewById(rootView, id);
            if (gemButton != null) {
                id = R.id.number_of_gems;
                TextView numberOfGems = ViewBindings.findChildViewById(rootView, id);
                if (numberOfGems != null) {
                    id = R.id.toggle_button;
                    ImageButton toggleButton = ViewBindings.findChildViewById(rootView, id);
                    if (toggleButton != null) {
                        // Reached only when all four lookups succeed; the cast throws
                        // ClassCastException if the layout root is not a RelativeLayout.
                        return new ActionBarContentBinding((RelativeLayout) rootView, bookmarkTitle, gemButton, numberOfGems, toggleButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
