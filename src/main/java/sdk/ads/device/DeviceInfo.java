package sdk.ads.device;

import android.content.Context;
import android.telephony.SubscriptionManager;

import sdk.ads.oaid.OaidHelper;

/**
 * Device identifiers: the OAID, else the SIM subscription id.
 */
public class DeviceInfo {

    public static String getDeviceId() {
        return OaidHelper.getInstance().getOaid();
    }

    /**
     * Subscription id of the SIM in the slot, -1 when there is none or it can't be read.
     */
    public static int getSubId(Context context, int slot) {
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            android.telephony.SubscriptionInfo info = sm == null ? null : sm.getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? -1 : info.getSubscriptionId();
        } catch (Exception e) {
            return -1;
        }
    }
}
