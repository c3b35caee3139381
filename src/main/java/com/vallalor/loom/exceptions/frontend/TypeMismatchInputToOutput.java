package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * A field of the output of the flow has a type that does not fit the type of the field of the
 * same name in the table written to. A warning when isWarning is set (it then matters only when
 * debugging).
 */
public class TypeMismatchInputToOutput extends NodePropertyError {
    public final boolean isWarning;

    public TypeMismatchInputToOutput(@Nonnull TableauErrorCode errorCode, boolean isWarning,
            String fieldName, String flowFieldType, String databaseFieldType, String property) {
        super(errorCode, property, fieldName, flowFieldType, databaseFieldType);
        this.isWarning = isWarning;
    }
}
