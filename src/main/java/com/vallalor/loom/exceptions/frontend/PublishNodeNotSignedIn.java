package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish step runs while no server is signed in. */
public class PublishNodeNotSignedIn extends NodePropertyError {
    public PublishNodeNotSignedIn(@Nonnull TableauErrorCode errorCode, String property) {
        super(errorCode, property);
    }
}
