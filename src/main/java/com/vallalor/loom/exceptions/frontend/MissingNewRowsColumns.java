package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The start or end column of a new rows step is not a field of its input. */
public class MissingNewRowsColumns extends NodePropertyError {
    public MissingNewRowsColumns(@Nonnull TableauErrorCode errorCode, String property,
            String nodeName, String startColumnName, String endColumnName) {
        super(errorCode, property, nodeName, startColumnName, endColumnName);
    }
}
