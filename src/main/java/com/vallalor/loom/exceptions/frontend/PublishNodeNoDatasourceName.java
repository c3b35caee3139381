/*
 * Node property error for a publish node without a datasource name; unlike the connection
 * reference error, the caller chooses which property path is reported.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * Publish node is missing the datasource name.
 */
public class PublishNodeNoDatasourceName extends NodePropertyError {
    public PublishNodeNoDatasourceName(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
