package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The column of a new rows step is not a field of its input. */
public class InvalidNewRowsColumnName extends NodePropertyError {
    public InvalidNewRowsColumnName(@Nonnull TableauErrorCode errorCode, String property,
            String nodeName) {
        super(errorCode, property, nodeName);
    }
}
