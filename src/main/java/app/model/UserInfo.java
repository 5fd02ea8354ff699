/*
 * Account snapshot made only of private fields, each with a plain getter and setter and no checks
 * or derived values.
 */
package app.model;

public class UserInfo {

    /**
     * cash is kept as a double and coin as an int; nothing here converts one into the other.
     */
    private double cash;

    private String ts;

    private String token;

    /**
     * today is a long and systime is a String; the class neither parses nor compares them.
     */
    private long today;

    private int ltype;

    private String uid;

    private String systime;

    private int coin;

    private String sc;

    public double getCash() {return cash;}

    public String getTs() {return ts;}

    public String getToken() {return token;}

    public long getToday() {return today;}

    public int getLtype() {return ltype;}

    public String getUid() {return uid;}

    public String getSystime() {return systime;}

    public int getCoin() {return coin;}

    public String getSc() {return sc;}

    public void setCash(double cash) {this.cash = cash;}

    public void setTs(String ts) {this.ts = ts;}

    public void setToken(String token) {this.token = token;}

    public void setToday(long today) {this.today = today;}

    public void setLtype(int ltype) {this.ltype = ltype;}

    public void setUid(String uid) {this.uid = uid;}

    public void setSystime(String systime) {this.systime = systime;}

    public void setCoin(int coin) {this.coin = coin;}

    public void setSc(String sc) {this.sc = sc;}
}
