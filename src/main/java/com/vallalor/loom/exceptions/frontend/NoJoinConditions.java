/*
 * Exception for a join step with no condition at all.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A join step has no join condition. */
public class NoJoinConditions extends LangUserException {
    public NoJoinConditions(@Nonnull ServerStatusInfo serverStatusInfo) {
        // No message parameters are passed, not even the step's name; only the status info is
        // kept.
        super(serverStatusInfo);
    }
}
