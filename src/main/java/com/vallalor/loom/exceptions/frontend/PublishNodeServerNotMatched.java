package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish step names a server other than the one signed in. */
public class PublishNodeServerNotMatched extends NodePropertyError {
    public PublishNodeServerNotMatched(@Nonnull TableauErrorCode errorCode, String property,
            String serverUrl) {
        super(errorCode, property, serverUrl);
    }
}
