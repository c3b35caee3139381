package com.elverel.domain.content.flows.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.flows.metadata.IFlowChangeMetadata;

/**
 * Told of each change of a flow or of its runs.
 */
public interface IFlowChangeObserver extends IObserver<IFlowChangeMetadata> {
    @Override
    void notify(IFlowChangeMetadata metadata);
}
