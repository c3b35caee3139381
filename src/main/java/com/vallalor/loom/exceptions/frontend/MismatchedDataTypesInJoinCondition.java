package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** The two sides of a join condition have types that cannot be compared. */
public class MismatchedDataTypesInJoinCondition extends LangUserException {
    public MismatchedDataTypesInJoinCondition(@Nonnull ServerStatusInfo serverStatusInfo,
            String joinCondition, BasicType leftType, BasicType rightType) {
        super(serverStatusInfo, joinCondition, leftType, rightType);
    }
}
