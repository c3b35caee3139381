/*
 * Generates query text for a dataset version. buildRowCountFilterStrings turns the non-ignored
 * field configurations into text, numeric and date filter blocks, which every builder here splices
 * in after its load statement. buildDistributionQuery finds the outcome field by name and
 * dispatches on its type to a builder that adds grouping and counting. formatDateFilter and
 * formatNumericValue render bounds as literals. A null result means the outcome field is absent or
 * lacks a usable configuration.
 */
package com.vallalor.einsteinprovider.utils;

import com.vallalor.einsteinprovider.entities.AbstractFieldConfiguration;
import com.vallalor.einsteinprovider.entities.DateFieldConfiguration;
import com.vallalor.einsteinprovider.entities.NumericFieldConfiguration;
import com.vallalor.einsteinprovider.entities.TextFieldConfiguration;
import com.vallalor.einsteinprovider.entities.TextFieldValueConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

public class SAQLFormatter {
    /**
     * Returns three strings in the order text, numeric, date, and a block is empty when no field
     * of that kind contributes. The outcome field gets a strict range, while filters on other
     * numeric and date fields also keep rows where the field is null.
     */
    public static List<String> buildRowCountFilterStrings(List<AbstractFieldConfiguration> fields, String outcomeName) {
        Map<String, ArrayList<String>> includedTextValues = new HashMap<>();
        ArrayList<NumericFieldConfiguration> numericFields = new ArrayList<>();
        ArrayList<DateFieldConfiguration> dateFields = new ArrayList<>();

        for (AbstractFieldConfiguration field : fields) {
            if (field.getIgnored()) {
                continue;
            }

            // A text field with includeOther set adds no filter. Otherwise only its non-ignored
            // value names are kept, and a field whose values are all ignored still gets an entry
            // with an empty list.
            if (field instanceof TextFieldConfiguration) {
                TextFieldConfiguration textField = (TextFieldConfiguration) field;
                if (!textField.getIncludeOther()) {
                    includedTextValues.put(field.getName(), new ArrayList<>());
                    List<TextFieldValueConfiguration> values = textField.getValues();
                    for (TextFieldValueConfiguration textValue : values) {
                        if (!textValue.getIgnored()) {
                            includedTextValues.get(field.getName()).add(textValue.getName());
                        }
                    }
                }
            }

            if (field instanceof NumericFieldConfiguration) {
                numericFields.add((NumericFieldConfiguration) field);
            }

            if (field instanceof DateFieldConfiguration) {
                dateFields.add((DateFieldConfiguration) field);
            }
        }

        StringBuilder textFilterString = new StringBuilder();
        // HashMap iteration order decides the order of text filters. Field Region with values East
        // and West gives q = filter q by 'Region' in ["East","West"]; while an empty value list
        // gives in [""].
        for (Map.Entry<String, ArrayList<String>> entry : includedTextValues.entrySet()) {
            textFilterString.append(String.format("q = filter q by '%s' in [\"", entry.getKey()));
            textFilterString.append(String.join("\",\"", entry.getValue()));
            textFilterString.append("\"]; ");
        }

        StringBuilder numericFilterString = new StringBuilder();
        for (NumericFieldConfiguration numericField : numericFields) {
            // Nulls are excluded for the outcome but kept for other fields. Amount with min 0.0
            // and max 99.5 gives q = filter q by 'Amount' in [0..99.5]; for the outcome, and the
            // same filter with || 'Amount' is null appended otherwise.
            if (numericField.getName().equals(outcomeName)) {
                numericFilterString.append(String.format("q = filter q by '%s' in [%s..%s]; ",
                        numericField.getName(), formatNumericValue(numericField.getMin()), formatNumericValue(numericField.getMax())));
            } else {
                numericFilterString.append(String.format("q = filter q by '%s' in [%s..%s] || '%s' is null; ",
                        numericField.getName(), formatNumericValue(numericField.getMin()), formatNumericValue(numericField.getMax()),
                        numericField.getName()));
            }
        }

        StringBuilder dateFilterString = new StringBuilder();
        for (DateFieldConfiguration dateField : dateFields) {
            String fieldMin = formatDateFilter(dateField.getMin());
            String fieldMax = formatDateFilter(dateField.getMax());
            String fieldName = dateField.getName();
            // The date is rebuilt from its part columns so it can be tested against a dateRange of
            // year,month,day bounds produced by formatDateFilter.
            String formattedDate = String.format("date('%1$s_Year', '%1$s_Month', '%1$s_Day')", fieldName);

            if (dateField.getName().equals(outcomeName)) {
                dateFilterString.append(String.format("q = filter q by %s in [dateRange([%s], [%s])];", formattedDate, fieldMin, fieldMax));
            } else {
                dateFilterString.append(String.format("q = filter q by %s in [dateRange([%s], [%s])] || '%s' is null;", formattedDate, fieldMin, fieldMax, fieldName));
            }
        }

        // The anonymous ArrayList subclass fixes the three-element order that callers join.
        return new ArrayList<String>() {{
            add(textFilterString.toString());
            add(numericFilterString.toString());
            add(dateFilterString.toString());
        }};
    }

