/*
 * Observer for changes of published connections: each implementation's notify receives the
 * metadata of one change.
 */
package com.elverel.domain.content.publishedconnections.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.publishedconnections.metadata.IPublishedConnectionChangeMetadata;

/**
 * Told of each change of a published connection.
 */
public interface IPublishedConnectionChangesObserver extends IObserver<IPublishedConnectionChangeMetadata> {
    @Override
    void notify(IPublishedConnectionChangeMetadata metadata);
}
