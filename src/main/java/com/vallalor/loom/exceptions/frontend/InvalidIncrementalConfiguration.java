package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * The incremental refresh configuration of an input step is incomplete or of a kind the step does
 * not take. The configuration names no node property, so the error has none.
 */
public class InvalidIncrementalConfiguration extends NodePropertyError {
    public InvalidIncrementalConfiguration(@Nonnull TableauErrorCode errorCode,
            String configurationType) {
        super(errorCode, null, configurationType);
    }
}
