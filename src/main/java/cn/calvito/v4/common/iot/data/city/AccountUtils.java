package cn.calvito.v4.common.iot.data.city;

import java.util.regex.Pattern;

/**
 * Whether an account name is a phone number (digits, optionally with a leading "+" or a country
 * code and "-") or an e-mail address.
 */
public final class AccountUtils {
    private static final Pattern PHONE = Pattern.compile("^(\\+?\\d{1,4}-)?\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private AccountUtils() {
    }

    public static boolean isValidAccount(String account) {
        if (account == null) {
            return false;
        }
        String trimmed = account.trim();
        return PHONE.matcher(trimmed).matches() || EMAIL.matcher(trimmed).matches();
    }
}
