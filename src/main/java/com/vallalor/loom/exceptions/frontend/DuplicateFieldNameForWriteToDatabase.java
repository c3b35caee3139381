package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Two output fields differ only in letter case, which the database written to does not allow. */
public class DuplicateFieldNameForWriteToDatabase extends NodePropertyError {
    public DuplicateFieldNameForWriteToDatabase(@Nonnull TableauErrorCode errorCode,
            String property, String fieldName) {
        super(errorCode, property, fieldName);
    }
}
