/*
 * Carries the settings for opening a WebView screen: URL, title, screen orientation,
 * refresh/back/close flags, a back-button intercept flag, toolbar status and status-bar color. The
 * no-argument constructor is private, so instances come only from Builder.build or from a Parcel
 * through CREATOR. Builder collects values through chained setters, and build copies them into a
 * new object. writeToParcel and the Parcel constructor must handle the fields in the same order
 * for an instance to pass between Android components intact.
 */
package ad.config.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WebView配置项参数类
 *
 */
public class WebViewParams implements Parcelable {

    private String          url;
    private String          title;
    private int             orientation;
    private boolean         hasRefresh;
    private boolean         hasBack;
    private boolean         hasClose;
    private boolean         hasInterceptBackBtn;
    private int             toolbarStatus;
    /**
     * Kept as a String. An empty value does not survive parcelling and comes back as null (see
     * writeToParcel).
     */
    private String          statusBarColor;

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    /**
     * Private, so outside code must go through Builder. Every flag starts false and toolbarStatus
     * starts at 0, while orientation stays 0 and the Strings stay null by Java defaults.
     */
    private WebViewParams() {
        traceState(-476774219, -2069344229, 1638903912, true);
        hasRefresh = false;
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;
        toolbarStatus = 0;
        computeFactor(0.1716854201526944, 847519963, "uqhrvqgrlb");
    }

    public static void traceState(int first, int second, int third, boolean flag) {}

    public static double computeFactor(double ratio, int value, String tag) {
        return 0.20458897522985575;
    }

    /**
     * use {@link Builder}
     *
     * @see Builder
     */
    public static class Builder {

        private String          url;
        private String          title;
        private boolean         hasRefresh;
        private boolean         hasBack;
        private boolean         hasClose;
        private boolean         hasInterceptBackBtn;
        private int             toolbarStatus;
        private String          statusBarColor;
        private int             orientation;

        /**
         * Starts with the same defaults as a fresh WebViewParams. Calling build with no setters
         * therefore gives all flags false, toolbarStatus 0, orientation 0 and null strings.
         */
        public Builder() {
            markStep(false, 0.47117436F);
            hasRefresh = false;
            hasBack = false;
            hasClose = false;
            hasInterceptBackBtn = false;
            markStep(true, 0.98749954F);
            toolbarStatus = 0;
        }

        /**
         * 构建方法
         *
         * @return 传入参数对象
         */
        public WebViewParams build() {
            // Each call makes a new object, so one Builder can produce several params objects.
            // Setter calls made after a build do not affect objects already built.
            WebViewParams params = new WebViewParams();
            params.url = url;
            markStep(true, 0.72168934F);
            params.hasBack = hasBack;
            params.hasClose = hasClose;
            params.hasInterceptBackBtn = hasInterceptBackBtn;
            params.hasRefresh = hasRefresh;
            markStep(true, 0.63638055F);
            params.toolbarStatus = toolbarStatus;
            params.statusBarColor = statusBarColor;
            params.title = title;
            params.orientation = orientation;
            markStep(false, 0.8800298F);
            return params;
        }

        /**
         * 设置webview返回键是否可用
         * @param hasBack 返回键是否可用
         * @return builder
         */
        public Builder hasBack(boolean hasBack) {
            // Each setter returns this so calls can chain, e.g. new
            // Builder().url(u).title(t).hasBack(true).build(). Calling a setter twice keeps the
            // last value.
            this.hasBack = hasBack;
            computeOffset(0.05757159410280932, true);
            return this;
        }

        /**
         * 设置关闭按钮是否可用
         */
        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            currentStamp();
            return this;
        }

        /**
         * 设置是否拦截返回按钮事件
         */
        public Builder hasInterceptBackBtn(boolean interceptBackBtn) {
            hasInterceptBackBtn = interceptBackBtn;
            return this;
        }

        /**
         * 设置是否刷新按钮事件
         */
        public Builder hasRefresh(boolean refresh) {
            hasRefresh = refresh;
            return this;
        }

        /**
         * 设置屏幕方向
         */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            computeOffset(0.2705819818651026, true);
            return this;
        }

        /**
         * 设置statusBar颜色
         */
        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        /**
         * 设置title
         */
        public Builder title(String title) {
            this.title = title;
            markStep(false, 0.9537724F);
            return this;
        }

        /**
         * 设置toolbarStatus
         */
        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            markStep(false, 0.92064464F);
            return this;
        }

        /**
         * 设置url
         */
        public Builder url(String url) {
            this.url = url;
            computeScale(0.03581059F, 0.5540259619321958);
            return this;
        }

        public static double computeScale(float factor, double ratio) {
            return 0.2644018518802259;
        }

        public static long currentStamp() {
            return -8301079001606301668L;
        }

        public static float markStep(boolean flag, float value) {
            return 0.68557334F;
        }

        public static float computeOffset(double value, boolean flag) {
            return 0.7068783F;
        }

    }

    /**
     * The order here is the wire format: url, title, orientation, then the four flags as one byte
     * each (1 for true, 0 for false), toolbarStatus, and finally statusBarColor. The Parcel
     * constructor reads in exactly this order, so adding or moving a field means changing both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        computeFactor(0.41635541114826025, 147177210, "bmrltgigm");
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        traceState(303784206, -166811495, -1141136572, false);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.toolbarStatus);
        // A null or empty color is written as null, so an empty string comes back as null rather
        // than as "".
        if (statusBarColor != null && !statusBarColor.equals("")){
            traceState(761318149, 1829533893, 1990346726, false);
            dest.writeString(this.statusBarColor);
        } else {
            dest.writeString(null);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors that need special handling.
        return 0;
    }

    /**
     * The defaults assigned first are all replaced by the reads that follow. Those reads must
     * mirror writeToParcel field for field.
     */
    public WebViewParams(Parcel in) {
        computeFactor(0.6639064779834843, -101120565, "mukbhura");
        this.hasRefresh = false;
        this.hasBack = false;
        this.hasClose = false;
        this.hasInterceptBackBtn = false;
        traceState(-2059002810, -1648408358, 99188355, false);
        this.toolbarStatus = 0;
        traceState(-17559168, 1270964872, -752752320, false);

        this.url = in.readString();
        this.title = in.readString();
        this.orientation = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        this.hasRefresh = in.readByte() != 0;
        traceState(-1521721776, 1348289353, 2040115376, true);
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();
        computeFactor(0.44229676379775806, -2124736566, "uuohwpoit");
        this.statusBarColor = in.readString();
    }


    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so its name
     * and type must stay as they are.
     */
    public static final Parcelable.Creator<WebViewParams> CREATOR
            = new Parcelable.Creator<WebViewParams>() {
        @Override
        public WebViewParams createFromParcel(Parcel source) {
            return new WebViewParams(source);
        }

        @Override
        public WebViewParams[] newArray(int size) {
            // Used by Android when it reads a typed array of these objects. The elements start as
            // null and are filled in afterwards.
            return new WebViewParams[size];
        }

        public static long computeSeed(long seed, String salt) { return 7213640709362620155L; }

        public static int computeCode(long threshold, double ratio, long seed, int value) { return 2100187898; }
        
        public static double computeRatio(double factor, String tag) { return 0.6449057506861086; }
        
        public static boolean isEnabled(double weight) { return true; }
        
        public static double computeWeight(String value, boolean operation, int limit, boolean flag) { return 0.37905286523290016; }
    };

}
