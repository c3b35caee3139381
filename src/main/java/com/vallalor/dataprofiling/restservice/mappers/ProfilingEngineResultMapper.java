/*
 * Converts engine command results into REST response objects. map picks a converter by the runtime
 * type of the result. Histogram results are handled by private methods here, which share mapFrom
 * and getDomains for column data, while in/out visualization results are handed to
 * InOutMapperUtils. The type parameter is never checked; each branch simply casts its response to
 * T.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.commands.histogram.ColumnRetrievalResult;
import com.vallalor.dataprofiling.engine.commands.histogram.HistogramDataColumn;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryQueryResult;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryRetrievalResult;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutColumnRetrievalResult;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryQueryResult;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryRetrievalResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.exceptions.NotImplementedException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.restservice.exceptions.QueryFailedException;
import com.vallalor.dataprofiling.restservice.exceptions.QueryInProgressException;
import com.vallalor.dataprofiling.restservice.model.HistogramColumn;
import com.vallalor.dataprofiling.restservice.model.HistogramColumnData;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.HistogramDomain;
import com.vallalor.dataprofiling.restservice.model.HistogramSummary;

import java.util.List;
import java.util.stream.Collectors;

public class ProfilingEngineResultMapper<T> implements ResponseMapper<T> {

    @Override
    public T map(CommandResult result) {
        if (result instanceof SummaryQueryResult) {
            return (T) mapFromSummaryQueryResult((SummaryQueryResult) result);
        } else if (result instanceof ColumnRetrievalResult) {
            return (T) mapFromColumnRetrievalResult((ColumnRetrievalResult) result);
        } else if (result instanceof SummaryRetrievalResult) {
            return (T) mapFromSummaryRetrievalResult((SummaryRetrievalResult) result);
        } else if (result instanceof InOutSummaryQueryResult) {
            return (T) InOutMapperUtils.mapFromInOutSummaryQueryResult((InOutSummaryQueryResult) result);
        } else if (result instanceof InOutSummaryRetrievalResult) {
            return (T) InOutMapperUtils.mapFromInOutSummaryRetrievalResult((InOutSummaryRetrievalResult) result);
        } else if (result instanceof InOutColumnRetrievalResult) {
            return (T) InOutMapperUtils.mapFromInOutColumnRetrievalResult((InOutColumnRetrievalResult) result);
        } else {
            // A null result fails every instanceof test and then throws NullPointerException at
            // getClass instead of this exception.
            throw new NotImplementedException(String.format("Mapper is not implemented for %s", result.getClass().toString()));
        }
    }

    /**
     * Only the query token is returned, for use in later summary or column retrieval requests.
     */
    private HistogramDataQueryResponse mapFromSummaryQueryResult(final SummaryQueryResult result) {
        return new HistogramDataQueryResponse()
            .queryToken(result.queryToken());
    }

    private HistogramColumnData mapFromColumnRetrievalResult(final ColumnRetrievalResult result) {
        return new HistogramColumnData()
            .column(mapFrom(result.column()));
    }

    /**
     * The engine column's error becomes the REST errorMessage; min, max and totalDomainCount are
     * copied as given.
     */
    private HistogramColumn mapFrom(final HistogramDataColumn column) {
        final List<HistogramDomain> domains = getDomains(column);

        return new HistogramColumn()
            .domains(domains)
            .totalDomainCount(column.totalDomainCount())
            .max(column.max())
            .min(column.min())
            .name(column.name())
            .errorMessage(column.error());
    }

    /**
     * Mirrors the in/out summary: all columns are mapped first, then IN_PROGRESS, FAILED and
     * CANCELED each throw, with CANCELED reported as JobNotFoundException; any other status
     * returns the summary.
     */
    private HistogramSummary mapFromSummaryRetrievalResult(final SummaryRetrievalResult result) {
        final List<HistogramColumn> columns = result.columns().stream()
            .map(c -> mapFrom(c))
            .collect(Collectors.toList());

        if (result.status() == DataProfilingJobStatus.IN_PROGRESS) {
            throw new QueryInProgressException("query result is not ready");
        } else if (result.status() == DataProfilingJobStatus.FAILED) {
            throw new QueryFailedException("query failed.");
        } else if (result.status() == DataProfilingJobStatus.CANCELED) {
            throw new JobNotFoundException("job is not found.");
        }

        return new HistogramSummary()
            .columns(columns)
            .tableId(result.tableId())
            .columnCount(result.columnCount());
    }

    /**
     * The engine domain name is Optional, so an absent name becomes null on the REST domain, while
     * its value is always copied.
     */
    private List<HistogramDomain> getDomains(final HistogramDataColumn columnData) {
        return columnData.domains().stream()
            .map(d -> {
                final HistogramDomain domain =  new HistogramDomain()
                    .name(d.name().orElse(null))
                    .value(d.value());
                return domain;
            })
            .collect(Collectors.toList());
    }

}
