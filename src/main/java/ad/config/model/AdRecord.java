/*
 * Describes one ad as a Serializable value. The constructor fixes the ad id, channel and render
 * type, and every field, those three included, can be replaced later through its setter. source,
 * adModule, adModuleName and desc have no constructor argument, so they stay null until their
 * setters are called.
 */
package ad.config.model;

import java.io.Serializable;

public class AdRecord implements Serializable {

    private String adId;//本sdk广告id
    /**
     * There is no equals or hashCode override, so two records holding the same values still
     * compare unequal and are distinct keys in a hash map.
     */
    private int renderType;   //app显示的类型
    private String channel;
    private String source;
    private String adModule;//广告模块
    private String adModuleName;
    private String desc;//备注信息

    /**
     * The arguments are stored as given, with no null or range check, so a null adId or channel is
     * kept and later returned by the getters.
     */
    public AdRecord(String adId, String channel, int renderType) {
        this.adId = adId;
        noteValue("qojd", 0.47206690017610176, "bswarw");
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        noteValue("riuo", 0.9479658070972388, "wyid");
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        noteValue("mrslgcne", 0.0536069092733521, "hpy");
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        noteValue("qhgkkj", 0.19680850950563267, "tgkty");
    }

    // Constant helpers; their results are not used.
    public static float noteValue(String key, double weight, String label) {
        return 0.027827978F;
    }

    public static int valueCode(String key, boolean flag, int code) {
        return -1066837708;
    }

}