    /**
     * Returns null when the outcome field is missing or its type is none of text, number or date.
     */
    public static String buildDistributionQuery(List<AbstractFieldConfiguration> fields, String outcomeName, String datasetId, String datasetVersionId) {
        AbstractFieldConfiguration field = getOutcomeField(fields, outcomeName);
        if (field == null) {
            return null;
        }

        if (field.getType().isTextField()) {
            return buildTextDistributionQuery(fields, outcomeName, datasetId, datasetVersionId);
        } else if (field.getType().isNumberField()) {
            return buildNumericDistributionQuery(fields, outcomeName, datasetId, datasetVersionId);
        } else if (field.getType().isDateField()) {
            return buildDateDistributionQuery(fields, outcomeName, datasetId, datasetVersionId);
        }

        return null;
    }

    public static String buildTextDistributionQuery(List<AbstractFieldConfiguration> fields, String outcomeName, String datasetId, String datasetVersionId) {
        // The cast assumes the named field is a text configuration, and any other type throws
        // ClassCastException. The outcome filter built below is added even when includeOther is
        // set, so only listed non-ignored values are counted.
        TextFieldConfiguration field = (TextFieldConfiguration) getOutcomeField(fields, outcomeName);
        if (field == null) {
            return null;
        }

        List<String> filterStrings = buildRowCountFilterStrings(fields, outcomeName);
        List<TextFieldValueConfiguration> fieldValues = field.getValues();
        List<String> values = fieldValues.stream()
                .filter(value -> !value.getIgnored())
                .map(TextFieldValueConfiguration::getName)
                .collect(Collectors.toList());

        String valuesStr = String.format("[\"%s\"]", String.join("\",\"", values));
        String filterString = String.format("q = filter q by '%s' in%s;", field.getName(), valuesStr);

        // For dataset d, version v and outcome Stage with values Won and Lost, the query starts q
        // = load "d/v"; q = filter q by 'Stage' in["Won","Lost"]; then the row filters, then
        // groups by 'Stage' and generates 'Stage' with count() as 'count'.
        return String.format("q = load \"%s/%s\"; %s %s q = group q by '%s'; q = foreach q generate '%s', count() as 'count';",
                datasetId, datasetVersionId, filterString, String.join("", filterStrings), field.getName(), field.getName());
    }

    public static String buildDateDistributionQuery(List<AbstractFieldConfiguration> fields, String outcomeName, String datasetId, String datasetVersionId) {
        DateFieldConfiguration field = (DateFieldConfiguration) getOutcomeField(fields, outcomeName);
        if (field == null) {
            return null;
        }

        StringBuilder filterString = new StringBuilder();
        List<String> filterStrings = buildRowCountFilterStrings(fields, outcomeName);
        String month = String.format("'%s_Month'", field.getName());
        String year = String.format("'%s_Year'", field.getName());
        String day = String.format("'%s_Day'", field.getName());
        // Without an interval no grouping can be chosen, so null is returned. An unrecognised
        // interval falls out of the switch and yields only the load plus filters, with no
        // grouping.
        String intervalLabel = field.getInterval();
        if (intervalLabel == null) {
            return null;
        }

        switch (intervalLabel.toLowerCase()) {
            case "month": {
                // Month buckets are labelled year~~~month under an alias that names month first.
                // For example, year 2020 and month 03 give 2020~~~03, and ordering is on that
                // concatenated label.
                String total = String.format("'%1$s_Month~~~%1$s_Year'", field.getName());
                filterString.append(String.format("q = group q by (%s, %s); ", year, month));
                filterString.append(String.format("q = foreach q generate %s + \"~~~\" + %s as %s, count() as 'count'; ",
                        year, month, total));
                filterString.append(String.format("q = order q by %s asc; ", total));
                break;
            }

            case "day": {
                // Day buckets follow the same pattern with three parts, labelled
                // year~~~month~~~day.
                String total = String.format("'%1$s_Day~~~%1$s_Month~~~%1$s_Year'", field.getName());
                filterString.append(String.format("q = group q by (%s, %s, %s); ", year, month, day));
                filterString.append(String.format("q = foreach q generate %s + \"~~~\" + %s + \"~~~\" + %s as %s, count() as 'count'; ",
                        year, month, day, total));
                filterString.append(String.format("q = order q by %s asc; ", total));
                break;
            }

            case "year": {
                String total = String.format("'%s_Year'", field.getName());
                filterString.append(String.format("q = group q by (%s); ", year));
                filterString.append(String.format("q = foreach q generate %s as %s, count() as 'count'; ",
                        year, total));
                filterString.append(String.format("q = order q by %s asc; ", total));
                break;
            }
        }

        return String.format("q = load \"%s/%s\"; %s%s", datasetId, datasetVersionId,
                String.join("", filterStrings), filterString);
    }

