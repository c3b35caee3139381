package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A pivot step has a pivot column but no aggregate column, or the other way round. */
public class MissingFieldInPivot extends NodePropertyError {
    public MissingFieldInPivot(@Nonnull TableauErrorCode errorCode, String fieldKind,
            String property) {
        super(errorCode, property, fieldKind);
    }
}
