package app.zenvario;

import java.util.HashMap;

/**
 * Logged-in account per game package, kept for the life of the process.
 */
public class AccountManager {
    public static final AccountManager instance = new AccountManager();
    public final HashMap<String, AccountInfo> accounts = new HashMap<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public synchronized void updateAccount(String packageName, AccountInfo accountInfo, String extra) {
        accounts.put(packageName, accountInfo);
    }

    public synchronized AccountInfo getAccountInfo(String packageName) {
        return accounts.get(packageName);
    }
}
