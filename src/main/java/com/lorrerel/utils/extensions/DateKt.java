package com.lorrerel.utils.extensions;

import android.text.format.DateFormat;

import c.Metadata;
import c.g.b.Intrinsics;

import com.lorrerel.profinanceapi.ServerApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Metadata(a = {1, 1, 15}, b = "\0(\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0002\u001a\u001e\u0010\u0004\u001a\u00020\u0005*\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u00072\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u001a\u001e\u0010\u0004\u001a\u00020\u0005*\u00020\u00022\u0006\u0010\n\u001a\u00020\u000b2\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u001a&\u0010\f\u001a\u00020\u0005*\u00020\u00022\u0006\u0010\r\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000b2\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u001a\u001e\u0010\u000f\u001a\u00020\u0005*\u00020\u00022\u0006\u0010\n\u001a\u00020\u000b2\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\t\u001a\n\u0010\u0010\u001a\u00020\u0002*\u00020\u0002\u00a8\u0006\u0011", c = {"between", "Lcom/lorrerel/utils/extension/DateContainer;", "Ljava/util/Date;", "date", "formatDate", "", "pattern", "Lcom/lorrerel/utils/extension/DatePattern;", "locale", "Ljava/util/Locale;", "style", "Lcom/lorrerel/utils/extension/DateStyle;", "formatDateTime", "dateStyle", "timeStyle", "formatTime", "nextDay", "app_ClientRelease"})
public final class DateKt {
    public static final DateContainer between(Date $this$between, Date date) {
        Intrinsics.b($this$between, "$this$between");
        Intrinsics.b(date, "date");
        long diff = $this$between.getTime() - date.getTime();
        long seconds = diff / 1000 % 60;
        long minutes = diff / 60000 % 60;
        long hours = diff / 3600000 % 24;
        // Days wrap around every 30 days
        long days = diff / 86400000 % 30;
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
        Intrinsics.b($this$formatTime, "$this$formatTime");
        Intrinsics.b(style, "style");
        if (locale == null) {
            locale = ServerApi.Companion.getInstance().getSystemLocale();
        }
        String format = java.text.DateFormat.getTimeInstance(style.ordinal(), locale).format($this$formatTime);
        Intrinsics.a((Object) format, "java.text.DateFormat.get\u2026ystemLocale).format(this)");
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
        Intrinsics.b($this$formatDateTime, "$this$formatDateTime");
        Intrinsics.b(dateStyle, "dateStyle");
        Intrinsics.b(timeStyle, "timeStyle");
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
        Intrinsics.b($this$formatDate, "$this$formatDate");
        Intrinsics.b(pattern, "pattern");
        if (locale == null) {
            locale = ServerApi.Companion.getInstance().getSystemLocale();
        }
        String bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, pattern.getPattern());
        SimpleDateFormat sdf = new SimpleDateFormat(bestDateTimePattern, ServerApi.Companion.getInstance().getSystemLocale());
        String format = sdf.format($this$formatDate);
        Intrinsics.a((Object) format, "sdf.format(this)");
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
        Intrinsics.b($this$formatDate, "$this$formatDate");
        Intrinsics.b(style, "style");
        if (locale == null) {
            locale = ServerApi.Companion.getInstance().getSystemLocale();
        }
        String format = java.text.DateFormat.getDateInstance(style.ordinal(), locale).format($this$formatDate);
        Intrinsics.a((Object) format, "java.text.DateFormat.get\u2026ystemLocale).format(this)");
        return format;
    }

    public static final Date nextDay(Date $this$nextDay) {
        Intrinsics.b($this$nextDay, "$this$nextDay");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime($this$nextDay);
        calendar.add(5, 1);
        Intrinsics.a((Object) calendar, "date");
        Date time = calendar.getTime();
        Intrinsics.a((Object) time, "date.time");
        return time;
    }
}
