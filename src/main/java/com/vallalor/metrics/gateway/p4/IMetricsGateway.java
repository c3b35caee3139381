/*
 * Declares the client-side operations against the metrics gateway. Each one takes the
 * ProtobufActor on whose behalf the call runs, together with the generated request message. Most
 * methods return the generated response type. createMetric returns the Metric itself, and the
 * delete, snapshot and import operations return nothing.
 */
package com.vallalor.metrics.gateway.p4;

import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.metrics.edge.p4.BatchDeleteMetricsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsResponse;
import com.vallalor.metrics.edge.p4.BatchGetMetricsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricsResponse;
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesResponse;
import com.vallalor.metrics.edge.p4.CreateMetricRequest;
import com.vallalor.metrics.edge.p4.CreateMetricSnapshotRequest;
import com.vallalor.metrics.edge.p4.DeleteAllMetricsOnSiteRequest;
import com.vallalor.metrics.edge.p4.DeleteMetricRequest;
import com.vallalor.metrics.edge.p4.ExportMetricRequest;
import com.vallalor.metrics.edge.p4.ExportMetricResponse;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsRequest;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsResponse;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamRequest;
import com.vallalor.metrics.edge.p4.GetMetricDataPointsStreamResponse;
import com.vallalor.metrics.edge.p4.GetMetricRequest;
import com.vallalor.metrics.edge.p4.GetMetricResponse;
import com.vallalor.metrics.edge.p4.GetMetricWithSummaryRequest;
import com.vallalor.metrics.edge.p4.GetMetricWithSummaryResponse;
import com.vallalor.metrics.edge.p4.ImportMetricRequest;
import com.vallalor.metrics.edge.p4.Metric;
import com.vallalor.metrics.edge.p4.TokenAuthenticityRequest;
import com.vallalor.metrics.edge.p4.TokenAuthenticityResponse;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Calls made to the Metrics server (i.e. Gateway) from a client
 */
public interface IMetricsGateway {

    /**
     * Returns the Metric itself, not the response message that wraps it.
     */
    Metric createMetric(ProtobufActor actor, CreateMetricRequest createMetricRequest);

    /**
     * Delete, snapshot and import calls return nothing, so a failure is the only outcome a caller
     * sees.
     */
    void deleteMetric(ProtobufActor actor, DeleteMetricRequest deleteMetricRequest);

    void batchDeleteMetrics(ProtobufActor actor, BatchDeleteMetricsRequest batchDeleteMetricsRequest);

    void deleteAllMetricsOnSite(ProtobufActor actor, DeleteAllMetricsOnSiteRequest deleteAllMetricsOnSiteRequest);

    void createMetricSnapshot(ProtobufActor actor, CreateMetricSnapshotRequest createMetricSnapshotRequest);

    /**
     * Returns the whole response message, unlike createMetric.
     */
    GetMetricResponse getMetric(ProtobufActor actor, GetMetricRequest getMetricRequest);

    BatchGetMetricsResponse batchGetMetrics(ProtobufActor actor, BatchGetMetricsRequest batchGetMetricsRequest);

    GetMetricWithSummaryResponse getMetricWithSummary(ProtobufActor actor, GetMetricWithSummaryRequest getMetricWithSummaryRequest);

    /**
     * Takes a batch request despite its name and maps to the batch-with-summaries RPC in
     * MetricsGateway.
     */
    BatchGetMetricsWithSummariesResponse getMetricsWithSummaries(ProtobufActor actor,
                                                                 BatchGetMetricsWithSummariesRequest batchGetMetricsWithSummariesRequest);

    GetMetricDataPointsResponse getMetricDataPoints(ProtobufActor actor, GetMetricDataPointsRequest getMetricDataPointsRequest);

    /**
     * The returned iterator is lazy: errors raised while iterating come from hasNext or next,
     * outside any retry around opening the stream.
     */
    Iterator<GetMetricDataPointsStreamResponse> getMetricDataPointsStream(ProtobufActor actor, GetMetricDataPointsStreamRequest getMetricDataPointsStreamRequest);

    BatchGetMetricDataPointsResponse batchGetMetricDataPoints(ProtobufActor actor, BatchGetMetricDataPointsRequest batchGetMetricDataPointsRequest);

    /**
     * exportMetric returns a response, while its counterpart importMetric returns nothing.
     */
    ExportMetricResponse exportMetric(ProtobufActor actor, ExportMetricRequest exportMetricRequest);

    void importMetric(ProtobufActor actor, ImportMetricRequest importMetricRequest);

    TokenAuthenticityResponse checkTokenAuthenticity(@NotNull ProtobufActor actor, @NotNull TokenAuthenticityRequest tokenAuthenticityRequest);

}
