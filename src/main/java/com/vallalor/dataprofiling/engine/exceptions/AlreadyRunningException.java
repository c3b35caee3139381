/*
 * Data profiling error that also keeps the id of whatever is already running.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class AlreadyRunningException extends DataProfilingException {
    public AlreadyRunningException(String id, String msg) {
        super(msg);
        this.id = id;
    }
    private final String id;
}
