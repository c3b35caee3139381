/*
 * Reads a SemanticRolePublisherContext from the "semanticRolePublisherContext" property and builds
 * a SemanticRolePublisherAnalyzerCreator from it whenever the engine asks.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.adpAnalyzers.semanticRoleAnalyzers.SemanticRolePublisherContext;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.SemanticRolePublisherAnalyzerCreator;

import javax.annotation.Nonnull;

public class SemanticRolePublisherAnalyzerDescriptor implements AnalyzerDescriptor {

    @Nonnull
    @JsonProperty("semanticRolePublisherContext")
    private SemanticRolePublisherContext semanticRolePublisherContext;

    @Nonnull
    public SemanticRolePublisherContext getSemanticRolePublisherContext() {
        return semanticRolePublisherContext;
    }

    /**
     * Returns void rather than this, so calls cannot be chained; null is not rejected.
     */
    public void setSemanticRolePublisherContext(@Nonnull SemanticRolePublisherContext semanticRolePublisherContext) {
        this.semanticRolePublisherContext = semanticRolePublisherContext;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // Each call creates a separate creator sharing the same context object.
        return new SemanticRolePublisherAnalyzerCreator(semanticRolePublisherContext);
    }
}
