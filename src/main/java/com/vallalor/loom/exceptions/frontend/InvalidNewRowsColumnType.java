package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The column of a new rows step has a type rows cannot be generated for. */
public class InvalidNewRowsColumnType extends NodePropertyError {
    public InvalidNewRowsColumnType(@Nonnull TableauErrorCode errorCode, String property,
            String nodeName) {
        super(errorCode, property, nodeName);
    }
}
