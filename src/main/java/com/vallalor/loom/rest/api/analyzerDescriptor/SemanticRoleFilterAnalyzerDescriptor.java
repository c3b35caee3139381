/*
 * Reads a SemanticRoleFilterContext from the "semanticRoleFilterContext" property and builds a
 * SemanticRoleFilterAnalyzerCreator from it on each request.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers.SemanticRoleFilterContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SemanticRoleFilterAnalyzerCreator;

import javax.annotation.Nonnull;

public class SemanticRoleFilterAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * The annotation does not stop Jackson from leaving this null when the property is absent.
     */
    @Nonnull
    @JsonProperty("semanticRoleFilterContext")
    private SemanticRoleFilterContext semanticRoleFilterContext;

    @Nonnull
    public SemanticRoleFilterContext getSemanticRoleFilterContext() {
        return semanticRoleFilterContext;
    }

    /**
     * Returns void, so unlike the fluent setters of the other descriptors here it cannot be
     * chained.
     */
    public void setSemanticRoleFilterContext(@Nonnull SemanticRoleFilterContext semanticRoleFilterContext) {
        this.semanticRoleFilterContext = semanticRoleFilterContext;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // A new creator per call over the current context.
        return new SemanticRoleFilterAnalyzerCreator(semanticRoleFilterContext);
    }
}
