package com.elverel.domain.content.dataquality.metadata;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;

/**
 * A change of a data quality indicator of a content, as its observers are told of it.
 */
public interface IDataQualityIndicatorChangeMetadata {
    enum EventType {
        DataQualityIndicatorCreated,
        DataQualityIndicatorUpdated,
        DataQualityIndicatorDeleted
    }

    EventType getEventType();

    String getSiteLuid();

    ContentType getContentType();

    /**
     * @return the content that the indicator is on
     */
    IContentItem getContentItem();
}
