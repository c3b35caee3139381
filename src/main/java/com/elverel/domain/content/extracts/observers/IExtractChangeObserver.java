package com.elverel.domain.content.extracts.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.extracts.metadata.IExtractChangeMetadata;

/**
 * Told of each change of the extract of a content.
 */
public interface IExtractChangeObserver extends IObserver<IExtractChangeMetadata> {
    @Override
    void notify(IExtractChangeMetadata metadata);
}
