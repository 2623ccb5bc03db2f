/*
 * Builds a slide-in side drawer entirely in code. A full-screen FrameLayout, hidden at first,
 * stacks a dimming scrim under a white panel that is 78% of the display width and starts fully off
 * its start edge. addMenuItem and addSectionHeader append rows to one vertical list inside a
 * ScrollView, in call order. close() uses a ValueAnimator to slide the panel from wherever it sits
 * back off-screen, and the isOpen and isEnabled flags decide whether it runs.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.ClickHandler;
import adapter.ClickListener;
import kotlin.jvm.functions.Function0;
import ui.InsetsListener;
import util.ClassRegistry;

public final class NavigationDrawer {
    public final ParentActivity activity;
    /**
     * Always Gravity.START. It fixes the panel's layout gravity and, in close(), which off-screen
     * side the panel slides toward.
     */
    public final int gravity;
    public final FrameLayout rootLayout;
    public final View scrimView;
    public final LinearLayout drawerPanel;
    public final LinearLayout menuList;
    public final ViewGroup contentRoot;

    public LinearLayout headerLayout;
    /**
     * close() returns at once unless the drawer is enabled and open.
     */
    public boolean isOpen = false;
    public boolean isEnabled = true;
    public int drawerWidth = 0;
    public final long ANIMATION_DURATION = 280L;
    private static final float DRAWER_WIDTH_PERCENT = 0.78f;

    public NavigationDrawer(ParentActivity activity) {

        this.activity = activity;
        this.gravity = Gravity.START;

        contentRoot = activity.findViewById(android.R.id.content);

        rootLayout = new FrameLayout(activity);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        rootLayout.setVisibility(View.GONE);

        scrimView = new View(activity);
        scrimView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        int scrimColor = Color.parseColor("#99000000");
        scrimView.setBackgroundColor(scrimColor);
        // The colour carries its own translucency, and a view alpha of 0 hides the scrim
        // completely until the alpha is raised.
        scrimView.setAlpha(0f);
        scrimView.setOnClickListener(new ClickListener(2, this));

        float widthFraction = DRAWER_WIDTH_PERCENT;

        drawerWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthFraction);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        menuList = new LinearLayout(activity);
        menuList.setOrientation(LinearLayout.VERTICAL);

        drawerPanel = new LinearLayout(activity);
        drawerPanel.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams drawerParams = new FrameLayout.LayoutParams(
                drawerWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        drawerParams.gravity = gravity;
        drawerPanel.setLayoutParams(drawerParams);

        GradientDrawable drawerBg = new GradientDrawable();
        drawerBg.setColor(Color.WHITE);

        drawerPanel.setBackground(drawerBg);
        drawerPanel.setElevation(dp(8));
        // Starts one full panel width off-screen, so the panel is entirely hidden behind the start
        // edge. On a 1080 px display that is (int) (1080 * 0.78) = 842, giving -842.
        drawerPanel.setTranslationX(-drawerWidth);
        // Being clickable, the panel consumes taps on its own empty area, so they do not fall
        // through to the scrim beneath it.
        drawerPanel.setClickable(true);
        drawerPanel.setOnTouchListener(new NoOpTouchListener());

        ViewCompat.setOnApplyWindowInsetsListener(drawerPanel, new InsetsListener(18));

        // Asks for window insets to be dispatched again, so the listener attached just above
        // receives them even if insets were already applied.
        drawerPanel.requestApplyInsets();

        scrollView.addView(menuList);

        drawerPanel.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Added in this order so the panel is drawn above the scrim and gets touches first where
        // the two overlap.
        rootLayout.addView(scrimView);
        rootLayout.addView(drawerPanel);
        overlay = rootLayout;
        drawerView = drawerPanel;
        animationDuration = ANIMATION_DURATION;
        listeners = pendingActions;
    }

    /**
     * Converts dp to pixels by multiplying by display density and truncating toward zero, so
     * dp(20) at density 2.625 gives 52, not 53.
     */
    public int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Appends one tappable row, icon then title, to the end of the list. Nothing checks for
     * duplicates, so two identical calls add two rows. Clicks go to a ClickHandler holding this
     * drawer and onClick.
     */
    public void addMenuItem(int drawableResId, String title, final Function0 onClick) {
        Context context = activity;
        final int iconTint = context.getColor(R.color.colorPrimaryApp);
        final int textColor = context.getColor(R.color.colorPrimaryApp);

        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setClickable(true);
        itemLayout.setFocusable(true);
        itemLayout.setPadding(dp(20), dp(16), dp(20), dp(16));

        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        ColorStateList rippleColor = ColorStateList.valueOf(Color.parseColor("#1F000000"));

        // With no mask layer, the ripple is clipped to the white content layer, which fills the
        // whole row.
        RippleDrawable rippleBg = new RippleDrawable(
                rippleColor,
                null,
                colorDrawable
        );
        itemLayout.setBackground(rippleBg);

        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableResId);
        icon.setLayoutParams(new LinearLayout.LayoutParams(dp(24), dp(24)));
        icon.setColorFilter(iconTint);

        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(15);
        text.setTypeface(ResourcesCompat.getFont(context, R.font.semi_bold));
        text.setTextColor(textColor);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f
        );
        textParams.setMarginStart(dp(20));
        text.setLayoutParams(textParams);

        itemLayout.addView(icon);
        itemLayout.addView(text);

        itemLayout.setOnClickListener(new ClickHandler(1, this, onClick));

        menuList.addView(itemLayout);
    }

    /**
     * Adds a non-clickable text row at the current end of the list, so headers and items appear in
     * exactly the order the calls are made.
     */
    public void addSectionHeader(int textColor, String title) {
        TextView headerText = new TextView(activity);
        headerText.setText(title);
        headerText.setTextSize(13);
        headerText.setTypeface(ResourcesCompat.getFont(activity, R.font.semi_bold));
        headerText.setTextColor(textColor);
        headerText.setPadding(dp(20), dp(12), dp(20), dp(8));
        headerText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        menuList.addView(headerText);
    }

    public void close() {

        if (!isEnabled || !isOpen) return;

        ValueAnimator openAnimator = ValueAnimator.ofFloat(0f, 1f);
        openAnimator.setDuration(ANIMATION_DURATION);
        openAnimator.setInterpolator(new DecelerateInterpolator());

        // Starting from the current translation rather than 0 lets a close begun while the panel
        // is partly out continue from there. For example, it animates from -300 to -842 instead of
        // jumping.
        final float startTransX = drawerPanel.getTranslationX();
        final float endTransX = (gravity == Gravity.START) ? -drawerWidth : drawerWidth;

        openAnimator.addUpdateListener(new SlideOutFadeInUpdateListener(this, startTransX, endTransX));
        openAnimator.addListener(new AnimatorCallbackAdapter(0, this));
        openAnimator.start();
        // The flag is cleared right after start(), while the slide is still running, not when it
        // ends.
        isOpen = false;

        // Any element in pendingActions makes close() throw whatever
        // ClassRegistry.unexpectedElement returns for the iterator. An empty list lets close()
        // finish normally.
        Iterator i = pendingActions.iterator();

        if (i.hasNext()) {
            throw ClassRegistry.unexpectedElement(i);
        }
    }

    public final ArrayList pendingActions = new ArrayList();

    /** The same views, duration and list under the names the opening code reads. */
    public final FrameLayout overlay;
    public final LinearLayout drawerView;
    public final long animationDuration;
    public final ArrayList listeners;
}
