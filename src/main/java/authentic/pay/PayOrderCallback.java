/*
 * Handles command 50203 by turning its params into a PayOrder and handing it to
 * SdkManager.startPay. isPreRun is not checked, so every handle call starts a pay.
 */
package authentic.pay;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.account.SdkManager;
import app.callback2.BaseCommand;
import app.device.Logger;
import app.push.PayOrder;

public class PayOrderCallback extends BaseCommand {

	public PayOrderCallback() {
		super(50203);
	}

	@Override
	public void handle(Context context,boolean isPreRun) {
		// 生成订单信息
		PayOrder order = buildOrderInfo();
		SdkManager.getInstance().startPay(order); //执行支付
	}

	/**
	 * Returns null unless resultCode is exactly "0"; a missing code also fails TextUtils.equals.
	 * handle passes that null to startPay unchanged.
	 */
	public final PayOrder buildOrderInfo() {
		String retCode = getParam("resultCode"); // 判断订单接口返回的结果
		Logger.e("authentic.UnionRemotePayGameOrderInfoCallback", "createPayInfo retCode = " + retCode);
		if (!TextUtils.equals(retCode, "0")) { 
			return null;// 返回码不为0，则直接返回
		}
		// 解析
		PayOrder.Builder builder = new PayOrder.Builder();
		builder.setAppId(getParam("appId"));
		builder.setCpOrderNumber(getParam("cpOrderNumber"));
		builder.setProductName(getParam("productName"));
		builder.setProductDesc(getParam("productDesc"));
		builder.setOrderAmount(getParam("orderAmount"));
		builder.setSignature(getParam("vivoSignature"));
		builder.setExtUid(getParam("extuid"));
		builder.setNotifyUrl(getParam("notifyUrl"));
		builder.setExpireTime(getParam("expireTime"));
		builder.addParam("subPkgName", "com.example.gamecenter");
		builder.addParam("payOperationType", getParam("payOperationType"));
		builder.setExtInfo(getParam("extInfo"));
		return builder.build();
	}
}
