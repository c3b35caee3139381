/*
 * Expression property error for a partition clause lacking its order-by; it adds no fields and
 * forwards the error code and source info to its parent.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

public class PartitionMissingOrderby extends ExpressionPropertyError {
    public PartitionMissingOrderby(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        super(errorCode, expressionSourceInfo);
    }
}
