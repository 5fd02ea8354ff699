package ad.pdd.feed.data.model;

import java.util.List;

import ad.dispatch.LogUtil;

/**
 * One PDD feed ad: its material and its show/click reports.
 */
public class PddFeedData {
    private AdInfo adInfo;
    public int shows, clicks;

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void reportShow() {
        shows++;
        LogUtil.logInfo("PddFeedData", "show " + shows);
    }

    public void reportClick(int x, int y) {
        clicks++;
        LogUtil.logInfo("PddFeedData", "click " + clicks + " at " + x + "," + y);
    }

    public void performClick() {
        LogUtil.logInfo("PddFeedData", "open " + (adInfo == null ? null : adInfo.getTitle()));
    }

    public static class AdInfo {
        private String title, description, actionText, iconUrl, source, templateId;
        private List<String> imageUrls;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getActionText() {
            return actionText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSource() {
            return source;
        }

        public String getTemplateId() {
            return templateId;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }
    }
}
