/*
 * Keeps one process-wide map from a class to the function that builds an analyzer for it. init
 * merges the strategy maps of a fixed list of registers into that map, failing if two registers
 * claim the same class, and then sets the initialized flag. lookupCreator later fetches a creator
 * by exact class and casts it to the caller's types. Because the map and the flag are static,
 * every caller shares the same registry.
 */
package com.vallalor.loom.rest;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.adpAnalyzers.AdpAnalyzerRegister;
import com.vallalor.loom.analyzers.api.AnalysisContext;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.AnalyzerRegister;
import com.vallalor.loom.analyzers.clusteringAnalyzers.ClusteringAnalyzerRegister;
import com.vallalor.loom.analyzers.distinctValueListAnalyzer.DistinctValueListRegister;
import com.vallalor.loom.analyzers.distinctValueListAnalyzer.DistinctValueListRegisterV2;
import com.vallalor.loom.analyzers.execution.MinMaxColumnAnalyzerRegister;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinConditionAnalyzerRegister;
import com.vallalor.loom.analyzers.joinAnalyzers.JoinSummaryAnalyzerRegister;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.LodCalcAnalyzerRegister;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.RankCalcAnalyzerRegister;
import com.vallalor.loom.analyzers.multiRowCalcAnalyzers.TileCalcAnalyzerRegister;
import com.vallalor.loom.analyzers.newRowsAnalyzer.NewRowsAnalyzerRegister;
import com.vallalor.loom.analyzers.patternAnalyzers.PatternGenerationAnalyzerRegister;
import com.vallalor.loom.analyzers.queryBinners.QueryBinnerRegister;
import com.vallalor.loom.analyzers.queryBinners.WithPrepopulatedValuesQueryBinnerRegister;
import com.vallalor.loom.analyzers.remapBinner.RemapBinnerRegister;
import com.vallalor.loom.analyzers.simpleResultAnalyzer.SimpleResultAnalyzerRegister;
import com.vallalor.loom.analyzers.totalRowCountAnalyzer.TotalRowCountAnalyzerRegister;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

public class AnalyzerRegistry {

    /**
     * Set to true only after every register in init merged without a duplicate; an init that
     * throws leaves it false.
     */
    private static boolean isInitialized = false;

    /**
     * Keyed by the class an analyzer is created for; the first argument type of each creator
     * differs per entry, hence the wildcard.
     */
    private static final ConcurrentHashMap<Class, BiFunction<?, AnalysisContext, Analyzer>> analyzerCreators
            = new ConcurrentHashMap<>();

    public static void registerAnalyzerCreators(AnalyzerRegister analyzerRegister)
    {
        final Map<Class, BiFunction<?, AnalysisContext, Analyzer>> strategyMap = analyzerRegister.getStrategyMap();

        for (final Map.Entry<Class, BiFunction<?, AnalysisContext, Analyzer>> entry: strategyMap.entrySet())
        {
            // put returns the creator already stored for this key, so a non-null result means two
            // registers supplied the same class; by then the new creator has replaced the old one,
            // and entries merged earlier in the loop stay in the map.
            final BiFunction<?, AnalysisContext, Analyzer> prev = analyzerCreators.put(entry.getKey(), entry.getValue());
            if (prev != null)
            {
                throw new RuntimeException("Analyzer Registry is registering two creators for the same class");
            }
        }
    }


    /**
     * Returns null when no register supplied a creator for this class. The creator is typed by
     * the caller: T is the class looked up (or its supertype), R the analyzer it builds.
     */
    @SuppressWarnings("unchecked")
    public static <T, R extends Analyzer> BiFunction<T, AnalysisContext, R> lookupCreator(final Class<? extends T> cls)
    {
        // Lookup uses the exact Class object, so a subclass of a registered class finds nothing
        // unless it was registered itself; the cast is unchecked, so a wrong R only shows up as a
        // ClassCastException where the built analyzer is used.
        return (BiFunction<T, AnalysisContext, R>) analyzerCreators.get(cls);
    }

    public static void init() {
        List<AnalyzerRegister> registers = ImmutableList.of(
                new QueryBinnerRegister(),
                new RemapBinnerRegister(),
                new ClusteringAnalyzerRegister(),
                new PatternGenerationAnalyzerRegister(),
                new JoinSummaryAnalyzerRegister(),
                new JoinConditionAnalyzerRegister(),
                new WithPrepopulatedValuesQueryBinnerRegister(),
                new AdpAnalyzerRegister(),
                new DistinctValueListRegister(),
                new DistinctValueListRegisterV2(),
                new LodCalcAnalyzerRegister(),
                new RankCalcAnalyzerRegister(),
                new TileCalcAnalyzerRegister(),
                new SimpleResultAnalyzerRegister(),
                new TotalRowCountAnalyzerRegister(),
                new NewRowsAnalyzerRegister(),
                new MinMaxColumnAnalyzerRegister()
        );

        // Order does not change the outcome, since a class supplied by two registers fails
        // whichever comes first; calling init again after it succeeded throws as soon as a
        // register supplies a class that is already present.
        for (AnalyzerRegister register : registers) {
            registerAnalyzerCreators(register);
        }
        isInitialized = true;
    }

    public static boolean isInitialized() {
        return isInitialized;
    }
}
