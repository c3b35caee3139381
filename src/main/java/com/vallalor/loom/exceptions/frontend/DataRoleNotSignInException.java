package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The data role of a step cannot be looked up: the server it is on is not signed in. */
public class DataRoleNotSignInException extends NodePropertyError {
    public DataRoleNotSignInException(@Nonnull TableauErrorCode errorCode, String dataRoleName,
            String property, String serverUrl, String siteName) {
        super(errorCode, property, dataRoleName, serverUrl, siteName);
    }
}
