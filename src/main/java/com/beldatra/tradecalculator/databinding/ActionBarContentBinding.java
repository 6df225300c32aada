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

    public ActionBarContentBinding(@NonNull RelativeLayout rootView2, @NonNull TextView bookmarkTitle2, @NonNull ImageButton gemButton2, @NonNull TextView numberOfGems2, @NonNull ImageButton toggleButton2) {
        this.rootView = rootView2;
        this.bookmarkTitle = bookmarkTitle2;
        this.gemButton = gemButton2;
        this.numberOfGems = numberOfGems2;
        this.toggleButton = toggleButton2;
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
        View root = inflater.inflate(R.layout.action_bar_content, parent, false);
        // Passing true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarContentBinding bind(@NonNull View rootView2) {
        View view = rootView2;
        // id is set before each lookup, so after a failed lookup it still names that view. Later
        // views are not looked up.
        int id = R.id.bookmark_title;
        TextView bookmarkTitle2 = (TextView) ViewBindings.findChildViewById(view, id);
        if (bookmarkTitle2 != null) {
            id = R.id.gem_button;
            ImageButton gemButton2 = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (gemButton2 != null) {
                id = R.id.number_of_gems;
                TextView numberOfGems2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (numberOfGems2 != null) {
                    id = R.id.toggle_button;
                    ImageButton toggleButton2 = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (toggleButton2 != null) {
                        // All four children were found. The cast requires the layout's root to be
                        // a RelativeLayout.
                        return new ActionBarContentBinding((RelativeLayout) rootView2, bookmarkTitle2, gemButton2, numberOfGems2, toggleButton2);
                    }
                }
            }
        }
        // This is reached only after a failed lookup. The message carries the full resource name
        // of the first missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
