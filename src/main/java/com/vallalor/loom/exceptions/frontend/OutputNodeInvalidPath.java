package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The file path of an output step is not valid. */
public class OutputNodeInvalidPath extends NodePropertyError {
    public OutputNodeInvalidPath(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
