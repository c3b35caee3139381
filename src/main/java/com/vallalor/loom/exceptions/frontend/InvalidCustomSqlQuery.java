package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The custom SQL query of an input step is missing. */
public class InvalidCustomSqlQuery extends NodePropertyError {
    public InvalidCustomSqlQuery(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
