/*
 * Serves histogram requests by turning each REST call into engine CommandParams, running the
 * command that the CommandFactory picks for those params, and mapping the engine result back to a
 * REST model. A POST starts a histogram query and returns a query token. The column and summary
 * handlers take a token and fetch paged column data or per-column summaries. Every handler uses
 * the same order: build a request model, map it with the current request id and optional session
 * model, create the command, execute it with the same params, then map and cast the result.
 */
package com.vallalor.dataprofiling.restservice.apis;

import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.interfaces.CommandFactory;
import com.vallalor.dataprofiling.restservice.api.HistogramApi;
import com.vallalor.dataprofiling.restservice.mappers.ColumnRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.ImmutableColumnRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.ImmutableSummaryRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.RequestMapper;
import com.vallalor.dataprofiling.restservice.mappers.ResponseMapper;
import com.vallalor.dataprofiling.restservice.mappers.SummaryRetrievalRequest;
import com.vallalor.dataprofiling.restservice.model.ColumnSchema;
import com.vallalor.dataprofiling.restservice.model.HistogramColumnData;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.HistogramDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.HistogramRetrievalRequest;
import com.vallalor.dataprofiling.restservice.model.HistogramSummary;
import com.vallalor.voltron.session.SessionModel;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;

import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class HistogramController implements HistogramApi {
    private static final Logger LOGGER = LoggerFactory.getLogger(HistogramController.class);
    /**
     * All fields are final and set once in the constructor, and every per-request value stays in
     * method locals, so requests share only these injected collaborators.
     */
    private final CommandFactory commandFactory;
    private final RequestMapper restRequestMapper;
    private final ResponseMapper responseMapper;
    private final IAppConfig appConfig;
    private final MeterRegistry meterRegistry;

    /**
     * Spring injects the collaborators through this sole constructor. The meter registry is kept
     * so the POST handler can register its counter.
     */
    public HistogramController(
            CommandFactory commandFactory,
            IAppConfig appConfig,
            RequestMapper restRequestMapper,
            ResponseMapper responseMapper,
            MeterRegistry meterRegistry) {
        LOGGER.info("HistogramController create");
        System.out.println("HistogramController create");
        this.commandFactory = commandFactory;
        this.appConfig = appConfig;
        this.restRequestMapper = restRequestMapper;
        this.responseMapper = responseMapper;
        this.meterRegistry = meterRegistry;
    }

    @Override
    public ResponseEntity<HistogramColumnData> getHistogramQueryTokenColumn(String queryToken, String columnName, Integer rowStart, Integer pageSize) {
        LOGGER.info("received request for histogram summary: queryToken = {} columnName = {}, rowStart = {}, pageSize = {}", queryToken, columnName, rowStart, pageSize);
        // Missing rowStart or pageSize values arrive as null and become Optional.empty here, so
        // the mapper gets an explicit absent value instead of null.
        ColumnRetrievalRequest restRequest = ImmutableColumnRetrievalRequest.builder()
                .queryToken(queryToken)
                .columnName(columnName)
                .rowStart(Optional.ofNullable(rowStart))
                .pageSize(Optional.ofNullable(pageSize))
                .build();
        // The request id and session model come from the attributes bound to the current thread,
        // so this must run on the thread that handles the HTTP call.
        CommandParams params = restRequestMapper.map(RestControllerUtils.getRequestId(), restRequest, RestControllerUtils.getSessionModelIfPresent(appConfig));
        // The factory selects the command from the mapped params, and the same params object is
        // then handed to execute.
        Command command = commandFactory.create(params);
        // The cast relies on the response mapper turning this command's result into
        // HistogramColumnData. Any other type fails here with a ClassCastException.
        HistogramColumnData result = (HistogramColumnData) responseMapper.map(command.execute(params));
        return new ResponseEntity(result, HttpStatus.OK);
    }

    
    @Override
    public ResponseEntity<HistogramDataQueryResponse> postHistogram(HistogramDataQueryRequest histogramDataQueryRequest) {
        // The id is read once and reused by both log lines and the mapper, so they all refer to
        // the same request.
        String requestId = RestControllerUtils.getRequestId();
        
        // Log a masked form of the request so the impersonated user is not written out.
        LOGGER.info("received request for histogram query: queryRequest = {} request = {}",
              getHistogramRequestMaskedString(histogramDataQueryRequest),
                requestId);
        // Session model of the current request, if present.
        Optional<SessionModel> sessionModel = RestControllerUtils.getSessionModelIfPresent(appConfig);
        CommandParams params = restRequestMapper.map(requestId, histogramDataQueryRequest, sessionModel);
        Command command = commandFactory.create(params);
        // The result must be non-null, because its query token is read for the final log line.
        HistogramDataQueryResponse result = (HistogramDataQueryResponse) responseMapper.map(command.execute(params));
        // Micrometer reuses a meter with the same name and tags, so every request counts on the
        // one counter; a request id tag would register a counter per request, kept for good.
        Counter startHistogramQuery = Counter.builder(MetricNameHelper.generate("start_histogram", MetricUnits.COUNT))
                            .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                            .register(this.meterRegistry);
        // The counter is incremented only after the command has run and its result has been
        // mapped, so a request that throws earlier is not counted.
        startHistogramQuery.increment();
        LOGGER.info("Creating token request = {} queryToken = {}", requestId, result.getQueryToken());
        return new ResponseEntity(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<HistogramSummary> postHistogramQueryTokenSummary(String queryToken, HistogramRetrievalRequest histogramRetrievalRequest) {
        LOGGER.info("received request for histogram summary: queryToken = {}", queryToken);
        // The try covers the whole pipeline, so an NPE from the builder, mapper, factory or
        // command also becomes an IllegalArgumentException. A null retrieval request reaches the
        // catch through getColumns.
        try {
            SummaryRetrievalRequest restRequest = ImmutableSummaryRetrievalRequest.builder()
                    .queryToken(queryToken)
                    .columnNames(histogramRetrievalRequest.getColumns())
                    .build();
            CommandParams params = restRequestMapper.map(RestControllerUtils.getRequestId(), restRequest, RestControllerUtils.getSessionModelIfPresent(appConfig));
            Command command = commandFactory.create(params);
            HistogramSummary result = (HistogramSummary) responseMapper.map(command.execute(params));
            return new ResponseEntity(result, HttpStatus.OK);
        } catch (NullPointerException e) {
            // Invalid rest request parameters will result in NPE when building the request model
            throw new IllegalArgumentException("Invalid request parameters were passed", e);
        }
    }


    /**
     * Builds the log text field by field, printing a fixed mask for impersonatedUser. Columns are
     * reduced to their ids joined in braces: ids a and b give {a,b}, and an empty list gives {}.
     * getColumns must not return null, because stream() is called on it before anything is
     * appended.
     */
    private String getHistogramRequestMaskedString(HistogramDataQueryRequest histogramDataQueryRequest) {
        StringBuilder sb = new StringBuilder();
        String columns = histogramDataQueryRequest.getColumns().stream().map(ColumnSchema::getId).collect(Collectors.joining(",","{", "}"));
        sb.append("class HistogramDataQueryRequest {\n");

        sb.append("    tableId: ").append(toIndentedString(histogramDataQueryRequest.getTableId())).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(histogramDataQueryRequest.getPageSize())).append("\n");
        sb.append("    pconnId: ").append(toIndentedString(histogramDataQueryRequest.getPconnId())).append("\n");
        sb.append("    pconnRevisionId: ").append(toIndentedString(histogramDataQueryRequest.getPconnRevisionId())).append("\n");
        sb.append("    applyPolicy: ").append(toIndentedString(histogramDataQueryRequest.getApplyPolicy())).append("\n");
        sb.append("    policyRevision: ").append(toIndentedString(histogramDataQueryRequest.getPolicyRevision())).append("\n");
        
        sb.append("    impersonatedUser: ").append(toIndentedString("********")).append("\n");
        sb.append("    columns: ").append(columns).append("\n");
        sb.append("    connectionDetail: ").append(toIndentedString(histogramDataQueryRequest.getConnectionDetail())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the text null instead of failing on toString.
        if (o == null) {
            return "null";
        }
        // A value x\ny becomes x, a newline, four spaces and y, so continuation lines sit indented
        // under their field.
        return o.toString().replace("\n", "\n    ");
    }
}
