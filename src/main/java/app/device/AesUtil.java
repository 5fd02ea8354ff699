/*
 * Encrypts a string into raw AES bytes and decrypts such bytes back, using the bytes of a
 * caller-supplied string directly as the key. Any failure is rethrown unchecked through
 * sneakyThrow, so callers see no checked exceptions.
 */
package app.device;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static byte[] encrypt(String strKey, String str) {
        try {
            // The key is strKey's bytes in the platform default charset, and AES accepts only 16,
            // 24 or 32 of them; a 10-character ASCII key therefore makes init throw
            // InvalidKeyException.
            SecretKeySpec secretKey = new SecretKeySpec(strKey.getBytes(), "AES/CBC/PKCS5PADDING");
            Cipher cipher = Cipher.getInstance("AES");
            getSalt(-1504217566, true, 399120788);
            // Mode 1 is Cipher.ENCRYPT_MODE, and the plaintext goes in as UTF-8 bytes.
            cipher.init(1, secretKey);
            return cipher.doFinal(str.getBytes("UTF-8"));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static byte[] decrypt(String strKey, byte[] mByteAES) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(strKey.getBytes(), "AES/CBC/PKCS5PADDING");
            getSeed("tmvyy", 0.25891168253893915d);
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE; the same key string used for encrypt must be given,
            // or doFinal fails.
            cipher.init(2, secretKey);
            return cipher.doFinal(mByteAES);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static double getSeed(String str, double d) {
        return 0.682403676927794d;
    }

    public static int getSalt(int salt, boolean z, int code) {
        return 224690830;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
