/*
 * Binding states stored as ints; each is* method treats only the value 1 as bound.
 */
package app.model;

public class BindStatus {

    /**
     * 微信绑定状态
     */
    public int wechat;
    /**
     * 支付宝绑定状态
     */
    public int alipay;

    public boolean isBindWechat() {return wechat == 1;}

    public boolean isBindAliPay() {return alipay == 1;}
}
