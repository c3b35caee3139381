package com.elverel.domain.content.views.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.views.metadata.IViewChangeMetadata;

/**
 * Told of each change of a view.
 */
public interface IViewChangesObserver extends IObserver<IViewChangeMetadata> {
    @Override
    void notify(IViewChangeMetadata metadata);
}
