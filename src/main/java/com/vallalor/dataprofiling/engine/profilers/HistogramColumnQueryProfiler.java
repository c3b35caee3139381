/*
 * Runs the histogram query for one column: it supplies the query XML and its two output fields,
 * collects result rows page by page, and turns them into a HistogramColumnQueryResult in page
 * order.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.google.common.collect.ImmutableList;
import com.vallalor.dataprofiling.engine.model.DataModel;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.model.ImmutableField;
import com.vallalor.dataprofiling.engine.model.ImmutableQuery;
import com.vallalor.dataprofiling.engine.model.TableauDataType;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class HistogramColumnQueryProfiler implements QueryProfiler<HistogramColumnQueryResult> {
    private final Field field;
    private final QueryContext queryContext;
    /**
     * Rows keyed by page index; the TreeMap keeps pages in ascending index order whatever order
     * they arrive in.
     */
    private final SortedMap<Long, List<List<Object>>> queryResults;
    private final List<Field> outputFields;

    public HistogramColumnQueryProfiler(final Field field, final QueryContext queryContext) {
        this.field = field;
        this.queryContext = queryContext;
        this.queryResults = new TreeMap<>();
        // Output fields are listed Dimension then Measure, matching the select order in the
        // histogram query; Dimension keeps the column's type and collation, while Measure is an
        // integer count.
        this.outputFields = ImmutableList.of(
                ImmutableField.builder()
                        .id(ColumnQueryProfilerUtils.COLUMN_DIMENSION)
                        .name(ColumnQueryProfilerUtils.COLUMN_DIMENSION)
                        .type(field.type())
                        .collation(field.collation())
                        .build(),               // "Dimension" field

                ImmutableField.builder()
                        .id(ColumnQueryProfilerUtils.COLUMN_MEASURE)
                        .name(ColumnQueryProfilerUtils.COLUMN_MEASURE)
                        .type(TableauDataType.INTEGER)
                        .build());              // "Measure" field
    }

    @Override
    public DataModel createDataModel() {
        String histogramQuery = ColumnQueryProfilerUtils.createHistogramColumnQuery(field,queryContext);
        // Policy and alternate-user settings pass straight from the query context to the query.
        return new DataModel(
                ImmutableQuery.builder()
                        .logicalOpXml(histogramQuery)
                        .outputFields(outputFields)
                        .alternateUser(queryContext.alternateUser())
                        .applyPolicy(queryContext.applyPolicy())
                        .build()
        );
    }

    @Override
    public List<Field> getQueryOutputFields() {
        return outputFields;
    }

    @Override
    public void updateQueryResult(final RowsetResult rowsetResult) {
        // A page with an index already stored replaces the earlier rows.
        queryResults.put(rowsetResult.getPageIndex(), rowsetResult.getRows());
    }

    @Override
    public HistogramColumnQueryResult getResult() {
        // With no pages received, the shared Empty sentinel is returned instead of a result with
        // no rows.
        if (queryResults.isEmpty()) {
            return HistogramColumnQueryResult.Empty;
        }
        return new HistogramColumnQueryResult(queryContext, field, new QueryResult(sortQueryResult()));
    }

    @Override
    public QueryContext getQueryContext() {
        return queryContext;
    }

    /**
     * Joins pages in ascending index order; pages received as 2, 0, 1 yield page 0's rows, then
     * page 1's, then page 2's, each page's rows kept as given.
     */
    private List<List<Object>> sortQueryResult() {
        List<List<Object>> ret = new ArrayList<>();
        for (List<List<Object>> rowSet : queryResults.values()) {
            ret.addAll(rowSet);
        }

        return ret;
    }
}
