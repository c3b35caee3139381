package com.elverel.domain.site.service.observers;

import com.elverel.domain.observers.IObserver;

/**
 * Told of each change of a site.
 */
public interface ISiteChangesObserver extends IObserver<ISiteChangeMetadata> {
    @Override
    void notify(ISiteChangeMetadata metadata);
}
