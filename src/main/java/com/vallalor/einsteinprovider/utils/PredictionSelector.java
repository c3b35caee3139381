/*
 * Builds a query that loads a 20-sample of a dataset version, projects the non-ignored fields,
 * applies the shared row filters from SAQLFormatter and caps the output at 100 rows. pivotDataRows
 * then turns the returned records into value lists ordered by the given column names.
 */
package com.vallalor.einsteinprovider.utils;

import com.vallalor.einsteinprovider.entities.AbstractFieldConfiguration;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PredictionSelector {
    private static final Integer PREDICTION_ROW_COUNT = 100;

    public static String getPredictionDataQuery(List<AbstractFieldConfiguration> fields, String datasetId, String datasetVersionId, String outcomeName) {
        List<String> filterStrings = SAQLFormatter.buildRowCountFilterStrings(fields, outcomeName);


        List<String> selectedFields = fields.stream().filter(entry -> !entry.getIgnored())
                .map(entry -> {
                    if (entry.getType().isDateField()) {
                        // Date fields expand into their _Year, _Month and _Day columns plus the
                        // field itself. For example, Close becomes 'Close_Year', 'Close_Month',
                        // 'Close_Day', 'Close'. The date filters rebuild dates from exactly those
                        // parts.
                        return String.format("'%1$s_Year', '%1$s_Month', '%1$s_Day', '%1$s'", entry.getName());
                    } else {
                        return String.format("'%s'", entry.getName());
                    }
                })
                .collect(Collectors.toList());

        // The statement order is load, projection, filters, then limit. This order makes the limit
        // apply after filtering.
        return String.format("q = load \"%s/%s\" sample(20);", datasetId, datasetVersionId) +
                String.format("q = foreach q generate %s;", String.join(", ", selectedFields)) +
                String.join(" ", filterStrings) +
                String.format("q = limit q %d;", PREDICTION_ROW_COUNT);
    }

    public static List<List<Object>> pivotDataRows(WaveQueryResult dataRows, List<String> columnNames) {
        List<Map<String, Object>> records = dataRows.getResults().getRecords();
        // Columns missing from a record are skipped rather than filled with null. Such a row comes
        // out shorter than columnNames, and its later values no longer line up with their names by
        // position.
        return records.stream()
                .map(record -> columnNames.stream().filter(record::containsKey)
                        .map(record::get)
                        .collect(Collectors.toList()))
                .collect(Collectors.toList());
    }
}
