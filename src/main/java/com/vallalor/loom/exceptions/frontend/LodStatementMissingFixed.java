/*
 * Exception type for a malformed lod statement; it holds no state beyond what
 * ExpressionPropertyError keeps from the error code and source info.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: lod statement missing fixed. */
public class LodStatementMissingFixed extends ExpressionPropertyError {
    public LodStatementMissingFixed(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // The error code and source info go to the superclass as given, with nothing added.
        super(errorCode, expressionSourceInfo);
    }
}
