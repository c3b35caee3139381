package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.LoomException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * A step reads a published data source that filters or restricts its data by user, so its full
 * data cannot be had. The step's name and its connection id are the parameters of the message.
 */
public class PublishedDataSourceHasUserReferenceException extends LoomException {
    public PublishedDataSourceHasUserReferenceException(@Nonnull ServerStatusInfo serverStatusInfo,
            String nodeName, String connectionId) {
        super(serverStatusInfo, "loomLangResourceBundle", nodeName, connectionId);
    }
}
