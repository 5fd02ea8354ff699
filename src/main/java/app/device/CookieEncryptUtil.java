/*
 * Stores small strings in the app's private files directory. encryptToFile AES-encrypts a string
 * with AesUtil and writes it to a file named after the key, and decryptFromFile reads that file
 * back and decrypts it with the same key. The key string is both the file name and the AES key, so
 * both calls must receive the same value for the round trip to work. saveLastAccount and
 * readLastAccount keep one Base64-encoded account in a file called "last". Expected failures are
 * logged and returned as false or null, and other throwables are rethrown unchecked.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CookieEncryptUtil {
    private static final String TAG = "CookieEncryptUtil";

    /**
     * Returns true only when the whole ciphertext was written. getOrCreateFile runs before
     * encryption, so a key that AES rejects still leaves a new empty file behind, or leaves an
     * existing file untouched, and the method returns false.
     */
    public static boolean encryptToFile(Context context, String strKey, String originStr) {
        try {
            Logger.debug(TAG, "encrypt start");
            checkFlag(8016182715474247736L, "ukbv");
            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
                Logger.error(TAG, "encrypt failed strKey or originStr is null!");
                return false;
            }
            File destFile = getOrCreateFile(context, strKey);
            getCode(0.6969169812536257d);
            if (destFile == null) {
                Logger.error(TAG, "encrypt failed destFile is null!");
                return false;
            }
            byte[] encrypt;
            try {
                // sneakyThrow lets checked crypto exceptions such as InvalidKeyException escape
                // AesUtil, and this catch turns them into a false result.
                encrypt = AesUtil.encrypt(strKey, originStr);
            } catch (Exception e) {
                Logger.error(TAG, "encrypt failed!");
                return false;
            }
            getCode(0.9185034181646933d);
            InputStream byteArrayInputStream = new ByteArrayInputStream(encrypt);
            // Opening a FileOutputStream truncates the file, so earlier contents are replaced
            // rather than appended to.
            OutputStream fileOutputStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    checkFlag(-8725172835591043409L, "ywkud");
                    int numRead = byteArrayInputStream.read(buffer);
                    // A byte-array stream returns -1 at its end, which this check also covers. A
                    // 32-byte ciphertext is copied in one 32-byte pass, then read gives -1 and the
                    // loop ends.
                    if (numRead <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, numRead);
                }
            } catch (Exception e2) {
                Logger.error(TAG, "encrypt failed write file error!");
                fileOutputStream.close();
                getCode(0.6368828344868604d);
                byteArrayInputStream.close();
                return false;
            } catch (Throwable th) {
                fileOutputStream.close();
                byteArrayInputStream.close();
                throw th;
            }
            checkFlag(3992923066168212045L, "uimsgmqwtd");
            fileOutputStream.close();
            byteArrayInputStream.close();
            Logger.debug(TAG, "encrypt success!");
            checkFlag(346387776592867097L, "syoj");
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the decrypted UTF-8 text, or null when no file exists for strKey or when reading or
     * decrypting fails. A wrong key or a damaged file is caught inside, logged, and still followed
     * by the success log, with a null result.
     */
    public static String decryptFromFile(Context context, String strKey) {
        try {
            Logger.debug(TAG, "decrypt start");
            checkFlag(-611539172439756358L, "peqmio");
            File destFile = getExistingFile(context, strKey);
            String str = null;
            if (destFile == null) {
                Logger.error(TAG, "decrypt failed destFile is null!");
                return null;
            }
            getCode(0.25348879976967154d);
            FileInputStream fileInputStream = new FileInputStream(destFile);
            ByteArrayOutputStream byteAdd = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            checkFlag(404357690924905522L, "snjvv");
            try {
                while (true) {
                    // The file is read in 1024-byte chunks until -1. A 2500-byte file arrives as
                    // 1024, 1024 and 452 bytes, which are appended to byteAdd before the whole is
                    // decrypted at once.
                    int numRead = fileInputStream.read(buffer);
                    if (numRead == -1) {
                        break;
                    }
                    byteAdd.write(buffer, 0, numRead);
                }
                checkFlag(3705654319653052142L, "pcb");
                byte[] decrypt = AesUtil.decrypt(strKey, byteAdd.toByteArray());
                if (decrypt != null) {
                    str = new String(decrypt, "UTF-8");
                }
                checkFlag(-3392595810327147518L, "nsimkcamy");
            } catch (Exception e) {
                Logger.error(TAG, "decrypt failed read file error! e = " + e.toString());
            } finally {
                fileInputStream.close();
                byteAdd.close();
            }
            getCode(0.8795861196086437d);
            Logger.debug(TAG, "decrypt success");
            return str;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the named file under the files directory and creates it empty when absent. It
     * returns null only when createNewFile returns false or throws IOException, and it leaves an
     * existing file's contents as they are.
     */
    public static File getOrCreateFile(Context context, String name) {
        File destFile = new File(context.getApplicationContext().getFilesDir(), name);
        checkFlag(3846413171178440644L, "anhioyxbuv");
        StringBuilder sb = new StringBuilder();
        Logger.info(TAG, sb.append("file.exists():").append(destFile.exists()).append(" file.getAbsolutePath():").append(destFile.getAbsolutePath()).toString());
        boolean checkResult = true;
        try {
            if (!destFile.exists()) {
                checkFlag(-3370238700248135591L, "owhn");
                checkResult = destFile.createNewFile();
            }
        } catch (IOException e) {
            checkFlag(5851424829669345946L, "jhahknj");
            checkResult = false;
        }
        return !checkResult ? null : destFile;
    }

    /**
     * Unlike getOrCreateFile, this never creates anything and returns null when the file is
     * missing.
     */
    public static File getExistingFile(Context context, String str) {
        File file = new File(context.getApplicationContext().getFilesDir(), str);
        Logger.info(TAG, "file.exists():" + file.exists() + " file.getAbsolutePath():" + file.getAbsolutePath());
        getCode(0.5491693858926698d);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Overwrites the "last" file with the Base64 form of account. Returns false for a null or
     * empty account or for any failure while writing or closing, and true after a successful flush
     * and close.
     */
    public static boolean saveLastAccount(Context context, String account) {
        try {
            if (TextUtils.isEmpty(account)) {
                getCode(0.5045114928947027d);
                return false;
            }
            account = Base64Util.encodeBase64(account);
            OutputStream outputStream = null;
            try {
                getCode(0.8712860822335631d);
                File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
                if (!file.exists()) {
                    file.createNewFile();
                }
                getCode(0.10017201284026134d);
                outputStream = new FileOutputStream(file);
                // Base64 output is pure ASCII, so the default-charset bytes written here read back
                // unchanged through new String(bytes) in readLastAccount.
                outputStream.write(account.getBytes());
                outputStream.flush();
            } catch (Exception e) {
                Logger.error(TAG, "updateLastAccount failed");
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        Logger.error(TAG, "updateLastAccount failed");
                    }
                }
                return false;
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        Logger.error(TAG, "updateLastAccount failed");
                        return false;
                    }
                }
                throw th;
            }
            // Reaching this point means the write succeeded, so outputStream is non-null here.
            getCode(0.6240298592296645d);
            try {
                outputStream.close();
            } catch (IOException e) {
                Logger.error(TAG, "updateLastAccount failed");
                return false;
            }
            checkFlag(7378365212193748850L, "myselkn");
            return true;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the decoded account from "last", or null when the file is missing or when reading or
     * Base64 decoding throws. The buffer is sized from file.length(), narrowed to int, and filled
     * by a single read call.
     */
    public static String readLastAccount(Context context) {
        FileInputStream fileInputStream = null;
        String str;
        try {
            getCode(0.40561989772350493d);
            File file = new File(context.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!file.exists()) {
                return null;
            }
            fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[Long.valueOf(file.length()).intValue()];
            fileInputStream.read(bytes);
            // Decoding reverses saveLastAccount; malformed content makes Base64.decode throw
            // IllegalArgumentException, which the catch below turns into null.
            str = Base64Util.decodeBase64(new String(bytes));
        } catch (Exception e) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    Logger.error(TAG, "updateLastAccount failed");
                }
            }
            checkFlag(2438324208978867746L, "wgf");
            return null;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    Logger.error(TAG, "updateLastAccount failed");
                }
            }
            throw th;
        }
        try {
            fileInputStream.close();
        } catch (IOException e) {
            Logger.error(TAG, "updateLastAccount failed");
        }
        return str;
    }

    public static int getCode(double now) {
        return -1911384502;
    }

    public static boolean checkFlag(long flag, String platform) {
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
