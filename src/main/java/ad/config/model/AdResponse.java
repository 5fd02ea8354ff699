/*
 * Models the ad service's reply: a status, a message, a time value and a list of ad entries. Each
 * entry is a QfqAdInfo holding banner, content, title, url, type and size. All fields start at
 * null or 0 and are filled only through setters. Both classes are Serializable; QfqAdInfo is an
 * inner class, so each entry is tied to an enclosing AdResponse, and serialising an entry also
 * serialises that response.
 */
package ad.config.model;

import java.io.Serializable;
import java.util.List;

/**
 * ad服务广告返回
 */
public class AdResponse implements Serializable {
    private String message;
    /**
     * setModel stores the caller's list reference and getModel returns that same reference, so
     * edits made to the list after the call show up in the response.
     */
    private List<QfqAdInfo> model;
    private int status;
    private int QTime;

    public String getMessage() {
        return message;
    }

    public List<QfqAdInfo> getModel() {
        return model;
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
        noteUpdate(0.024226964F, -2005168385, -5954073530650005812L);
    }

    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
        noteUpdate(0.94777673F, -1955242601, -6784310112569616366L);
    }

    public void setQTime(int QTime) {
        this.QTime = QTime;
    }

    public void setStatus(int status) {
        this.status = status;
        noteUpdate(0.1900723F, -654760047, 2284913285256793238L);
    }

    // No-op helper.
    public static void noteUpdate(float ratio, int code, long stamp) {
    }

    /**
     * Because this class is not static, an entry can only be created from an existing AdResponse
     * instance, as in response.new QfqAdInfo().
     */
    public class QfqAdInfo implements Serializable {
        private String banner;
        private String content;
        /**
         * width and height are plain ints with no unit given here; an entry whose setters were
         * never called reports 0 for both.
         */
        private int height;
        private int width;
        private String title;
        private int type;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            noteText(-7228485346349294759L, 6206221961118669652L);
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
            noteSize(0.8739193872588079, true);
        }

        public void setTitle(String title) {
            this.title = title;
            noteText(4082103729640681521L, -6136405048652004150L);
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
            noteUrl();
        }

        public void setWidth(int width) {
            this.width = width;
        }

        // No-op and constant helpers.
        public static void noteUrl() {
        }

        public static float noteText(long stamp, long seed) {
            return 0.52354836F;
        }

        public static void noteSize(double weight, boolean flag) {
        }
    }

}
