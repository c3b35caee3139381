package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * A field of the output of the flow is not in the table written to. A warning when isWarning is set
 * (it then matters only when debugging).
 */
public class MissingFieldInOutput extends NodePropertyError {
    public final boolean isWarning;

    public MissingFieldInOutput(@Nonnull TableauErrorCode errorCode, boolean isWarning,
            String fieldName, String property) {
        super(errorCode, property, fieldName);
        this.isWarning = isWarning;
    }
}
