/*
 * Wraps the action_bar layout, whose root must be a CoordinatorLayout, and gives typed access to
 * that root. Both inflate overloads pass the inflated view to bind, which does the null check and
 * the cast.
 */
package com.beldatra.tradecalculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.beldatra.tradecalculator.R;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    public ActionBarBinding(@NonNull CoordinatorLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps root as the
        // inflated layout itself rather than the parent; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // A null view throws NullPointerException naming rootView, and a root that is not a
        // CoordinatorLayout fails the cast with ClassCastException.
        if (rootView != null) {
            return new ActionBarBinding((CoordinatorLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
