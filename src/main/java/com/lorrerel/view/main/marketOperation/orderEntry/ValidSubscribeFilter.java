/*
 * Predicate on instrument update events that drops those whose message status is -1, so only the
 * rest can trigger validation in OrderEntryPresenter.
 */
package com.lorrerel.view.main.marketOperation.orderEntry;

import io.reactivex.functions.Predicate;

import com.lorrerel.profinanceapi.models.events.InstrumentUpdateEvent;

final class ValidSubscribeFilter<T> implements Predicate<InstrumentUpdateEvent> {
    public static final ValidSubscribeFilter instance = new ValidSubscribeFilter();

    @Override
    public final boolean test(InstrumentUpdateEvent it) {
        return it.getMessage().getStatus() != -1;
    }
}
