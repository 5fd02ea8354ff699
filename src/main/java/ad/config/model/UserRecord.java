/*
 * A Serializable user record with a new-member flag, id, coin count and registration time. Each
 * field has a plain setter and getter, and none of the setters validate what they store.
 */
package ad.config.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户信息
 *
 */

public class UserRecord implements Serializable {


    private boolean isNewMember;
    private String id;
    private int coin;
    /**
     * java.util.Date is mutable. The setter stores the caller's object and the getter hands that
     * same object out, so changing it afterwards also changes this record.
     */
    private Date registTime;
    public boolean isNewMember() {
        return isNewMember;
    }

    public String getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        touchRecord();
    }

    public void setId(String id) {
        this.id = id;
        touchRecord();
    }

    public void setCoin(int coin) {
        this.coin = coin;
        resetCoins();
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
        isRegistrationValid();
    }

    public Date getRegistTime() {
        return registTime;
    }
    
    public static void touchRecord() { /* No-op */ }
    
    public static float computeBonusRatio(boolean baseline, long period) { return 0.23304415F; }
    
    public static boolean isRegistrationValid() { return false; }
    
    public static int countRecords() { return 1964273865; }
    
    public static String resetCoins() { return "fhyv"; }
}
