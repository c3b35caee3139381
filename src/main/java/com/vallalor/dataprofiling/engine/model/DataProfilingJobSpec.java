package com.vallalor.dataprofiling.engine.model;

import java.io.Serializable;

/**
 * Represents the specification of query to be profiled.
 */
public interface DataProfilingJobSpec extends Serializable {
    /**
     * Identifies the request; the mapper logs it when creating a profiler.
     */
    String requestId();

    User requestUser();
}
