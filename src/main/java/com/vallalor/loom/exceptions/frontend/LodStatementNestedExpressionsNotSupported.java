/*
 * Exception type for a lod statement that contains further expressions; it holds no state of its
 * own and relies wholly on ExpressionPropertyError for reporting.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: lod statement nested expressions not supported. */
public class LodStatementNestedExpressionsNotSupported extends ExpressionPropertyError {
    public LodStatementNestedExpressionsNotSupported(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // Both arguments are handed up unchanged; no extra parameters are supplied for the
        // message.
        super(errorCode, expressionSourceInfo);
    }
}
