/*
 * Reports the error at the expression span in the source info, passing the error code and no
 * message parameters.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.lang.api.exceptions.frontend.ExpressionPropertyError;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** Expression error: date literal format not supported. */
public class DateLiteralFormatNotSupported extends ExpressionPropertyError {
    public DateLiteralFormatNotSupported(@Nonnull TableauErrorCode errorCode, ExpressionSourceInfo expressionSourceInfo) {
        // ExpressionPropertyWrapper.wrap returns it as is, since it is already an
        // ExpressionPropertyError.
        super(errorCode, expressionSourceInfo);
    }
}
