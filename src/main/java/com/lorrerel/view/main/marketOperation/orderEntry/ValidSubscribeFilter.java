package com.lorrerel.view.main.marketOperation.orderEntry;

import io.reactivex.functions.Predicate;

import com.lorrerel.profinanceapi.models.messages.SubscribeInstrumentResponseEvent;

/**
 * Drops subscribe responses whose status is -1, so validate runs only for the others.
 */
final class ValidSubscribeFilter<T> implements Predicate<SubscribeInstrumentResponseEvent> {
    public static final ValidSubscribeFilter instance = new ValidSubscribeFilter();

    @Override
    public final boolean test(SubscribeInstrumentResponseEvent it) {
        return it.getSubscribeInfo().getStatus() != -1;
    }
}
