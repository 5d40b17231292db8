package cn.calvito.v4.smart.util;

/**
 * An account as shown to the user: a phone number without its country code ("86-138..." shows as
 * "138..."); an e-mail address as it is.
 */
public final class LoginNameFormatter {
    private LoginNameFormatter() {
    }

    public static String format(String account) {
        if (account == null) {
            return "";
        }
        int dash = account.indexOf('-');
        if (!account.contains("@") && dash > 0 && account.substring(0, dash).matches("\\+?\\d{1,4}")) {
            return account.substring(dash + 1);
        }
        return account;
    }
}
