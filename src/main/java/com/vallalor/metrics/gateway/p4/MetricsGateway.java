/*
 * Implements IMetricsGateway by sending every request along one path. Each method builds a lambda
 * that fetches the stub from the provider and invokes the matching RPC, then passes it to call,
 * which runs retry inside a context built from the actor. retry repeats the lambda only when gRPC
 * signals a StatusRuntimeException or StatusException; any other exception ends the call at once.
 * Because the stub is fetched inside the lambda, every attempt asks the provider again. The
 * provider and the retry limit are set at construction and never change.
 */
package com.vallalor.metrics.gateway.p4;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.metrics.edge.p4.BatchDeleteMetricsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricDataPointsResponse;
import com.vallalor.metrics.edge.p4.BatchGetMetricsRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricsResponse;
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesRequest;
import com.vallalor.metrics.edge.p4.BatchGetMetricsWithSummariesResponse;
import com.vallalor.metrics.edge.p4.CreateMetricRequest;
import com.vallalor.metrics.edge.p4.CreateMetricResponse;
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

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.util.Iterator;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls made to the Metrics server (i.e. Gateway) from a client
 */
class MetricsGateway implements IMetricsGateway {

    private static final Logger LOGGER = LoggerFactory.getLogger(MetricsGateway.class);

    private final IMetricsEdgeServiceGrpcStubProvider stubProvider;
    /**
     * Extra attempts after the first: 2 allows up to 3 calls, and zero or a negative value allows
     * exactly one.
     */
    private final int maxNumberOfRetries;

    /**
     * @param stubProvider       Provider that enables the access to the gRPC stub for the metrics-gateway
     * @param maxNumberOfRetries The max number of retries for a gRPC call
     */
    MetricsGateway(IMetricsEdgeServiceGrpcStubProvider stubProvider, int maxNumberOfRetries) {
        // Checked eagerly because the provider is only dereferenced later, inside each call's
        // lambda; any int is accepted for the retry count, and retry shows how it is read.
        if (stubProvider == null) {
            throw new IllegalArgumentException("StubProvider may not be null");
        }
        this.stubProvider = stubProvider;
        this.maxNumberOfRetries = maxNumberOfRetries;
    }

    @Override
    public Metric createMetric(ProtobufActor actor, CreateMetricRequest createMetricRequest) {
        // Only the Metric is handed back; the rest of CreateMetricResponse is dropped.
        CreateMetricResponse response = call(actor,
                () -> stubProvider.getStub().createMetric(createMetricRequest));

        return response.getMetric();
    }

    @Override
    public void deleteMetric(ProtobufActor actor, DeleteMetricRequest deleteMetricRequest) {
        // The response is discarded; success means only that no exception came back from call.
        call(actor,
                () -> stubProvider.getStub().deleteMetric(deleteMetricRequest));
    }

    @Override
    public void batchDeleteMetrics(ProtobufActor actor, BatchDeleteMetricsRequest batchDeleteMetricsRequest) {
        call(actor,
                () -> stubProvider.getStub().batchDeleteMetrics(batchDeleteMetricsRequest));
    }

    @Override
    public void deleteAllMetricsOnSite(ProtobufActor actor, DeleteAllMetricsOnSiteRequest deleteAllMetricsOnSiteRequest) {
        call(actor,
                () -> stubProvider.getStub().deleteAllMetricsOnSite(deleteAllMetricsOnSiteRequest));
    }

    @Override
    public void createMetricSnapshot(ProtobufActor actor, CreateMetricSnapshotRequest createMetricSnapshotRequest) {
        call(actor,
                () -> stubProvider.getStub().createMetricSnapshot(createMetricSnapshotRequest));
    }

    @Override
    public GetMetricResponse getMetric(ProtobufActor actor, GetMetricRequest getMetricRequest) {
        return call(actor,
                () -> stubProvider.getStub().getMetric(getMetricRequest));
    }

