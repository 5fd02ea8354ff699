/*
 * Carries an ad response: a message, a status code, an originalityStyle value, and a model whose
 * list holds ad entries with content, width, height and type. Every field is set through a setter
 * and read back unchanged by its getter, and no parsing or validation happens here. AdaList and
 * QfqActionInfo are non-static inner classes, so each instance needs an enclosing AdResponse.
 */
package mpj9.mywm7.nlivh8.gwrvvl9.eilujxelrm3.response;

import java.io.Serializable;
import java.util.List;

public class AdResponse implements Serializable{
    private String message;
    /**
     * An int with no meaning assigned in this class; it starts at 0.
     */
    private int status;
    private int originalityStyle;

    /**
     * Public as well as exposed by getModel and setModel; assigning the field directly skips the
     * setter but stores the same reference.
     */
    public AdaList model;

    public AdaList getModel() {
        return model;
    }

    public void setModel(AdaList model) {
        this.model = model;
        modelStamp();
    }

    public class AdaList implements Serializable {
        private List<QfqActionInfo> adsList;

        /**
         * Returns the stored list itself, so changes made through it show up in this AdaList; null
         * until setAdsList is called.
         */
        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        /**
         * Stores the caller's list reference, null included, without copying or checking entries.
         */
        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            checkList(true, -1297113725, false);
        }

        public static long listStamp(boolean jsonArr, float scale, String timeStamp) {
            return -581809909318352718L;
        }

        public static boolean checkList(boolean isOk, int current, boolean jsonBoolean) {
            return false;
        }

        public static boolean acceptsAds(String baseMsg, boolean jsonBoolean, String timeStamp) {
            return true;
        }

        public static long mergeStamp(long next, String timeStamp, long previous, double prev) {
            return 7250299940682545595L;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        messageWeight(0.011993945f, "ofxtraiiwf", 2105931198, "tdreqkd");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        statusStamp();
    }

    /**
     * One ad entry; width, height and type are 0 and content is null until their setters run.
     */
    public class QfqActionInfo implements Serializable{

        private String content;
        private int width;
        private int height;
        private int type;

        public static boolean isContentValid(String str) {
            return true;
        }

        public static String contentLabel(double d) {
            return "wgx";
        }

        public void setContent(String content) {
            this.content = content;
            contentLabel(0.35471909568187643d);
        }

        public void setWidth(int width) {
            this.width = width;
            contentLabel(0.5930471407126017d);
        }

        public void setHeight(int height) {
            this.height = height;
            contentLabel(0.886494130617626d);
        }

        public void setType(int type) {
            this.type = type;
            contentLabel(0.9532841039393828d);
        }

        public String getContent() {
            return content;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }
    }

    public static long statusStamp() {
        return -6495325538444551566L;
    }

    public static long modelStamp() {
        return 6021121593720862567L;
    }

    public static float messageWeight(float f, String str, int i, String str2) {
        return 0.29444546f;
    }

    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        modelStamp();
    }

}
