/*
 * Predicate for the order-entry quote stream that lets through only quote events at level 1, so
 * other quote levels never trigger validation.
 */
package com.lorrerel.view.main.marketOperation.orderEntry;

import io.reactivex.functions.Predicate;

import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.messages.QuoteEvent;

final class QuoteLevel1Filter<T> implements Predicate<QuoteEvent> {
    public static final QuoteLevel1Filter instance = new QuoteLevel1Filter();

    @Override
    public final boolean test(QuoteEvent quoteEvent) {
        return quoteEvent.getLevel() == SubscribeLevel.QUOTE_LEVEL1;
    }
}
