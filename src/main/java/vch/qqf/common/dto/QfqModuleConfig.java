package vch.qqf.common.dto;

import java.util.Map;

/**
 * One bottom-tab entry of the navigation config, read from its JSON.
 */
public class QfqModuleConfig {
    public String name;
    public String title;
    public String url;
    public int action;
    public Map<String, Object> ext;
    public boolean isDarkTheme;
    public boolean isProtruding;
    public boolean useIconTint;
    public String normalImg;
    public String selectedImg;
    public String normalColor;
    public String selectedColor;
    public int supportPreloading = -1;
    public transient int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAction() {
        return action;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public boolean isDarkTheme() {
        return isDarkTheme;
    }

    public boolean isProtruding() {
        return isProtruding;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        return supportPreloading == 1;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
