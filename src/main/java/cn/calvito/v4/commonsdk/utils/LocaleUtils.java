/*
 * Applies the locale stored in preferences to both the application and a given activity.
 * applyLocale reads the KEY_LOCALE string and picks either the system locale or a language$country
 * pair. updateLocale then rewrites each context's resource configuration, unless its language and
 * country already match.
 */
package cn.calvito.v4.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.util.Locale;

public class LocaleUtils {

  static void applyLocale(@NonNull Activity activity) {
    String locale = Utils2.getSpUtils().getString("KEY_LOCALE");
    // When nothing is stored, the current locale is left as it is.
    if (TextUtils.isEmpty(locale)) {
      return;
    }
    if ("VALUE_FOLLOW_SYSTEM".equals(locale)) {
      Locale sysLocale = Resources.getSystem().getConfiguration().locale;
      updateLocale(Utils2.getApp(), sysLocale);
      updateLocale(activity, sysLocale);
      return;
    }
    // The $ is escaped because split takes a regex. "en$US" gives "en" and "US", while "en" or
    // "zh$CN$x" fail the length check and change nothing.
    String[] split = locale.split("\\$");
    if (split.length != 2) {
      String message = "The string of " + locale + " is not in the correct format.";
      return;
    }
    Locale sysLocale = new Locale(split[0], split[1]);
    updateLocale(Utils2.getApp(), sysLocale);
    updateLocale(activity, sysLocale);
  }

  private static void updateLocale(Context context, Locale locale) {
    Resources resources = context.getResources();
    Configuration conf = resources.getConfiguration();
    Locale contextLocale = conf.locale;
    if (isEqualSequence(contextLocale.getLanguage(), locale.getLanguage())
        && isEqualSequence(contextLocale.getCountry(), locale.getCountry())) {
      return;
    }
    DisplayMetrics dm = resources.getDisplayMetrics();
    // API 17 and up use setLocale. updateConfiguration then runs on both paths so the existing
    // Resources take the change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      conf.setLocale(locale);
      context.createConfigurationContext(conf);
    } else {
      conf.locale = locale;
    }
    resources.updateConfiguration(conf, dm);
  }

  /**
   * Compares by content: the same reference counts as equal and one null as unequal. Lengths are
   * checked next, then String.equals or char by char.
   */
  private static boolean isEqualSequence(CharSequence a, CharSequence b) {
    if (a == b) return true;
    if (a == null || b == null) return false;
    int length = a.length();
    if (length != b.length()) return false;
    if (a instanceof String && b instanceof String) {
      return a.equals(b);
    }
    for (int i = 0; i < length; i++) {
      if (a.charAt(i) != b.charAt(i)) return false;
    }
    return true;
  }
}
