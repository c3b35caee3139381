/*
 * Base for the profiling results here, holding a version, a list of user errors and the query
 * context. Jackson writes the concrete subclass name into a profilingResult property, so a result
 * read back from JSON comes back as its own subclass.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MINIMAL_CLASS stores the class name relative to this base class's package, which keeps the type
 * property short for subclasses in the same package.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS,  property = "profilingResult")
public class ProfilingResult implements Serializable {

    private final long version;
    private List<UserException> errors;
    private final QueryContext queryContext;
    public ProfilingResult(QueryContext queryContext) {
        // Fresh results start at version 0 with a new, mutable error list.
        this(0L, new ArrayList<>(), queryContext);
    }

    public ProfilingResult(@JsonProperty("version") final long version,
                           @JsonProperty("errors") final List<UserException> errors,
                           @JsonProperty("queryContext") final QueryContext queryContext) {
        this.version = version;
        // Kept as given, so it may be null; getErrorString and addError both handle that case.
        this.errors = errors;
        this.queryContext = queryContext;
    }

    public long getVersion() {
        return version;
    }

    public List<UserException> getErrors() {
        return errors;
    }

    @JsonIgnore
    public String getErrorString() {
        // Null and empty lists both give an empty string rather than "[]".
        if (errors == null || errors.size() == 0) {
            return "";
        }
        return errors.toString();
    }

    public void setErrors(final List<UserException> errors) {
        this.errors = errors;
    }

    public void addError(final UserException error) {
        // Creates the list on demand when a null one was set or deserialized.
        if(errors == null) {
            errors = new ArrayList<>();
        }
        errors.add(error);
    }

    public QueryContext getQueryContext() {
        return queryContext;
    }

}
