/*
 * Turns in/out visualization results from the profiling engine into REST model objects. Each of
 * the three public static methods takes one engine result type. The summary and column paths share
 * mapFrom, which calls getVisibleDomains and getHiddenDomains to copy each column's domain lists.
 * Only the summary path looks at a job status, and it turns unfinished, failed or canceled jobs
 * into exceptions instead of a response.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutColumnRetrievalResult;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutDataColumn;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryQueryResult;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryRetrievalResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.restservice.exceptions.QueryFailedException;
import com.vallalor.dataprofiling.restservice.exceptions.QueryInProgressException;
import com.vallalor.dataprofiling.restservice.model.InOutHiddenDomain;
import com.vallalor.dataprofiling.restservice.model.InOutVisibleDomain;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationColumn;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationColumnData;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationSummary;

import java.util.List;
import java.util.stream.Collectors;

public final class InOutMapperUtils {
        /**
         * Only the query token is carried over; it is the value that InOutSummaryRetrievalRequest
         * and InOutColumnRetrievalRequest later carry back.
         */
        public static InOutVisualizationDataQueryResponse mapFromInOutSummaryQueryResult(final InOutSummaryQueryResult result) {
        return new InOutVisualizationDataQueryResponse()
            .queryToken(result.queryToken());
    }

    public static InOutVisualizationColumnData mapFromInOutColumnRetrievalResult(final InOutColumnRetrievalResult result) {
        return new InOutVisualizationColumnData()
            .column(mapFrom(result.column()));
    }

    /**
     * Columns are mapped before the status is checked, so an exception raised while mapping a
     * column surfaces ahead of any status exception.
     */
    public static InOutVisualizationSummary mapFromInOutSummaryRetrievalResult(final InOutSummaryRetrievalResult result) {
        final List<InOutVisualizationColumn> columns = result.columns().stream()
            .map(c -> mapFrom(c))
            .collect(Collectors.toList());

        // IN_PROGRESS, FAILED and CANCELED each throw, and CANCELED is reported as
        // JobNotFoundException; any other status falls through and yields a summary.
        if (result.status() == DataProfilingJobStatus.IN_PROGRESS) {
            throw new QueryInProgressException("Query result is not ready.");
        } else if (result.status() == DataProfilingJobStatus.FAILED) {
            throw new QueryFailedException("Query failed.");
        } else if (result.status() == DataProfilingJobStatus.CANCELED) {
            throw new JobNotFoundException("Job is not found.");
        }

        return new InOutVisualizationSummary()
        .columns(columns)
        .tableId(result.tableId())
        .columnCount(result.columnCount());
    }

    /**
     * Scalar fields are copied directly. The engine's hiddenDomainsInPolicy list becomes
     * hiddenDomainsByPolicy on the REST column, and errorMessage is passed through unchanged.
     */
    private static InOutVisualizationColumn mapFrom(final InOutDataColumn column) {
        final List<InOutVisibleDomain> visibleDomains = getVisibleDomains(column);
        final List<InOutHiddenDomain> hiddenDomains = getHiddenDomains(column);

        return new InOutVisualizationColumn()
            .name(column.name())
            .modeDomainCount(column.modeDomainCount())
            .cardinality(column.cardinality())
            .visibleDomainsInPolicy(visibleDomains)
            .hiddenDomainsByPolicy(hiddenDomains)
            .errorMessage(column.errorMessage());
    }

    /**
     * Builds one InOutVisibleDomain per source domain, copying its name and both the visible and
     * hidden counts; an empty source gives an empty list.
     */
    private static List<InOutVisibleDomain> getVisibleDomains(final InOutDataColumn columnData) {
        return columnData.visibleDomainsInPolicy().stream()
            .map(d -> {
                final InOutVisibleDomain domain =  new InOutVisibleDomain()
                    .name(d.name())
                    .visibleCount(d.visibleCount())
                    .hiddenCount(d.hiddenCount());
                return domain;
            })
            .collect(Collectors.toList());
    }

    /**
     * Same pattern for hidden domains, which carry only a name and a single count.
     */
    private static List<InOutHiddenDomain> getHiddenDomains(final InOutDataColumn columnData) {
        return columnData.hiddenDomainsInPolicy().stream()
            .map(d -> {
                final InOutHiddenDomain domain = new InOutHiddenDomain()
                    .name(d.name())
                    .count(d.count());
                    return domain;
            })
            .collect(Collectors.toList());
    }
}
