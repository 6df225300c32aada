// Stand-in for the SlidingMenu library (not served here): a small working replacement. The
// menu is a container laid over the content, shown or hidden at once (no sliding animation).
// The shadow drawable is a strip at the menu's right edge; the behind offset is the menu's
// right margin, so that much of the content stays visible beside the open menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    public interface OnOpenedListener {
        void onOpened();
    }

    // Holds the menu and its shadow strip; lies above the content.
    private final LinearLayout menuContainer;
    // The inflated menu layout goes in here.
    private final FrameLayout menuFrame;
    private final View shadowView;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private float fadeDegree;
    private OnOpenedListener onOpenedListener;

    public SlidingMenu(Context context) {
        super(context);
        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        menuContainer.setVisibility(View.GONE);
        // Clickable so touches on the shown menu do not fall through to the content below.
        menuContainer.setClickable(true);
        menuFrame = new FrameLayout(context);
        // An id, so <fragment> tags in the menu layout have a parent with an id.
        menuFrame.setId(View.generateViewId());
        menuContainer.addView(menuFrame, new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1f));
        shadowView = new View(context);
        menuContainer.addView(shadowView, new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT));
        addView(menuContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int dimenRes) {
        ViewGroup.LayoutParams params = shadowView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(dimenRes);
        shadowView.setLayoutParams(params);
    }

    public void setShadowDrawable(int drawableRes) {
        shadowView.setBackgroundResource(drawableRes);
    }

    public void setBehindOffsetRes(int dimenRes) {
        LayoutParams params = (LayoutParams) menuContainer.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(dimenRes);
        menuContainer.setLayoutParams(params);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        if (slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("Only SLIDING_CONTENT is supported: " + slideStyle);
        }
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            // Index 0 keeps the content below the menu container.
            addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, true);
    }

    public void showMenu() {
        boolean wasHidden = menuContainer.getVisibility() != View.VISIBLE;
        menuContainer.setVisibility(View.VISIBLE);
        if (wasHidden && onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        menuContainer.setVisibility(View.GONE);
    }


    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }
}
