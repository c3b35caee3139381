package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output step is asked to write in a way (create, append, ...) it does not support. */
public class UnsupportedOutputOperationType extends NodePropertyError {
    public UnsupportedOutputOperationType(@Nonnull TableauErrorCode errorCode, String property,
            OutputOperationType outputOperationType) {
        super(errorCode, property, outputOperationType);
    }
}
