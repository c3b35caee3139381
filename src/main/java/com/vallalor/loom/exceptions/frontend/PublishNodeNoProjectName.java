/*
 * Exception reporting a publish step lacking a project, located by its property.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A publish step names no project. */
public class PublishNodeNoProjectName extends NodePropertyError {
    public PublishNodeNoProjectName(@Nonnull TableauErrorCode errorCode, String property) {
        // Passes the error code and property on, with no further message parameters.
        super(errorCode, property);
    }
}
