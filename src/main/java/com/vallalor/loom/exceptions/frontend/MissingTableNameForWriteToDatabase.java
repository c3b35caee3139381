package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output step that writes to a database names no table. */
public class MissingTableNameForWriteToDatabase extends NodePropertyError {
    public MissingTableNameForWriteToDatabase(@Nonnull TableauErrorCode errorCode,
            String property) {
        super(errorCode, property);
    }
}