    @Override
    public BatchGetMetricsResponse batchGetMetrics(ProtobufActor actor, BatchGetMetricsRequest batchGetMetricsRequest) {
        return call(actor,
                () -> stubProvider.getStub().batchGetMetrics(batchGetMetricsRequest));
    }

    @Override
    public GetMetricWithSummaryResponse getMetricWithSummary(ProtobufActor actor, GetMetricWithSummaryRequest request) {
        return call(actor,
                () -> stubProvider.getStub().getMetricWithSummary(request));
    }

    @Override
    public BatchGetMetricsWithSummariesResponse getMetricsWithSummaries(ProtobufActor actor, BatchGetMetricsWithSummariesRequest request) {
        // The interface name omits batch, but this goes to the batch RPC with the request
        // unchanged.
        return call(actor,
                () -> stubProvider.getStub().batchGetMetricsWithSummaries(request));
    }

    @Override
    public GetMetricDataPointsResponse getMetricDataPoints(ProtobufActor actor, GetMetricDataPointsRequest request) {
        return call(actor,
                () -> stubProvider.getStub().getMetricDataPoints(request));
    }

    @Override
    public Iterator<GetMetricDataPointsStreamResponse> getMetricDataPointsStream(ProtobufActor actor, GetMetricDataPointsStreamRequest request) {
        // retry covers only the call that opens the stream; a failure surfacing later through the
        // iterator is neither retried nor wrapped by call.
        return call(actor,
                () -> stubProvider.getStub().getMetricDataPointsStream(request));
    }

    @Override
    public BatchGetMetricDataPointsResponse batchGetMetricDataPoints(ProtobufActor actor, BatchGetMetricDataPointsRequest request) {
        return call(actor,
                () -> stubProvider.getStub().batchGetMetricDataPoints(request));
    }

    @Override
    public ExportMetricResponse exportMetric(ProtobufActor actor, ExportMetricRequest request) {
        return call(actor,
                () -> stubProvider.getStub().exportMetric(request));
    }

    @Override
    public void importMetric(ProtobufActor actor, ImportMetricRequest request) {
        call(actor,
                () -> stubProvider.getStub().importMetric(request));
    }

    @Override
    public TokenAuthenticityResponse checkTokenAuthenticity(@NotNull ProtobufActor actor, @NotNull TokenAuthenticityRequest tokenAuthenticityRequest) {
        return call(actor,
                () -> stubProvider.getStub().checkTokenAuthenticity(tokenAuthenticityRequest));
    }

    /**
     * Runs the retry loop inside the context built from actor. Any failure, checked or not, is
     * wrapped in a RuntimeException, so an exhausted retry arrives wrapped twice.
     */
    private <V> V call(ProtobufActor actor, Callable<V> callable) {
        try {
            // One context from actor wraps the whole loop, so all attempts run inside it.
            return ActorV1Context.with(actor).call(() -> this.retry(maxNumberOfRetries, callable));
        } catch (Exception e) {
            // Logged once per failed call, after all attempts, not once per attempt.
            LOGGER.warn("Unable to call metrics-gateway", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Each status failure spends one retry, and the loop gives up once the count drops below zero.
     * With 2, failures leave 1, 0, then -1, so the third failure throws. Other exceptions leave at
     * once, and attempts follow one another with no pause.
     */
    private <V> V retry(int numberOfRetries, Callable<V> callable) throws Exception {
        int retriesLeft = numberOfRetries;

        while (true) {
            try {
                return callable.call();
            } catch (StatusRuntimeException | StatusException e) {
                // The guard keeps a negative limit from counting further down; with -1 the first
                // failure still sees -1 and gives up.
                if (retriesLeft >= 0) {
                    retriesLeft--;
                }
                Throwable lastException = e;
                if (retriesLeft < 0) {
                    // The message reports the configured limit, not the number of attempts, which
                    // is one more.
                    throw new RuntimeException(String.format("Retried %d times. Giving up.", maxNumberOfRetries), lastException);
                }
            }
        }
    }
}
