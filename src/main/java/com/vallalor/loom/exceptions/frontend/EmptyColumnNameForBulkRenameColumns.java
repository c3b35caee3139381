package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A bulk rename gives a column an empty (or blank) name. */
public class EmptyColumnNameForBulkRenameColumns extends NodePropertyError {
    public EmptyColumnNameForBulkRenameColumns(@Nonnull TableauErrorCode errorCode, String property,
            String sourceColumnName, String renamedColumnName) {
        super(errorCode, property, sourceColumnName, renamedColumnName);
    }
}
