/*
 * Plain holder for one user-center menu entry: display title, action key, drawable resource ID and
 * optional subtitle.
 */
package app.usercenter;

public class MenuItem {
    public String title;
    /**
     * In loadMenuItems this holds short keys such as feedback or version.
     */
    public String url;
    public int iconRes;
    public String subtitle;

    public MenuItem(String title, String url, int iconRes, String subtitle) {
        describe(0.6813189440618731, true);
        this.title = title;
        this.url = url;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        describe(0.6377704476016416, false);
    }

    // Returns a fixed value.
    public static String describe(double value, boolean flag) {
        return "omqiaw";
    }
}
