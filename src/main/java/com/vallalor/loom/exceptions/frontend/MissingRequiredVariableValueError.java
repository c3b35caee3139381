package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A variable of a custom SQL query that must have a value has none. */
public class MissingRequiredVariableValueError extends NodePropertyError {
    public final String variableName;

    public MissingRequiredVariableValueError(@Nonnull TableauErrorCode errorCode,
            String variableName) {
        super(errorCode, null, variableName);
        this.variableName = variableName;
    }
}
