package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** No data role with this name is on the server the step names. */
public class DataRoleNotFoundException extends NodePropertyError {
    public DataRoleNotFoundException(@Nonnull TableauErrorCode errorCode, String dataRoleName,
            String property, String serverUrl, String siteName) {
        super(errorCode, property, dataRoleName, serverUrl, siteName);
    }
}
