/*
 * Holds the version number of one job result together with a list of the profiling errors it met.
 * The two shorter constructors start with an empty list and with either version 0 or the given
 * version.
 */
package com.vallalor.dataprofiling.engine.model;

import com.vallalor.dataprofiling.engine.exceptions.DataProfilingException;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the result of one data profiling job.
 */
public class DataProfilingJobResult {
    private final long version;
    private List<DataProfilingException> errors;

    public DataProfilingJobResult() {
        this(0, new ArrayList<>());
    }

    public DataProfilingJobResult(long version) {
        this(version, new ArrayList<>());
    }

    /**
     * The given list is stored as is, so later changes the caller makes to that list show up here.
     */
    public DataProfilingJobResult(long version, List<DataProfilingException> errors) {
        this.version = version;
        this.errors = errors;
    }

    public long getVersion() {
        return version;
    }

    public List<DataProfilingException> getErrors() {
        return errors;
    }

    public void setErrors(List<DataProfilingException> errors) {
        this.errors = errors;
    }

    /**
     * If setErrors left the list null, a new empty list is made first, so adding still works.
     */
    public void addError(DataProfilingException error) {
        if (errors == null) {
            errors = new ArrayList<>();
        }
        this.errors.add(error);
    }
}
