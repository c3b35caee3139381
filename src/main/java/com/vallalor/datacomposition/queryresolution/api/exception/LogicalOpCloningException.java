/*
 * Unchecked query resolution error for a failed cloning of a logical operation. The message names
 * the operation, and the failure is kept as the cause.
 */
package com.vallalor.datacomposition.queryresolution.api.exception;

import com.vallalor.expressions.extension.LogicalOpExtension;

public class LogicalOpCloningException extends QueryResolutionException {
    private final LogicalOpExtension logicalOp;

    public LogicalOpCloningException(final LogicalOpExtension logicalOp, final Exception innerException) {
        super("cloning failed for " + logicalOp, innerException);
        this.logicalOp = logicalOp;
    }
}
