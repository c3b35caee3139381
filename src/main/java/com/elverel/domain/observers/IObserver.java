package com.elverel.domain.observers;

/**
 * Told of each change of one kind, with the change's metadata.
 *
 * @param <T> the metadata of the change
 */
public interface IObserver<T> {
    void notify(T metadata);
}
