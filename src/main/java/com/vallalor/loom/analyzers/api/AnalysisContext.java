package com.vallalor.loom.analyzers.api;

import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.vizportal.VizportalAdaptor;

/**
 * What an analyzer factory gets besides the request's own context: the field to analyze, the
 * server the flow is connected to, and the pool analyses run on.
 */
public class AnalysisContext {
    private final FieldLookup fieldLookup;
    private final VizportalAdaptor vizportalAdaptor;
    private final AsyncRunner asyncRunner;

    public AnalysisContext(FieldLookup fieldLookup, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        this.fieldLookup = fieldLookup;
        this.vizportalAdaptor = vizportalAdaptor;
        this.asyncRunner = asyncRunner;
    }

    public FieldLookup getFieldLookup() {
        return fieldLookup;
    }

    public VizportalAdaptor getVizportalAdaptor() {
        return vizportalAdaptor;
    }

    public AsyncRunner getAsyncRunner() {
        return asyncRunner;
    }
}
