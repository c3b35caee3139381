package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The left side of a join condition names a field the left input does not have. */
public class InvalidLeftConditionColumn extends LangUserException {
    public InvalidLeftConditionColumn(@Nonnull ServerStatusInfo serverStatusInfo,
            String joinCondition, String columnName) {
        super(serverStatusInfo, joinCondition, columnName);
    }
}
