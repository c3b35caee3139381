package com.vallalor.tdsservice.service.content;

import com.vallalor.tdsservice.identifier.DataSourceContentIdentifier;

/**
 * Thrown when a user who may not write to a data source tries to edit it.
 */
public class DataSourceWritePermissionDeniedException extends Exception {

    public DataSourceWritePermissionDeniedException(DataSourceContentIdentifier contentId, int userId) {
        super(String.format("User %d may not write to data source %d of site %d.",
                userId, contentId.getContentDataSourceId(), contentId.getContentSiteId()));
    }
}
