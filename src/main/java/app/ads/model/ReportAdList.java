/*
 * Serializable list of ad report entries, each holding task, action, ad, code and class-name
 * strings behind getters and setters. The list itself is created lazily on first read.
 */
package app.ads.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportAdList implements Serializable {

    public List<ReportInfo> adList;

    /**
     * Never returns null. A missing list, including one cleared by setAdList(null), is replaced by
     * a new empty ArrayList that is stored, so items added to the result stay in this object.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        return adList;
    }


    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
    }

    /**
     * Fields are private and start as null, and each setter stores its argument as given with no
     * checks.
     */
    public static class ReportInfo implements Serializable{
        /**
         * 任务id
         */
        private String taskId;
        /**
         * 动作id
         */
        private String actionId;
        /**
         * 广告id
         */
        private String adId;
        /**
         * 代码
         */
        private String code;
        /**
         * 类名
         */
        private String className;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }
}
