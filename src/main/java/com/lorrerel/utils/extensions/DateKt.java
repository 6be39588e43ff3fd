package com.lorrerel.utils.extensions;

import android.text.format.DateFormat;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ServerApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateKt {
    public static final DateContainer between(Date $this$between, Date date) {
        Intrinsics.checkParameterIsNotNull($this$between, "$this$between");
        Intrinsics.checkParameterIsNotNull(date, "date");
        long diff = $this$between.getTime() - date.getTime();
        long seconds = diff / 1000 % 60;
        long minutes = diff / 60000 % 60;
        long hours = diff / 3600000 % 24;
        long days = diff / 86400000;
        return new DateContainer(days, hours, minutes, seconds);
    }

    // Default-argument entry point: bit 1 of the mask means the locale was omitted.
    public static String formatTime$default(Date $this$formatTime, DateStyle dateStyle, Locale locale, int i, Object obj) {
        if ((i & 2) != 0) {
            locale = null;
        }
        return formatTime($this$formatTime, dateStyle, locale);
    }

    public static final String formatTime(Date $this$formatTime, DateStyle style, Locale locale) {
        Intrinsics.checkParameterIsNotNull($this$formatTime, "$this$formatTime");
        Intrinsics.checkParameterIsNotNull(style, "style");
        if (locale == null) {
            locale = ServerApi.INSTANCE.getSystemLocale();
        }
        String format = java.text.DateFormat.getTimeInstance(style.ordinal(), locale).format($this$formatTime);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.text.DateFormat.get\u2026ystemLocale).format(this)");
        return format;
    }

    // Default-argument entry point: bit 2 of the mask means the locale was omitted.
    public static String formatDateTime$default(Date $this$formatDateTime, DateStyle dateStyle, DateStyle timeStyle, Locale locale, int i, Object obj) {
        if ((i & 4) != 0) {
            locale = null;
        }
        return formatDateTime($this$formatDateTime, dateStyle, timeStyle, locale);
    }

    public static final String formatDateTime(Date $this$formatDateTime, DateStyle dateStyle, DateStyle timeStyle, Locale locale) {
        Intrinsics.checkParameterIsNotNull($this$formatDateTime, "$this$formatDateTime");
        Intrinsics.checkParameterIsNotNull(dateStyle, "dateStyle");
        Intrinsics.checkParameterIsNotNull(timeStyle, "timeStyle");
        return formatDate($this$formatDateTime, dateStyle, locale) + ' ' + formatTime($this$formatDateTime, timeStyle, locale);
    }

    // Default-argument entry point: bit 1 of the mask means the locale was omitted.
    public static String formatDate$default(Date $this$formatDate, DatePattern pattern, Locale locale, int i, Object obj) {
        if ((i & 2) != 0) {
            locale = null;
        }
        return formatDate($this$formatDate, pattern, locale);
    }

    public static final String formatDate(Date $this$formatDate, DatePattern pattern, Locale locale) {
        Intrinsics.checkParameterIsNotNull($this$formatDate, "$this$formatDate");
        Intrinsics.checkParameterIsNotNull(pattern, "pattern");
        if (locale == null) {
            locale = ServerApi.INSTANCE.getSystemLocale();
        }
        String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, pattern.getPattern());
        SimpleDateFormat sdf = new SimpleDateFormat(bestDateTimePattern, locale);
        String format = sdf.format($this$formatDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "sdf.format(this)");
        return format;
    }

    // Default-argument entry point: bit 1 of the mask means the locale was omitted.
    public static String formatDate$default(Date $this$formatDate, DateStyle dateStyle, Locale locale, int i, Object obj) {
        if ((i & 2) != 0) {
            locale = null;
        }
        return formatDate($this$formatDate, dateStyle, locale);
    }

    public static final String formatDate(Date $this$formatDate, DateStyle style, Locale locale) {
        Intrinsics.checkParameterIsNotNull($this$formatDate, "$this$formatDate");
        Intrinsics.checkParameterIsNotNull(style, "style");
        if (locale == null) {
            locale = ServerApi.INSTANCE.getSystemLocale();
        }
        String format = java.text.DateFormat.getDateInstance(style.ordinal(), locale).format($this$formatDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.text.DateFormat.get\u2026ystemLocale).format(this)");
        return format;
    }

    public static final Date nextDay(Date $this$nextDay) {
        Intrinsics.checkParameterIsNotNull($this$nextDay, "$this$nextDay");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime($this$nextDay);
        calendar.add(Calendar.DATE, 1);
        Intrinsics.checkExpressionValueIsNotNull((Object) calendar, "date");
        Date time = calendar.getTime();
        Intrinsics.checkExpressionValueIsNotNull((Object) time, "date.time");
        return time;
    }
}
