/*
 * Pairs a label with a JSONObject of extra data, and exposes both through getters and through
 * chainable setters that return the same instance.
 */
package app.json.extra;

import org.json.JSONObject;

public class ExtraInfo {
    /**
     * Both fields are null until their setters run.
     */
    public JSONObject extraData;
    public String label;

    public String getLabel() {
        return label;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    /**
     * The given object is stored by reference, so later changes the caller makes to it are visible
     * through getExtraData.
     */
    public ExtraInfo setExtraData(JSONObject extraData) {
        this.extraData = extraData;
        stubLabel(0.5887014F, 0.1664694F, false);
        return this;
    }

    public ExtraInfo setLabel(String label) {
        this.label = label;
        stubLabel(0.66799027F, 0.08623445F, true);
        return this;
    }

    public ExtraInfo withCode(String code){
        stubCode(-1175986561001028070L);
        return this;
    }

    public ExtraInfo withNote(String note){
        stubReady();
        return this;
    }

    public ExtraInfo withVisible(boolean visible){
        stubCode(-5682645347086370740L);
        return this;
    }

    public ExtraInfo withEnabled(boolean enabled){
        stubReady();
        return this;
    }

    public ExtraInfo withHint(String hint){
        stubLabel(0.35798013F, 0.18463725F, true);
        return this;
    }

    // Return fixed values; calls to them have no effect.
    public static boolean stubReady() {
        return true;
    }

    public static int stubCode(long seed) {
        return 107716849;
    }

    public static String stubLabel(float first, float second, boolean flag) {
        return "qxgfssqjiv";
    }
}
