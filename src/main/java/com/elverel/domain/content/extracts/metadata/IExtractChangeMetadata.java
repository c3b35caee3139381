package com.elverel.domain.content.extracts.metadata;

import com.elverel.domain.content.IContentItem;

/**
 * A change of the extract of a content (a data source, a workbook or a virtual connection), as
 * its observers are told of it.
 */
public interface IExtractChangeMetadata {
    enum ExtractChangeEventType {
        CREATE_JOB_SUCCEEDED,
        CREATE_JOB_FAILED,
        REFRESH_JOB_STARTED,
        REFRESH_JOB_SUCCEEDED,
        REFRESH_JOB_FAILED
    }

    ExtractChangeEventType getChangeEventType();

    IContentItem getContentItem();

    String getSiteLuid();
}
