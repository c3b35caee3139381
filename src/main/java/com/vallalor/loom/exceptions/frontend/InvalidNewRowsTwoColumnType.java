package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A start or end column of a new rows step has a type rows cannot be generated for. */
public class InvalidNewRowsTwoColumnType extends NodePropertyError {
    public InvalidNewRowsTwoColumnType(@Nonnull TableauErrorCode errorCode, String property,
            String columnName) {
        super(errorCode, property, columnName);
    }
}
