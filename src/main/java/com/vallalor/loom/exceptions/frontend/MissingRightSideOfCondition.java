/*
 * Exception for a join condition lacking its right side, carrying only status info.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A join condition has no right side. */
public class MissingRightSideOfCondition extends LangUserException {
    public MissingRightSideOfCondition(@Nonnull ServerStatusInfo serverStatusInfo) {
        // Only the status info goes up; there are no message parameters.
        super(serverStatusInfo);
    }
}
