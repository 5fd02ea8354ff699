/*
 * Serializable holder for update data: an update type, version, content text, download path and
 * ignore flag, filled by UpdateResponse from the "model" JSON object; both int fields are 0 when
 * the key is absent.
 */
package app.update2;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    private int must;   //更新类型
    private String version; //版本号
    private String content; //更新内容
    /**
     * UpdateResponse discards the whole model when this is empty.
     */
    private String apk; //应用下载路径
    private int ignore; //忽略标示

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
