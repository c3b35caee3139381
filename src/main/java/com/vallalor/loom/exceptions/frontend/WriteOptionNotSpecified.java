package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output step does not say how it writes its output. */
public class WriteOptionNotSpecified extends NodePropertyError {
    public WriteOptionNotSpecified(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
