/*
 * Expression property error for an LOD statement lacking its left bracket; it keeps no state of
 * its own and hands everything to its parent.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/**
 * LOD statement has missing left bracket
 */
public class LodStatementMissingLeftBracket extends ExpressionPropertyError {
    /**
     * The error code is marked non-null; the source info is not annotated.
     */
    public LodStatementMissingLeftBracket(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        super(errorCode, expressionSourceInfo);
    }
}
