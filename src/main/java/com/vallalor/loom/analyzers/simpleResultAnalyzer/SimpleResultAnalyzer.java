/*
 * Collects query result rows up to an optional row limit. queryForAnalysis must run first: if no
 * sort order exists, it adds a sort on the high-water-mark column, applies the row limit to the
 * entity, and builds the result schema. On its first call, update builds the column header and the
 * name-to-index map from that schema. Every update call then copies rows from the column providers
 * into schema column order until the limit is reached. getResult returns the last update's
 * timestamp, the header and every row gathered so far.
 */
package com.vallalor.loom.analyzers.simpleResultAnalyzer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.backend.LogicalModelCompilerHelpers;
import com.vallalor.loom.lang.interactionOps.EntityTransformHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleResultAnalyzer implements Analyzer<RowResult>
{
    public static final OutputEndpoint RESULT_RESTRICTION_ENDPOINT = OutputEndpoint.of("SimpleResultAnalyzer");
    private final Integer limit;
    private final String hwmColumn;
    private final List<String> columnNames;
    private final List<List<Object>> rowValues;
    /**
     * Stays 0 until the first update, which overwrites it with System.nanoTime(), so a changed
     * value marks a new batch of rows.
     */
    private long version = 0;

    private Schema resultSchema =null;
    private Map<String, Integer> resultToSchemaMap = null;

    public SimpleResultAnalyzer(Integer limit, String hwmColumn)
    {
        this.limit = limit;
        this.hwmColumn = hwmColumn;
        this.columnNames = new ArrayList<>();
        // A non-null limit pre-sizes the list, since no more than that many rows are ever stored.
        rowValues = limit != null ?  new ArrayList<>(limit) : new ArrayList<>();
    }

    public int getNumberOfRowsReturned()
    {
        return rowValues.size();
    }

    @Override
    public String getName()
    {
        return "simpleResultAnalyzerDescriptor";
    }

    @Override
    public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter)
    {
        //This should only ever be run once
        assert (resultSchema ==null);
        Entity result = base.getEntity();

        ImmutableMap<String,LogicalField> resultEntityFields = result.getFields();
        // Only a non-null, empty field map ends the analysis with null; a null map goes on to the
        // checks below.
        if (resultEntityFields != null && resultEntityFields.size() == 0) return null;

        //Order by the high-water-mark column if no order is defined yet
        List<SortOrder> existingOrder = EntityTransformHelpers.findOrder(result);
        // The sort is added only when no order is defined yet, a high-water-mark column is
        // configured, and that column is one of the entity's fields.
        if (existingOrder == null && hwmColumn != null && resultEntityFields.containsKey(hwmColumn))
        {
            String colType = resultEntityFields.get(hwmColumn).getDatatype();
            SortOrder so = new SortOrder(LogicalField.nameToExpression(hwmColumn),LogicalModelCompilerHelpers.createIdentifier(hwmColumn,colType),true);
            result = CalculatedEntity.assureCalculatedBuilder(result).setSortOrder(ImmutableList.of(so)).build();
        }

        //Now add the limit
        if (limit != null)
        {
            // The limit is applied to the query here, and update also clamps each batch, so stored
            // rows never exceed it.
            result = CalculatedEntity.assureCalculatedBuilder(result).setRowLimit((long) limit).build();
        }

        resultSchema = SchemaGenerator.generate(result);
        return new LogicalModel(result);
    }

    @Override
    public void startPartition(LogicalModel partitionQuery) { }

    private void populateHeaderAndMap()
    {
        assert (resultToSchemaMap == null); //Only do this once
        // The array is filled by resultColumnIndex, not by schema list position, so the header
        // follows result column order; for example, schema entries [b→1, a→0] give the header [a,
        // b].
        String mappingArray[] = new String[resultSchema.columnSchema.size()]; //Temporary holder to help when mapping incoming columns to output columns
        resultToSchemaMap = new HashMap<>(); //Maps from column names to result column indices
        for (int i = 0 ; i < resultSchema.columnSchema.size() ; i++)
        {
            OutputField field = resultSchema.columnSchema.get(i);
            mappingArray[field.resultColumnIndex] = field.name;
            resultToSchemaMap.put(field.name,field.resultColumnIndex);
        }

        for (int i = 0 ; i < mappingArray.length; i++)
        {
            columnNames.add(mappingArray[i]);
        }
    }

    @Override
    public void update(AbstractColumnProvider[] columns)
    {
        assert (resultSchema != null);
        this.version = System.nanoTime();
        // The map is built lazily on the first batch, because the schema is only fixed once
        // queryForAnalysis has run.
        if (resultToSchemaMap == null)
        {
            populateHeaderAndMap();
        }

        // The first column's size is taken as the batch row count, so every provider is expected
        // to have the same length.
        int numRows = columns[0].getSize();
        int totalLimit = limit !=null ? limit : Integer.MAX_VALUE;
        // Example: with limit 100, 80 rows stored and a batch of 50, min(50, 100−80) copies 20
        // rows; later batches copy none.
        final int rowsToIterate = Math.min(numRows,totalLimit - rowValues.size()); //Clamping at the beginning avoids an extra check in the loop

        for (int rowIndex = 0 ; rowIndex < rowsToIterate; rowIndex++)
        {
            Object[] rowArray = new Object[columns.length];
            for (int colIndex = 0 ; colIndex < columns.length ; colIndex++)
            {
                AbstractColumnProvider columnProvider = columns[colIndex];
                String name = columnProvider.getName();
                // Columns are placed by their provider's name rather than their array position, so
                // providers may arrive in any order.
                int mappedColIndex = resultToSchemaMap.get(name);
                rowArray[mappedColIndex] = ColumnProviderHelpers.getValueFromRowIndex(columnProvider,rowIndex);
            }

            List<Object> row  = Arrays.asList(rowArray); //Use Arrays.asList to support null values
            rowValues.add(row);
        }
    }

    @Override
    public AnalysisResult getResult()
    {
        // Holds the version of the latest update together with the header and all rows accumulated
        // so far.
        return new RowResult(version,columnNames,rowValues);
    }

    @Override
    public void clear() {}

    public boolean isBinningAnalyzer()
    {
        return false;
    }

}
