package com.elverel.domain.content.dataquality.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.dataquality.metadata.IDataQualityIndicatorChangeMetadata;

/**
 * Told of each change of a data quality indicator.
 */
public interface IDataQualityIndicatorChangeObserver extends IObserver<IDataQualityIndicatorChangeMetadata> {
    @Override
    void notify(IDataQualityIndicatorChangeMetadata metadata);
}
