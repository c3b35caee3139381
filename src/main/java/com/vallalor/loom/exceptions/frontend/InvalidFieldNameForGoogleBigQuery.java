package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output field name is not a valid Google BigQuery field name. */
public class InvalidFieldNameForGoogleBigQuery extends NodePropertyError {
    public InvalidFieldNameForGoogleBigQuery(@Nonnull TableauErrorCode errorCode, String property,
            String fieldName) {
        super(errorCode, property, fieldName);
    }
}
