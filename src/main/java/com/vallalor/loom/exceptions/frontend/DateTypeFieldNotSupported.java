package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The database written to takes no date fields, and the output has one. */
public class DateTypeFieldNotSupported extends NodePropertyError {
    public DateTypeFieldNotSupported(@Nonnull TableauErrorCode errorCode, String property,
            String fieldName) {
        super(errorCode, property, fieldName);
    }
}
