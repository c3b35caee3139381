package com.vallalor.loom.rest.domainAnalyzers;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.FieldLookup;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.lang.api.FieldClassification;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.binStrategy.BinAllColumns;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;
import com.vallalor.loom.rest.domainBuilder.BinStrategyBuilder;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DomainAnalyzerCreator {


    /**
     * Create all Domain analyzers of a Schema using the default strategy
     *
     * @param schema The schema which contains output fields to create analyzers for
     * @return Domain Analyzers created for filtered list of output fields
     */
    public static List<Analyzer> create(Schema schema) {

        // Passes no default strategy and no vizportal connection. With an empty config map, every
        // eligible field ends up with BinStrategyBuilder.DEFAULT_STRATEGY.
        return createAnalyzers(
                ImmutableMap.of(),
                null,
                BinAllColumns.INSTANCE,
                schema,
                null
        );
    }


    /**
     * Create Domain analyzers for a Schema
     *
     * @param binConfigs            User-defined bin strategies for specific columns
     * @param defaultBinStrategy    Default bin strategy for all columns
     * @param binSelector           Selector that determines if the output field is eligible to
     *                              use a domain
     * @param schema      Schema which the field comes from
     * @param vizportalAdaptor      Connection to running vizportal
     * @return The Domain Analyzers created from filtered list of output fields
     */
    public static List<Analyzer> createAnalyzers(
            Map<String, BinStrategy> binConfigs,
            BinStrategy defaultBinStrategy,
            BinSelector binSelector,
            Schema schema,
            VizportalAdaptor vizportalAdaptor
    ) {
        ImmutableList.Builder<Analyzer> results = new ImmutableList.Builder<>();
        // Determine which fields are eligible for domain analyze
        Predicate<OutputField> filter = BinSelectorFilter.createSelectorFilter(
                binSelector, binConfigs, schema.columnSchema);

        // Collections2.filter returns a lazy view, so the selector predicate runs as the loop
        // iterates. Analyzers come out in schema column order.
        Collection<OutputField> fieldsToProcess = Collections2.filter(schema.columnSchema, filter);
        for (OutputField outputField : fieldsToProcess) {
            // High-watermark fields never get an analyzer, even when a bin config names them.
            if (outputField.fieldClassification == FieldClassification.highwatermark) {
                continue;
            }

            // binConfigs may be null, and a missing map is treated like an empty one.
            BinStrategy binConfig = binConfigs != null
                    ? binConfigs.get(outputField.name) : null;

            // Before-remap fields are analyzed only when a config names them. The default strategy
            // alone does not qualify them.
            if (outputField.fieldClassification == FieldClassification.beforeRemapField &&
                    binConfig == null) {
                continue;
            }

            // The result equals binConfig when that is non-null, and the default strategy
            // otherwise.
            BinStrategy binStrategy = getBinStrategyForField(outputField, binConfigs, defaultBinStrategy);
            FieldLookup fieldLookup = new FieldLookup(schema, outputField.name);
            Analyzer columnCalculator = BinStrategyBuilder.createColumnAnalyzer(
                    binStrategy, fieldLookup, vizportalAdaptor);
            results.add(columnCalculator);
        }
        return results.build();
    }

    /**
     * Find the appropriate BinStrategy for an output field
     *
     * @param field       Field to find BinStrategy for
     * @param binConfigs         List of user-defined BinStrategies
     * @param defaultBinStrategy Default BinStrategy to use when no stored
     *                           BinStrategy is available
     * @return Appropriate BinStrategy for specified field
     */
    private static BinStrategy getBinStrategyForField(
            OutputField field,
            Map<String, BinStrategy> binConfigs,
            BinStrategy defaultBinStrategy) {
        // Try find the bin strategy from what was specified by the user
        BinStrategy binConfig = binConfigs != null ? binConfigs.get(field.name) : null;
        // A stored config always wins. Otherwise the default is returned, which may itself be null
        // and is then resolved by BinStrategyBuilder.
        return binConfig == null ? defaultBinStrategy : binConfig;
    }
}
