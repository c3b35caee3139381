package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * A field of the table written to is not in the output of the flow. A warning when isWarning is set
 * (it then matters only when debugging).
 */
public class MissingFieldInInputToOutput extends NodePropertyError {
    public final boolean isWarning;

    public MissingFieldInInputToOutput(@Nonnull TableauErrorCode errorCode, boolean isWarning,
            String fieldName, String property) {
        super(errorCode, property, fieldName);
        this.isWarning = isWarning;
    }
}
