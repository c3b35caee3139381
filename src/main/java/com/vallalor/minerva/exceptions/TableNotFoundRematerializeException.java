package com.vallalor.minerva.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

/** A materialized table to rematerialize was not found. */
public class TableNotFoundRematerializeException extends MinervaRuntimeException {
    public TableNotFoundRematerializeException(String errorMessage, ServerStatusInfo errorInfo) {
        super(errorMessage, errorInfo);
    }
}
