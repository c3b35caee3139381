/*
 * Exception that passes a ServerStatusInfo to its superclass and also stores an int error code,
 * given at construction and read back only through getErrorCode.
 */
package com.vallalor.maestro.vizportal.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauRuntimeException;

import javax.annotation.Nonnull;

public class VizportalPermissionsRuntimeException extends TableauRuntimeException {

    private int errorCode;

    public VizportalPermissionsRuntimeException(@Nonnull ServerStatusInfo serverStatusInfo, int errorCode) {
        super(serverStatusInfo);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
