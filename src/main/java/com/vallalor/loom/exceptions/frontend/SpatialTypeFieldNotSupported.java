package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The output has a spatial field, which is not written to a database. */
public class SpatialTypeFieldNotSupported extends NodePropertyError {
    public SpatialTypeFieldNotSupported(@Nonnull TableauErrorCode errorCode, String property,
            String fieldName) {
        super(errorCode, property, fieldName);
    }
}
