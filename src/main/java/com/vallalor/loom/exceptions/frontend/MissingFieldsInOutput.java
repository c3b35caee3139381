package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * Several fields of the output of the flow are not in the table written to (their names joined with
 * commas). A warning when isWarning is set (it then matters only when debugging).
 */
public class MissingFieldsInOutput extends NodePropertyError {
    public final boolean isWarning;

    public MissingFieldsInOutput(@Nonnull TableauErrorCode errorCode, boolean isWarning,
            String fieldNames, String property) {
        super(errorCode, property, fieldNames);
        this.isWarning = isWarning;
    }
}
