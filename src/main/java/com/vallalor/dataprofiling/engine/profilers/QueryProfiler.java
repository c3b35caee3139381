package com.vallalor.dataprofiling.engine.profilers;

import com.vallalor.dataprofiling.engine.model.DataModel;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

/**
 * Profiler backed by a query whose rowset result updates the profiling result.
 */
public interface QueryProfiler<T extends ProfilingResult> extends DataProfiler<T>
{
    DataModel createDataModel();
    List<Field> getQueryOutputFields();

    /**
     * Receives the rows of the query built by createDataModel; this is how a query profiler fills
     * its result, in place of update.
     */
    void updateQueryResult(RowsetResult rowsetResult);

    @Override
    default void  update(final List<? extends ProfilingResult> inputs)
    {
        // Query profiler does not have any sub-profilers
        return;
    }

    QueryContext getQueryContext();

}
