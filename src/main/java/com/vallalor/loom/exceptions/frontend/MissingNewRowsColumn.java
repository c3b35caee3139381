package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The column a new rows step generates from is not a field of its input. */
public class MissingNewRowsColumn extends NodePropertyError {
    public MissingNewRowsColumn(@Nonnull TableauErrorCode errorCode, String property,
            String nodeName, String columnName) {
        super(errorCode, property, nodeName, columnName);
    }
}
