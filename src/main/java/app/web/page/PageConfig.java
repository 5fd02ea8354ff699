/*
 * Mutable set of page display options, built with chainable setters. toString renders them as
 * nested JSON with statusbar and buttonInfo sections, plus a toolbar section for pages that are
 * not penetrable. url, backIconUrl and pageClass are carried but never written into that JSON.
 */
package app.web.page;

import org.json.JSONObject;

public class PageConfig {

    public boolean hasRefresh = true;

    public boolean hasBack = true;

    public boolean hasClose = false;


    public boolean hasInterceptBackBtn = false;


    public boolean hasPullToRefresh = true;

    public String url;

    public String statusbarColor;

    /**
     * Defaults to true, so the toolbar section is left out of the JSON unless this is cleared.
     */
    public boolean penetrable = true;

    public String backIconUrl;

    public String title;

    public String toolbarBgColor;

    /**
     * Stays null unless assigned directly, since no setter exists for it.
     */
    public Class pageClass = null;

    public PageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public PageConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public PageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    public Class getPageClass() {
        return pageClass;
    }

    public String getBackIconUrl() {
        return backIconUrl;
    }

    public PageConfig setBackIconUrl(String backIconUrl) {
        this.backIconUrl = backIconUrl;
        return this;
    }

    public PageConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", penetrable);
            // JSONObject.put with a null value removes the key, so an unset color is absent from
            // the JSON rather than null.
            statusbar.put("statusbarColor", statusbarColor);
            // 非透明窗口时才带标题栏
            if (!penetrable) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", title);
                toolbar.put("toolbarBgColor", toolbarBgColor);
                jsonObject.put("toolbar", toolbar);
            }
            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", hasRefresh);
            buttonInfo.put("hasBack", hasBack);
            buttonInfo.put("hasClose", hasClose);
            buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
            jsonObject.put("statusbar", statusbar);
            jsonObject.put("buttonInfo", buttonInfo);
        } catch (Exception e) {
        }
        // If a put throws, the exception is swallowed and whatever was already added is still
        // serialized.
        return jsonObject.toString();
    }
}
