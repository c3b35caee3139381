package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** An expression calls a function that is not in the function list. */
public class UnknownFunction extends LangUserException {
    public final String functionName;

    public UnknownFunction(@Nonnull ServerStatusInfo serverStatusInfo, String functionName) {
        super(serverStatusInfo, functionName);
        this.functionName = functionName;
    }
}
