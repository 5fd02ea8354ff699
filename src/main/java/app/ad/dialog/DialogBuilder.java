/*
 * Collects the settings for a dialog tied to an activity and, optionally, a container view, as a
 * fluent builder whose setters return the same instance for chaining. Both constructors start with
 * cancelable, autoDismiss and fullScreen on. Every other field keeps its Java default (zero, false
 * or null) until it is set. Readers pull the values back through the getters. isActivityDestroyed
 * tells them whether the owning activity can still host the dialog.
 */
package app.ad.dialog;

import android.app.Activity;
import android.view.ViewGroup;

public class DialogBuilder {

    public ViewGroup container;
    public boolean autoDismiss;
    public int gravity;
    public int width;
    public int height;
    public boolean clickable;
    public String title;
    public String message;
    public String subtitle;
    public Activity activity;
    public boolean fullScreen;
    public boolean cancelable;
    public boolean animated;

    /**
     * Keeps the given container. With the one-argument constructor, container stays null, so
     * callers of getContainer must handle that.
     */
    public DialogBuilder(Activity activity, ViewGroup container) {
        stubLabel();
        stubLabel();
        cancelable = true;
        stubLabel();
        autoDismiss = true;
        stubLabel();
        fullScreen = true;
        stubLabel();
        stubLabel();
        stubLabel();
        this.activity = activity;
        this.container = container;
    }
    public DialogBuilder(Activity activity) {
        stubLabel();
        cancelable = true;
        stubLabel();
        autoDismiss = true;
        stubLabel();
        stubLabel();
        fullScreen = true;
        stubLabel();
        stubLabel();
        this.activity = activity;
    }

    public boolean isAnimated() {
        return animated;
    }

    public DialogBuilder setAnimated(boolean animated) {
        if (animated) {
            stubLabel();
            this.animated = true;
        }
        return this;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        stubLabel();
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        stubLabel();
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public DialogBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Width and height are stored as given, with no check on range or sign. Both stay 0 until this
     * is called.
     */
    public DialogBuilder setSize(int width, int height) {
        this.width = width;
        stubLabel();
        this.height = height;
        return this;
    }

    /**
     * fullScreen has no setter. It is true after either constructor unless the public field is
     * written directly.
     */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getTitle() {
        return title;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        stubLabel();
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Besides storing both texts, this turns autoDismiss off. A later setAutoDismiss(true) turns
     * it back on, so the order of these two calls decides the result.
     */
    public DialogBuilder setMessages(String message, String subtitle) {
        this.autoDismiss = false;
        stubLabel();
        this.message = message;
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * True when there is no activity, or when it is destroyed or finishing. For example, a builder
     * made with a null activity reports true at once.
     */
    public boolean isActivityDestroyed() {
        return (activity == null || activity.isDestroyed() || activity.isFinishing());
    }

    // Returns a fixed value; calls to it have no effect.
    public static String stubLabel() {
        return "wqpxckputx";
    }
}
