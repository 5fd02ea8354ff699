/*
 * Describes how a page's status bar, toolbar and buttons are set up, and renders that as a JSON
 * string in toString. The setters chain but cover only some fields. title, toolbarBgColor and
 * every flag other than hasRefresh are written directly as public fields.
 */
package app.config.page;

import org.json.JSONObject;

public class PageConfig {
    public String name;
    public Class activityClass;
    /**
     * Defaults: hasRefresh, hasBack, hasPullToRefresh and isPenetrable start on, while hasClose
     * and hasInterceptBackBtn start off.
     */
    public boolean hasRefresh = true;
    public boolean hasBack = true;
    public boolean hasClose = false;
    public boolean hasInterceptBackBtn = false;
    public boolean hasPullToRefresh = true;
    public boolean isPenetrable = true;

    public PageConfig() {
        stubRatio(1754616656191196852L, 0.8148024998520634);
        stubLabel(3529469613881500950L, 948653122);
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public String getName() {
        return name;
    }

    public PageConfig setName(String name) {
        this.name = name;
        stubValue(-7971219109679349752L);
        return this;
    }

    public PageConfig setActivityClass(Class activityClass) {
        this.activityClass = activityClass;
        stubId();
        return this;
    }

    public PageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        stubLabel(1504570284136776586L, 652621202);
        return this;
    }

    public PageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        stubValue(-4083148152522229929L);
        return this;
    }

    public String statusbarColor;
    public String title;
    public String toolbarBgColor;

    /**
     * name and activityClass are not part of the output. A null statusbarColor, title or
     * toolbarBgColor leaves its key out, since org.json drops null values.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            stubLabel(838447494502779099L, 1217172631);
            JSONObject statusBarObj = new JSONObject();
            statusBarObj.put("isPenetrable", isPenetrable);
            statusBarObj.put("statusbarColor", statusbarColor);
            stubLabel(-710944982126349169L, 1243727019);

            // The toolbar block is written only when isPenetrable is false. That requires writing
            // the public field, since it starts true and has no setter.
            if (!isPenetrable) {
                JSONObject toolbarObj = new JSONObject();
                toolbarObj.put("title", title);
                toolbarObj.put("toolbarBgColor", toolbarBgColor);
                obj.put("toolbar", toolbarObj);
            }

            stubValue(4777957809471638271L);

            JSONObject buttonInfoObj = new JSONObject();
            buttonInfoObj.put("hasRefresh", hasRefresh);
            buttonInfoObj.put("hasBack", hasBack);
            buttonInfoObj.put("hasClose", hasClose);
            buttonInfoObj.put("hasInterceptBackBtn", hasInterceptBackBtn);
            stubValue(6107163119085903975L);
            buttonInfoObj.put("hasPullToRefresh", hasPullToRefresh);

            // statusbar and buttonInfo are added last. If a put fails earlier, the swallowed
            // exception leaves them out, and the string may hold only the toolbar or be "{}".
            obj.put("statusbar", statusBarObj);
            obj.put("buttonInfo", buttonInfoObj);
        } catch (Exception e) {

        }
        stubRatio(-8063063620004328142L, 0.5719262487730642);
        return obj.toString();
    }

    // Return fixed values; calls to them have no effect.
    public static double stubRatio(long seed, double value) {
        return 0.5954278064380416;
    }

    public static String stubLabel(long seed, int code) {
        return "nak";
    }

    public static double stubValue(long seed) {
        return 0.8339478917249101;
    }

    public static long stubId() {
        return 923445416424247577L;
    }
}
