package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** A pivot step aggregates with a function that is not supported. */
public class UnsupportedGroupByAggregateExpression extends NodePropertyError {
    public UnsupportedGroupByAggregateExpression(@Nonnull TableauErrorCode errorCode,
            String columnName, String property, String aggregateFunction) {
        super(errorCode, property, columnName, aggregateFunction);
    }
}
