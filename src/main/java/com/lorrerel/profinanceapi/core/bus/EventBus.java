/*
 * Carries events from any thread to subscribers by type: post pushes every event into one shared
 * subject, and observe filters that stream to instances of the given class.
 */
package com.lorrerel.profinanceapi.core.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The library's events to the app. */
public final class EventBus {
    /**
     * Serialized so that concurrent posts reach subscribers one at a time; a publish subject
     * replays nothing, so subscribers see only events posted after they subscribe.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public final void post(Object event) {
        this.subject.onNext(event);
    }

    public final <T> Observable<T> observe(Class<T> type) {
        return this.subject.ofType(type);
    }

    /** The lookup's name for observe. */
    public final <T> Observable<T> toObservable(Class<T> type) {
        return observe(type);
    }
}
