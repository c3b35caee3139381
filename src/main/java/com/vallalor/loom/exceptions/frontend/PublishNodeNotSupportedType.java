package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish data role step publishes a column of a type data roles do not take. */
public class PublishNodeNotSupportedType extends NodePropertyError {
    public PublishNodeNotSupportedType(@Nonnull TableauErrorCode errorCode, String property,
            String columnType) {
        super(errorCode, property, columnType);
    }
}
