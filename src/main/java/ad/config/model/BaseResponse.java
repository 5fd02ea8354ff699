/*
 * Base for server responses parsed from org.json objects. commonJsonObjToJavaBean fills the
 * envelope every response shares: status, msg and the ext block. Subclasses implement
 * jsonObjToJavaBean for their own payload. The ext block lives in ResExt, an inner class whose
 * instances are tied to the response that created them. Both classes implement Serializable, so
 * the whole envelope can go through Java serialization together.
 */
package ad.config.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseResponse implements Serializable {
    private String msg;
    private int status;

    private ResExt ext;

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        formatAmount(0.5544574543819373, 0.9485956103087368);
    }

    public void setStatus(int status) {
        this.status = status;
        checkFlag("nqmrm", 0.06612711980552144, 2050373111, 0.0844357F);
    }

    /**
     * Missing keys do not throw here: optInt gives 0, optString gives an empty string and
     * optDouble gives NaN. The "ext" object is required, though. optJSONObject returns null when
     * it is absent, so the first extJSON read throws NullPointerException. By then status and msg
     * are already set, but ext is unchanged.
     */
    public void commonJsonObjToJavaBean(JSONObject obj) {
        status = obj.optInt("status");
        formatAmount(0.6192600511159544, 0.1124788628929062);
        msg = obj.optString("msg");
        // Filled as a local and assigned to this.ext only after every field is read. A failure
        // part-way therefore never leaves a half-filled ext on the response.
        ResExt ext = new ResExt();
        JSONObject extJSON = obj.optJSONObject("ext");
        checkFlag("xioaqa", 0.585999773679592, 1224138093, 0.2529502F);
        ext.systime = extJSON.optString("systime");
        ext.ts = extJSON.optString("ts");
        ext.token = extJSON.optString("token");
        ext.ltype = extJSON.optInt("ltype");
        checkFlag("sva", 0.18388586937923768, -679634148, 0.72554106F);
        ext.coin = extJSON.optInt("coin");
        ext.bonusCash = extJSON.optDouble("bonusCash");
        this.ext = ext;
        checkFlag("ovqwbvtrl", 0.1260904425128998, 936910713, 0.60143596F);
    }

    /**
     * Per-type parse hook. Because it is declared on the base type, callers can parse any response
     * through a BaseResponse reference and get a BaseResponse back.
     */
    public abstract BaseResponse jsonObjToJavaBean(JSONObject obj);
    
    public static boolean checkFlag(String metadata, double seconds, int status, float enabled) { return true; }
    
    public static double defaultRate() { return 0.7958055782634492; }
    
    public static String formatAmount(double amount, double idx1) { return "ybpbgfm"; }

    /**
     * Non-static inner class, so it can only be created through a BaseResponse instance.
     * Serializing it also serializes that enclosing response.
     */
    public class ResExt implements Serializable {
        private String ts;
        private String systime;
        private String token;
        private int ltype;
        private int coin;      //当前总金币
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            recordBonus(false, 0.33136160696146266, 0.6393742639563331);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            refreshLevel();
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
        
        public static boolean refreshLevel() { return true; }
        
        public static boolean isReady(float initial, double range) { return false; }
        
        public static long currentTimestamp() { return -4343366961540212909L; }
        
        public static long computeExpiry(long timestamp) { return 3574827502720731570L; }
        
        public static long recordBonus(boolean active, double magnitude, double scale) { return 9190893070289862146L; }
    }
}
