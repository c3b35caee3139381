package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The right side of a join condition names a field the right input does not have. */
public class InvalidRightConditionColumn extends LangUserException {
    public InvalidRightConditionColumn(@Nonnull ServerStatusInfo serverStatusInfo,
            String joinCondition, String columnName) {
        super(serverStatusInfo, joinCondition, columnName);
    }
}
