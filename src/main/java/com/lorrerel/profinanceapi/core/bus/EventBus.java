package com.lorrerel.profinanceapi.core.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** Stand-in: the bus on which the library posts its events and the app listens for them by type. */
public final class EventBus {
   public static final EventBus INSTANCE = new EventBus();
   public static final Subject<Object> bus = PublishSubject.create().toSerialized();

   public static final void post(Object event) {
      bus.onNext(event);
   }

   public static final <T> Observable<T> listen(Class<T> eventType) {
      return bus.ofType(eventType);
   }
}
