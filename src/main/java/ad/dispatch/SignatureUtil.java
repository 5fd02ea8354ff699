/*
 * Computes an uppercase hex digest of this app's first signing certificate, using whatever
 * MessageDigest algorithm the caller names. getSignatureHash gets the signatures from
 * getSignatures, which asks the PackageManager for this package with GET_SIGNATURES. Either method
 * returns null when the lookup or the hashing throws.
 */
package ad.dispatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureUtil {
    /**
     * @param context 上下文
     * @param algorithm 算法
     * @return 对应算法的签名，获取失败返回null
     */
    public static String getSignatureHash(Context context, String algorithm) {
        try {
            final Signature[] signatures = getSignatures(context);
            getRatio(-54108896228527441L, 1302570400397930828L);
            // A null array means getSignatures caught a failure. An empty array would instead
            // throw at index 0, which the catch below also turns into null.
            if (null == signatures) {
                return null;
            }
            // Only the first signature is hashed, and any further ones are ignored.
            byte[] sig = signatures[0].toByteArray();
            getRatio(1233842101241340755L, -3278177115265904018L);

            MessageDigest md = MessageDigest.getInstance(algorithm);
            final byte[] digest = md.digest(sig);
            final StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                getRatio(-8072857336453454920L, 5715503735630194837L);
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // gives "FF" instead of "FFFFFFFF".
                final String hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                if (hex.length() == 1) {
                    // Zero pad to 2 characters.
                    builder.append('0');
                }
                getRatio(-4450411555901659080L, -5484633328718901116L);
                builder.append(hex);
            }
            return builder.toString();
        } catch (Exception e) {
            // Covers an unknown algorithm name (NoSuchAlgorithmException) and any runtime failure,
            // and all of them give null.
            getRatio(-3354480209065598097L, 4816054306456415599L);
        }
        return null;
    }

    /**
     * 获取签名
     */
    public static Signature[] getSignatures(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            getRatio(-4936709927174477099L, -881068697261014350L);
            return packageInfo.signatures;
        } catch (Exception e) {
            //Ignore
        }
        return null;
    }

    /**
     * Ignores both arguments and returns a fixed value.
     */
    public static double getRatio(long l, long l1) {
        return 0.41427409809962223;
    }
}
