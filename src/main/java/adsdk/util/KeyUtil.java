package adsdk.util;

import ad.dispatch.RequestSigner;

/**
 * Listener keys: a popup is keyed by the md5 of its code or url.
 */
public class KeyUtil {
    public static String keyOf(String value) {
        return RequestSigner.md5(value);
    }
}
