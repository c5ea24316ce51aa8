/*
 * Fluent builder that tints a drawable with one color and applies the result to a view background,
 * an ImageView or a menu item. Calls must run in order: set a drawable and a nonzero color, call
 * tint(), then apply or get. The apply methods and get() read only the tinted copy, so skipping
 * tint() makes them throw.
 */
package com.dratero.sqebook306sq;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

public class DrawableHelper
{
    Context mContext;
    private Drawable mDrawable;
    /**
     * Tinted copy produced by tint(); it stays null until tint() runs.
     */
    private Drawable mWrappedDrawable;
    private int mColor;

    public DrawableHelper(Context context) {
        mContext = context;
    }

    public static DrawableHelper withContext(Context context) {
        return new DrawableHelper(context);
    }

    /**
     * Loads the resource through ContextCompat and overwrites any drawable set earlier.
     */
    public DrawableHelper withDrawable(int drawableResId) {
        mDrawable = ContextCompat.getDrawable(mContext, drawableResId);
        return this;
    }

    public DrawableHelper withDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public DrawableHelper withColor(int color) {
        mColor = color;
        return this;
    }

    public DrawableHelper tint()
    {
        Objects.requireNonNull(mDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");

        // A color of 0 (fully transparent) counts as unset, so it can't be used as a tint and
        // throws instead.
        if (mColor != 0) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource. SRC_IN keeps the shape's alpha and replaces
            // its colors with mColor.
            mWrappedDrawable = DrawableCompat.wrap(mDrawable.mutate());
            DrawableCompat.setTint(mWrappedDrawable, mColor);
            DrawableCompat.setTintMode(mWrappedDrawable, PorterDuff.Mode.SRC_IN);
        }
        else
            throw new IllegalStateException("Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        return this;
    }

    public void applyToBackground(View view) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");

        // setBackground exists from API 16 on; older releases fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(mWrappedDrawable);
        } else {
            view.setBackgroundDrawable(mWrappedDrawable);
        }
    }

    public void applyTo(ImageView imageView) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        imageView.setImageDrawable(mWrappedDrawable);
    }

    public void applyTo(MenuItem menuItem) {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        menuItem.setIcon(mWrappedDrawable);
    }

    /**
     * Gets result drawable
     */
    public Drawable get() {
        Objects.requireNonNull(mWrappedDrawable, "Some Thing Went Wrong, Please Close and Reopen this app. If Problem Continues, Please Uninstall and Reinstall this App");
        return mWrappedDrawable;
    }
}
