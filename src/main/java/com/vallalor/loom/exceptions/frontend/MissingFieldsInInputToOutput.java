package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * Several fields of the table written to are not in the output of the flow (their names joined with
 * commas). A warning when isWarning is set (it then matters only when debugging).
 */
public class MissingFieldsInInputToOutput extends NodePropertyError {
    public final boolean isWarning;

    public MissingFieldsInInputToOutput(@Nonnull TableauErrorCode errorCode, boolean isWarning,
            String fieldNames, String property) {
        super(errorCode, property, fieldNames);
        this.isWarning = isWarning;
    }
}
