/*
 * Exception for a join condition lacking its left side, carrying only status info.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A join condition has no left side. */
public class MissingLeftSideOfCondition extends LangUserException {
    public MissingLeftSideOfCondition(@Nonnull ServerStatusInfo serverStatusInfo) {
        // No message parameters are passed, only the status info.
        super(serverStatusInfo);
    }
}
