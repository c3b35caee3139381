package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish data role step is used while data roles are turned off. */
public class PublishNodeDataRoleDisabled extends NodePropertyError {
    public PublishNodeDataRoleDisabled(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
