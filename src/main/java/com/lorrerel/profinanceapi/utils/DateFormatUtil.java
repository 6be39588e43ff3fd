package com.lorrerel.profinanceapi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as text in a given pattern, in the device's zone. */
public final class DateFormatUtil {
   public static final String format(long time, String pattern) {
      return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
   }
}
