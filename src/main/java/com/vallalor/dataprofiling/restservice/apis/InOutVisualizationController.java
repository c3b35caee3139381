/*
 * Serves in-out visualization requests with a pipeline that turns each REST call into a request
 * model. The model is mapped to engine CommandParams with the current request id and optional
 * session model, then runs the command that the CommandFactory selects, and its result is mapped
 * back and cast to the REST model. A POST starts a query and returns a query token. The column
 * handler uses that token to page column data, and the summary handler uses it to fetch per-column
 * summaries. Only the starting POST increments a Micrometer counter, after its command has
 * completed.
 */
package com.vallalor.dataprofiling.restservice.apis;

import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.interfaces.CommandFactory;
import com.vallalor.dataprofiling.restservice.api.InOutVisualizationApi;
import com.vallalor.dataprofiling.restservice.mappers.ImmutableInOutColumnRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.ImmutableInOutSummaryRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.InOutColumnRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.InOutSummaryRetrievalRequest;
import com.vallalor.dataprofiling.restservice.mappers.RequestMapper;
import com.vallalor.dataprofiling.restservice.mappers.ResponseMapper;
import com.vallalor.dataprofiling.restservice.model.ColumnSchema;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationColumnData;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryRequest;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationDataQueryResponse;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationRetrievalRequest;
import com.vallalor.dataprofiling.restservice.model.InOutVisualizationSummary;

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
public class InOutVisualizationController implements InOutVisualizationApi {
    private static final Logger LOGGER = LoggerFactory.getLogger(HistogramController.class);
    /**
     * All collaborators are final and injected once, so each request's data lives only in method
     * locals.
     */
    private final CommandFactory commandFactory;
    private final RequestMapper restRequestMapper;
    private final ResponseMapper responseMapper;
    private final IAppConfig appConfig;
    private final MeterRegistry meterRegistry;