    public static String buildNumericDistributionQuery(List<AbstractFieldConfiguration> fields, String outcomeName, String datasetId, String datasetVersionId) {
        NumericFieldConfiguration field = (NumericFieldConfiguration) getOutcomeField(fields, outcomeName);
        if (field == null) {
            return null;
        }

        // Splits [min, max] into numOfBuckets equal bins, each queried separately and then
        // unioned. With min 0, max 100 and 4 buckets, delta is 25, and the bins are q0 >=0 <25, q1
        // >=25 <50, q2 >=50 <75 and q3 >=75 <=100. Only the last bin includes its upper edge, so
        // max is counted exactly once.
        Double min = field.getMin();
        int numOfBuckets = getDefaultNumOfBuckets(field);
        Double delta = (field.getMax() - field.getMin()) / numOfBuckets;
        StringBuilder binQuery = new StringBuilder();
        List<String> unionQueryName = new ArrayList<>();

        for (int i = 0; i < numOfBuckets; i++) {
            String id = String.format("q%d", i);
            // %f renders six decimals, such as 25.000000, unlike the formatNumericValue output
            // used in the row filters.
            binQuery.append(String.format("%s = filter q by '%s' >= %f and '%s' %s %f;",
                    id, field.getName(), min, field.getName(), (i < numOfBuckets - 1) ? "<" : "<=", min + delta));
            binQuery.append(String.format("%s = group %s by all;", id, id));
            binQuery.append(String.format("%s = foreach %s generate %d as bin, count() as 'count';", id, id, i));
            // Advancing min by the same min + delta used as this bin's upper bound makes the next
            // lower bound equal it exactly, so floating-point rounding leaves no gap between bins.
            min += delta;
            unionQueryName.add(id);
        }

        // A single bucket needs no union, so the query then ends with the q0 statements.
        String unionQuery = numOfBuckets > 1
                ? String.format("q = union %s;", String.join(", ", unionQueryName))
                : "";

        // The row filters are placed before the bins, so every bin reads the already-filtered q.
        List<String> filterStrings = buildRowCountFilterStrings(fields, outcomeName);
        return String.format("q = load \"%s/%s\"; %s%s %s", datasetId, datasetVersionId, String.join("", filterStrings),
                binQuery, unionQuery);
    }

    /**
     * Converting in UTC keeps the day from shifting with the JVM's default zone. Calendar months
     * are 0-based, hence the +1, so month index 2 and day 5 render as yyyy,03,05.
     */
    public static String formatDateFilter(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);

        return String.format("%04d,%02d,%02d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatNumericValue(Double d) {
        // Whole numbers print without a decimal point, so 42.0 gives 42 and 2.5 gives 2.5. Values
        // beyond the long range, such as 1e20, fail the check because the cast saturates, and they
        // print as 1.0E20.
        if (d == (long) d.doubleValue())
            return String.format("%d", (long) d.doubleValue());
        else
            return String.format("%s", d);
    }

    /**
     * Matches the exact name and keeps the first match, ignoring later duplicates. A field with a
     * null name throws here.
     */
    private static AbstractFieldConfiguration getOutcomeField(List<AbstractFieldConfiguration> fields, String outcomeName) {
        return fields.stream()
                .filter(field -> field.getName().equals(outcomeName))
                .findFirst()
                .orElse(null);
    }

    /**
     * Null or non-positive bucket counts become 1, so the numeric builder always divides by at
     * least 1.
     */
    private static int getDefaultNumOfBuckets(NumericFieldConfiguration field) {
        Integer numOfBuckets = field.getNumBuckets();
        if (numOfBuckets == null) {
            numOfBuckets = 1;
        } else {
            numOfBuckets = Math.max(numOfBuckets, 1);
        }
        return numOfBuckets;
    }
}
