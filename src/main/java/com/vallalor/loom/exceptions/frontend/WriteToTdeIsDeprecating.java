package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output step writes a .tde extract, which is no longer written. */
public class WriteToTdeIsDeprecating extends NodePropertyError {
    public WriteToTdeIsDeprecating(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
