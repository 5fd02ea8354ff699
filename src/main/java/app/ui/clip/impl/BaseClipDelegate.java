/*
 * Holds the target view and corner radius shared by both clip delegates. The radius is read once
 * from the styled attributes at construction.
 */
package app.ui.clip.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.util.DisplayUtils;

/**
 * Shared view and corner radius for the clip delegates
 */

public abstract class BaseClipDelegate implements ClipDelegate {

    public static float defaultRadius = 4.0F;

    public float radius = 0.0F;
    public View view;

    public BaseClipDelegate(View view, Context context, AttributeSet attrs, int[] attrSet, int attrStyleIndex) {
        this.view = view;
        readAttributes(context, attrs, attrSet, attrStyleIndex);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int[] attrsList, int attrStyleIndex) {
        // The caller's attribute array and index pick which attribute holds the radius.
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsList);
        float radius = defaultRadius;
        // When the attribute is absent, defaultRadius is passed through DisplayUtils.dpToPx as the
        // fallback; getDimension returns a present value in pixels.
        this.radius = ta.getDimension(attrStyleIndex, DisplayUtils.dpToPx(context, radius));
        // TypedArray instances are pooled, so they are recycled once the value is read.
        ta.recycle();
    }

    @Override
    public void setRadius(float radius) {
        // Only stores the value; the outline provider reads it each time the outline is queried.
        this.radius = radius;
    }
}