    /**
     * Spring injects the collaborators through this sole constructor. The registry is kept for the
     * counter registered on each POST.
     */
    public InOutVisualizationController(
            CommandFactory commandFactory,
            IAppConfig appConfig,
            RequestMapper restRequestMapper,
            ResponseMapper responseMapper,
            MeterRegistry meterRegistry) {

        LOGGER.info("InOutVisualizationController create");
        System.out.println("InOutVisualizationController create");
        this.commandFactory = commandFactory;
        this.appConfig = appConfig;
        this.restRequestMapper = restRequestMapper;
        this.responseMapper = responseMapper;
        this.meterRegistry = meterRegistry;
    }
    @Override
    public ResponseEntity<InOutVisualizationDataQueryResponse> postInOutVisualization(InOutVisualizationDataQueryRequest inOutVisualizationDataQueryRequest) {
        // The id is read once, so the log lines and the mapped params all carry the same request
        // id.
        String requestId = RestControllerUtils.getRequestId();
        LOGGER.info("Received request for InOutVisualization query: queryRequest = {} request = {}", getInOutVisualizationDataQueryRequestMaskedString(inOutVisualizationDataQueryRequest), requestId);

        // Pass the session model of the current request, if present.
        CommandParams params = restRequestMapper.map(requestId, inOutVisualizationDataQueryRequest, RestControllerUtils.getSessionModelIfPresent(appConfig));
        // The factory chooses the command from the params, and execute then receives that same
        // params object.
        Command command = commandFactory.create(params);
        // The cast requires the response mapper to yield an InOutVisualizationDataQueryResponse
        // for this command. Its query token is read for the log line further down, so the result
        // must be non-null.
        InOutVisualizationDataQueryResponse result = (InOutVisualizationDataQueryResponse) responseMapper.map(command.execute(params));
        // No request id tag, so every request increments one shared total rather than registering
        // a separate counter kept for good.
        Counter startInOutVisualizationQuery = Counter.builder(MetricNameHelper.generate("start_inoutvisualization", MetricUnits.COUNT))
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(this.meterRegistry);
        // The count happens only after execution and mapping succeed, so a request that throws is
        // not counted.
        startInOutVisualizationQuery.increment();

        LOGGER.info("Creating in out visualization token request = {} queryToken = {}", requestId, result.getQueryToken());
        return new ResponseEntity(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<InOutVisualizationColumnData> getInOutVisualizationQueryTokenColumn(String queryToken, String columnName, Integer rowStart, Integer pageSize) {
        LOGGER.info("received request for histogram summary: queryToken = {} columnName = {}, rowStart = {}, pageSize = {}", queryToken, columnName, rowStart, pageSize);
        // Absent rowStart or pageSize values arrive as null and are wrapped as Optional.empty, so
        // the mapper never sees a raw null for them.
        InOutColumnRetrievalRequest restRequest = ImmutableInOutColumnRetrievalRequest.builder()
                .queryToken(queryToken)
                .columnName(columnName)
                .rowStart(Optional.ofNullable(rowStart))
                .pageSize(Optional.ofNullable(pageSize))
                .build();
        // The session model is optional, and it is read from the thread-bound attributes of the
        // current request together with the request id.
        CommandParams params = restRequestMapper.map(RestControllerUtils.getRequestId(), restRequest, RestControllerUtils.getSessionModelIfPresent(appConfig));
        Command command = commandFactory.create(params);
        // The cast relies on the response mapper returning InOutVisualizationColumnData for a
        // column request, and otherwise it fails with a ClassCastException.
        InOutVisualizationColumnData result = (InOutVisualizationColumnData) responseMapper.map(command.execute(params));
        return new ResponseEntity(result, HttpStatus.OK);
    }

    @Override
    public ResponseEntity<InOutVisualizationSummary> postInOutVisualizationQueryTokenSummary(String queryToken, InOutVisualizationRetrievalRequest inOutVisualizationRetrievalRequest) {

        LOGGER.info("Received request for InOutVisualization summary: queryToken = {}", queryToken);
        // Because the try covers the whole pipeline, any NPE from the builder, mapper, factory or
        // command is reported as an IllegalArgumentException. A null retrieval request body
        // reaches the catch through getColumns.
        try {
            InOutSummaryRetrievalRequest restRequest = ImmutableInOutSummaryRetrievalRequest.builder()
                    .queryToken(queryToken)
                    .columnNames(inOutVisualizationRetrievalRequest.getColumns())
                    .build();
            CommandParams params = restRequestMapper.map(RestControllerUtils.getRequestId(), restRequest, RestControllerUtils.getSessionModelIfPresent(appConfig));
            Command command = commandFactory.create(params);
            InOutVisualizationSummary result = (InOutVisualizationSummary) responseMapper.map(command.execute(params));
            return new ResponseEntity(result, HttpStatus.OK);
        } catch (NullPointerException e) {
            // Invalid rest request parameters will result in NPE when building the request model
            throw new IllegalArgumentException("Invalid request parameters were passed", e);
        }
    }
    /**
     * Builds the log text by hand, masking impersonatedUser with a fixed string. Columns are
     * reduced to their ids in braces, so ids a and b print as {a,b}, and an empty list prints as
     * {}. getColumns must be non-null, because it is streamed first.
     */
    private String getInOutVisualizationDataQueryRequestMaskedString(InOutVisualizationDataQueryRequest request) {
        StringBuilder sb = new StringBuilder();
        String columns = request.getColumns().stream().map(ColumnSchema::getId).collect(Collectors.joining(",","{", "}"));
        sb.append("class InOutVisualizationDataQueryRequest {\n");

        sb.append("    tableId: ").append(toIndentedString(request.getTableId())).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(request.getPageSize())).append("\n");
        sb.append("    pconnId: ").append(toIndentedString(request.getPconnId())).append("\n");
        sb.append("    pconnRevisionId: ").append(toIndentedString(request.getPconnRevisionId())).append("\n");
        sb.append("    policyRevision: ").append(toIndentedString(request.getPolicyRevision())).append("\n");
        sb.append("    impersonatedUser: ").append(toIndentedString("********")).append("\n");
        sb.append("    columns: ").append(columns).append("\n");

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
        // A value x\ny becomes x, a newline, four spaces and y, which keeps nested lines indented
        // under their field.
        return o.toString().replace("\n", "\n    ");
    }
}
