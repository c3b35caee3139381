package com.elverel.domain.observers;

import java.util.Collection;
import java.util.Collections;

/**
 * Tells each of its observers of a change.
 *
 * @param <M> the metadata of the change
 * @param <O> the observers
 */
public abstract class AbstractObservationSupport<M, O extends IObserver<M>> {
    private final Collection<O> m_observers;

    /**
     * @param observers the observers, or null for none
     */
    protected AbstractObservationSupport(Collection<O> observers) {
        m_observers = observers == null ? Collections.emptyList() : observers;
    }

    protected void notifyObservers(M metadata) {
        for (O observer : m_observers) {
            observer.notify(metadata);
        }
    }
}
