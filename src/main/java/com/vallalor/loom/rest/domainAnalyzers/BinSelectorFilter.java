package com.vallalor.loom.rest.domainAnalyzers;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;
import com.vallalor.loom.rest.api.binStrategy.BinSpecifiedColumnNames;
import com.vallalor.loom.rest.api.binStrategy.BinSpecifiedIndex;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class BinSelectorFilter {

    /**
     * Create a predicate (filter) for filtering output fields based on the provided selector
     *
     * @param selector     Selector that determines if the output field is eligible to
     *                     use a domain
     * @param binConfigs   Map of field name to bin strategy configured ahead of time
     * @param columnSchema The list of available output fields
     * @return Predicate used to filter output fields based on analyzer creation eligibility
     */
    @Nonnull
    public static Predicate<OutputField> createSelectorFilter(
            @Nonnull final BinSelector selector,
            @Nonnull Map<String, BinStrategy> binConfigs,
            @Nonnull final List<OutputField> columnSchema
    ) {

        Predicate<OutputField> filter;
        // Index matching uses indexOf, which compares with equals and returns the first match.
        // Equal duplicates therefore share the first one's index, and a field absent from
        // columnSchema gets -1. Example: indexes [0, 2] over fields [a, b, c] keeps a and c.
        if (selector instanceof BinSpecifiedIndex) {
            List<Integer> selectedIndexes = ((BinSpecifiedIndex) selector).getIndexes();
            filter = field -> selectedIndexes.contains(columnSchema.indexOf(field));
        } else if (selector instanceof BinSpecifiedColumnNames) {
            List<String> selectedNames = ((BinSpecifiedColumnNames) selector).getColumnNames();
            // Names must equal field.name exactly, case included.
            filter = field -> selectedNames.contains(field.name);
        } else {
            // Any other selector type passes every field.
            filter = field -> true;
        }

        return filter;
    }

    @Nonnull
    public static List<OutputField> filterOutputFields(
            @Nonnull final List<OutputField> fieldsToFilter,
            @Nonnull final BinSelector selector,
            @Nonnull Map<String, BinStrategy> binConfigs) {
        // The list being filtered is also the schema, so indexes refer to positions within
        // fieldsToFilter.
        Predicate<OutputField> filter = createSelectorFilter(selector, binConfigs, fieldsToFilter);

        // Filter output fields by provided selector
        return ImmutableList.copyOf(Collections2.filter(fieldsToFilter, filter));
    }

}
