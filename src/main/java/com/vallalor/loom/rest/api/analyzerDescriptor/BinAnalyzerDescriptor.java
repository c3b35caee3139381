/*
 * Holds binning settings read from JSON and passes all three to a BinningAnalyzerCreator. These
 * are a map of BinStrategy values keyed by string, an optional BinSelector and a fallback
 * strategy. Its setters return this for chaining.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.BinningAnalyzerCreator;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;

import java.util.Map;

import javax.annotation.Nullable;

public class BinAnalyzerDescriptor implements AnalyzerDescriptor {

    /**
     * Keys are plain strings, and nothing here validates them or the strategies they map to. The
     * map reference is handed on as is.
     */
    @JsonProperty
    private Map<String, BinStrategy> binStrategies;

    /**
     * May be null; the setter accepts null and the creator receives it unchanged.
     */
    @JsonProperty
    private BinSelector binSelector;

    /**
     * No check is made here, so a missing default reaches the creator as null.
     */
    @JsonProperty
    private BinStrategy defaultBinStrategy;

    public Map<String, BinStrategy> getBinStrategies() {
        return binStrategies;
    }

    public BinAnalyzerDescriptor setBinStrategies(Map<String, BinStrategy> binStrategies) {
        this.binStrategies = binStrategies;
        return this;
    }

    public BinSelector getBinSelector() {
        return binSelector;
    }

    public BinAnalyzerDescriptor setBinSelector(@Nullable BinSelector binSelector) {
        this.binSelector = binSelector;
        return this;
    }

    public BinStrategy getDefaultBinStrategy() {
        return defaultBinStrategy;
    }

    public BinAnalyzerDescriptor setDefaultBinStrategy(BinStrategy defaultBinStrategy) {
        this.defaultBinStrategy = defaultBinStrategy;
        return this;
    }

    @Override
    public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
        // The argument order differs from the field order: the map, then the default strategy,
        // then the selector.
        return new BinningAnalyzerCreator(binStrategies, defaultBinStrategy, binSelector);
    }
}
