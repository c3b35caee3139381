/*
 * Fixed-message error for asking for a result before execution has completed.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class ResultIsNotReadyException extends DataProfilingException {

    public ResultIsNotReadyException() {
        super("Result is not available. Execute is not completed");
    }
}
