package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish data role step names no data role. */
public class PublishNodeNoDataRoleName extends NodePropertyError {
    public PublishNodeNoDataRoleName(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
