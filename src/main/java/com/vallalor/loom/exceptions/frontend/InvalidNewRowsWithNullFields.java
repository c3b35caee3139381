package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The source column of a new rows step is not set or is not a field of its input. */
public class InvalidNewRowsWithNullFields extends NodePropertyError {
    public InvalidNewRowsWithNullFields(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
