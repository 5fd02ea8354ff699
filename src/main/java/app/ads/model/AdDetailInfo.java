/*
 * Builds an ad detail model from a JSON object by reading four optional nested objects
 * (accountInfo, adConfig, textInfo, icon) into matching static holder classes. A holder is created
 * only when its key maps to a JSON object, so a missing or non-object value leaves that field
 * unchanged, which is null on a fresh instance. Keys missing inside a nested object leave the
 * holder's defaults in place.
 */
package app.ads.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AdDetailInfo implements Serializable {

	public AccountInfo accountInfo;
	public AdConfig adConfig;
	public Icon icon;
	public TextInfo textInfo;

	/**
	 * Call this on a fresh instance. Fields whose keys are missing are not reset, so a reused
	 * object keeps values from an earlier parse.
	 */
	public void jsonToObject(JSONObject json) {
		if (json.has("accountInfo")) {
			JSONObject accountInfoObj = json.optJSONObject("accountInfo");
			if (accountInfoObj != null) {
				accountInfo = new AccountInfo();
				if (accountInfoObj.has("visible")) {
					accountInfo.visible = accountInfoObj.optInt("visible");
				}
				if (accountInfoObj.has("accountDesc")) {
					accountInfo.accountDesc = accountInfoObj.optString("accountDesc");
				}
			}
		}

		if (json.has("adConfig")) {
			JSONObject adConfigObj = json.optJSONObject("adConfig");
			if (adConfigObj != null) {
				adConfig = new AdConfig();
				if (adConfigObj.has("time")) {
					adConfig.time = adConfigObj.optInt("time");
				}
				if (adConfigObj.has("adCode")) {
					adConfig.adCode = adConfigObj.optString("adCode");
				}
				if (adConfigObj.has("adType")) {
					adConfig.adType = adConfigObj.optInt("adType");
				}
			}
		}

		if (json.has("textInfo")) {
			JSONObject textInfoObj = json.optJSONObject("textInfo");
			if (textInfoObj != null) {
				textInfo = new TextInfo();
				if (textInfoObj.has("preDesc")) {
					textInfo.preDesc = textInfoObj.optString("preDesc");
				}
				if (textInfoObj.has("number")) {
					textInfo.number = textInfoObj.optInt("number");
				}
				if (textInfoObj.has("unit")) {
					textInfo.unit = textInfoObj.optString("unit");
				}
			}
		}

		if (json.has("icon")) {
			JSONObject iconObj = json.optJSONObject("icon");
			// Unlike the other nested objects, an Icon holder is made only when iconUrl is
			// present, so icon stays null for an empty icon object.
			if (iconObj != null && iconObj.has("iconUrl")) {
				icon = new Icon();
				icon.iconUrl = iconObj.optString("iconUrl");
			}
		}
	}

	/**
	 * preDesc and unit start as empty strings, so they stay non-null when textInfo arrives without
	 * those keys.
	 */
	public static class TextInfo implements Serializable {
		/**
		 * 前置文字
		 */
		public String preDesc = "";
		/**
		 * 数字
		 */
		public int number;
		/**
		 * 单位
		 */
		public String unit = "";
	}

	public static class AccountInfo implements Serializable {
		/**
		 * 是否显示
		 */
		public int visible;
		/**
		 * 账户描述
		 */
		public String accountDesc;
	}

	public static class AdConfig implements Serializable {
		/**
		 * 时间
		 */
		public int time;
		/**
		 * 广告位代码
		 */
		public String adCode;
		/**
		 * 广告类型
		 */
		public int adType;
	}

	public static class Icon implements Serializable {
		public String iconUrl;
	}
}
