/*
 * Creates the binning analyzers for a whole output schema from a map of bin strategies, a default
 * strategy and a bin selector held from construction. The selection and building are delegated to
 * DomainAnalyzerCreator.createAnalyzers. This class only gates that call on the analysis flag and
 * maps an empty result to null, so callers see null both when analysis is off and when no analyzer
 * is produced.
 */
package com.vallalor.loom.rest.api.analyzerCreator;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;
import com.vallalor.loom.rest.domainAnalyzers.DomainAnalyzerCreator;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Jackson's field visibility ANY lets these private final fields be detected without getters.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class BinningAnalyzerCreator implements LoomEngine.AnalyzerCreator {

    private final Map<String, BinStrategy> binStrategies;
    private final BinStrategy defaultBinStrategy;
    @Nullable private final BinSelector binSelector;

    public BinningAnalyzerCreator(@Nonnull Map<String, BinStrategy> binStrategies,
                                  @Nonnull BinStrategy defaultBinStrategy,
                          @Nonnull BinSelector binSelector) {
        this.binStrategies = binStrategies;
        this.defaultBinStrategy = defaultBinStrategy;
        this.binSelector = binSelector;
    }

    @Nullable
    @Override
    public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint outputEndpoint, @Nonnull Schema outputSchema, boolean isAnalysisSelected, VizportalAdaptor vizportalAdaptor, AsyncRunner asyncRunner) {
        if ( !isAnalysisSelected ) {
            return null;
        }
        List<Analyzer> analyzers = DomainAnalyzerCreator.createAnalyzers(binStrategies, defaultBinStrategy, binSelector, outputSchema, vizportalAdaptor);
        // Returning null for an empty list keeps "no analyzers" reported the same way as an
        // unselected analysis.
        return analyzers.size() > 0 ? analyzers : null;
    }
}
