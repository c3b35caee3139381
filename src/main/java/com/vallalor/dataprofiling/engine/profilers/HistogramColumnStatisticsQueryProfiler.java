/*
 * Runs one statistics query for a single column and turns its one-row answer into a
 * HistogramColumnStatisticsQueryResult. createDataModel builds the query text from the column and
 * the query context, declares three integer output columns and expects exactly one row. The rowset
 * for that query is then handed to updateQueryResult, which replaces the stored result. Until that
 * happens getResult returns the shared Empty instance, so the working order is createDataModel,
 * then updateQueryResult, then getResult.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.vallalor.dataprofiling.engine.model.DataModel;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.model.ImmutableField;
import com.vallalor.dataprofiling.engine.model.ImmutableQuery;
import com.vallalor.dataprofiling.engine.model.TableauDataType;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

public class HistogramColumnStatisticsQueryProfiler implements QueryProfiler<HistogramColumnStatisticsQueryResult>
{
    private final Field field;
    private final QueryContext queryContext;
    /**
     * Starts as the shared Empty result and is replaced only by updateQueryResult.
     */
    private HistogramColumnStatisticsQueryResult result = HistogramColumnStatisticsQueryResult.Empty;
    /**
     * Order matters here: updateQueryResult reads the row by position, so cell 0 is the minimum,
     * cell 1 the maximum and cell 2 the distinct value count.
     */
    private final List<Field> outputFields = ImmutableList.of(
        ImmutableField.builder().id("ColumnMin").name("ColumnMin").type(TableauDataType.INTEGER).build(),
        ImmutableField.builder().id("ColumnMax").name("ColumnMax").type(TableauDataType.INTEGER).build(),
        ImmutableField.builder().id("ColumnDistinctValueCount").name("ColumnDistinctValueCount").type(TableauDataType.INTEGER).build()
    );

    /**
     * Creates a profiler calculating histogram column statistics.
     * @param field - a column to profile
     * @param queryContext -query context
     */
    public HistogramColumnStatisticsQueryProfiler(final Field field, final QueryContext queryContext)
    {
        this.field = field;
        this.queryContext = queryContext;
    }

    @Override
    public DataModel createDataModel()
    {
        final String histogramStatisticsQueryQuery = ColumnQueryProfilerUtils.createHistogramColumnStatisticsQuery(this.field, queryContext);
        // One expected row matches the single-row check in updateQueryResult; the alternate user
        // and the policy flag come straight from the context.
        return new DataModel(ImmutableQuery.builder()
            .logicalOpXml(histogramStatisticsQueryQuery)
            .outputFields(this.outputFields)
            .alternateUser(queryContext.alternateUser())
            .applyPolicy(queryContext.applyPolicy())
            .exptectedRows(1)
            .build());
    }

    @Override
    public List<Field> getQueryOutputFields() {
        return outputFields;
    }

    @Override
    public void updateQueryResult(final RowsetResult rowsetResult)
    {
        final List<List<Object>> rows = rowsetResult.getRows();
        // A null row list, an empty rowset or more than one row fails here with
        // IllegalArgumentException.
        Preconditions.checkArgument(rows != null && rows.size() == 1);
        // Each cell is cast to Long, so a cell of another type throws ClassCastException and a
        // null cell NullPointerException; intValue keeps only the low 32 bits, so a count of
        // 2147483648 becomes -2147483648.
        final int minDomainCount = ((Long)rows.get(0).get(0)).intValue();
        final int maxDomainCount = ((Long)rows.get(0).get(1)).intValue();
        final int distinctDomainValues = ((Long)rows.get(0).get(2)).intValue();
        // The constructor takes distinct, max, min, the reverse of the cell order read above.
        this.result = new HistogramColumnStatisticsQueryResult(queryContext,
                                                               this.field,
                                                               distinctDomainValues,
                                                               maxDomainCount,
                                                               minDomainCount);
    }

    @Override
    public HistogramColumnStatisticsQueryResult getResult()
    {
        return this.result;
    }


    @Override
    public QueryContext getQueryContext() {
        return queryContext;
    }


}
