/*
 * Checks DateKt helpers: splitting an interval into days, hours, minutes and seconds, month names
 * in a given or default locale, and the next calendar day.
 */
package com.lorrerel.utils.extensions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateKtTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void betweenKeepsDaysPastThirty() {
        Date from = new Date(0);
        // 45 days, 3 hours and 2 minutes in milliseconds plus 1000 ms; between(later, earlier)
        // must give 45 days, not a value wrapped at 30.
        Date to = new Date(((45L * 24 + 3) * 60 + 2) * 60000 + 1000);
        assertEquals(new DateContainer(45, 3, 2, 1), DateKt.between(to, from));
    }

    @Test
    public void formatDateUsesTheGivenLocale() {
        // English default, so a null locale gives "January".
        Locale.setDefault(Locale.ENGLISH);
        Date date = new GregorianCalendar(2021, 0, 15).getTime();
        assertEquals("janvier", DateKt.formatDate(date, new DatePattern("MMMM"), Locale.FRENCH));
        assertEquals("January", DateKt.formatDate(date, new DatePattern("MMMM"), null));
        // Midnight on the 15th plus one day is midnight on the 16th.
        assertEquals(new GregorianCalendar(2021, 0, 16).getTime(), DateKt.nextDay(date));
    }
}
