/*
 * Serves two gRPC calls about mark anomalies: one lists signals for a view within a time range and
 * page, the other returns a mark's value history with expected bounds attached where they exist.
 * Each handler reads the caller's actor from the request context, rejects a missing one, gathers
 * results from InsightService, MonitoredSheetService and a proxied remote data service, and then
 * builds the protobuf response. Signals are filtered and rounded to three decimals before being
 * sent, and bounds are matched to values by exact timestamp. Any exception inside a handler is
 * logged and turned into a gRPC error, so the observer gets either one response and completion or
 * one error.
 */
package com.vallalor.datamonitoring.insight.grpc;

import com.google.protobuf.util.Timestamps;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.insight.entities.Bounds;
import com.vallalor.datamonitoring.insight.entities.Signal;
import com.vallalor.datamonitoring.insight.entities.SignalsResponsePage;
import com.vallalor.datamonitoring.insight.remoteservices.IRemoteDataService;
import com.vallalor.datamonitoring.insight.service.InsightService;
import com.vallalor.datamonitoring.insight.service.MarkExpectedBounds;
import com.vallalor.datamonitoring.monitor.service.MonitoredSheetService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.recommendations.datamonitoring.data.v1.GetLastDataFetchTimeResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.GetMarkValueHistoryResponse;
import com.vallalor.recommendations.datamonitoring.data.v1.MarkMeasureValue;
import com.vallalor.recommendations.datamonitoring.insights.v2.ExpectedBounds;
import com.vallalor.recommendations.datamonitoring.insights.v2.GetExpectedBoundsHistoryRequest;
import com.vallalor.recommendations.datamonitoring.insights.v2.GetExpectedBoundsHistoryResponse;
import com.vallalor.recommendations.datamonitoring.insights.v2.HistoricalExpectedBound;
import com.vallalor.recommendations.datamonitoring.insights.v2.InsightsServiceGrpc;
import com.vallalor.recommendations.datamonitoring.insights.v2.ListMarkSignalsRequest;
import com.vallalor.recommendations.datamonitoring.insights.v2.ListMarkSignalsResponse;
import com.vallalor.recommendations.datamonitoring.insights.v2.MarkSignal;

import io.grpc.stub.StreamObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InsightGrpcServiceV2 extends InsightsServiceGrpc.InsightsServiceImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(InsightGrpcServiceV2.class);
    /**
     * Tolerance for treating two doubles as equal when dropping signals; 0.001 matches the three
     * decimal places that values and bounds are rounded to.
     */
    private static final double PRECISION_LEVEL = 0.001;

    private final InsightService m_service;
    private final MonitoredSheetService m_monitoredSheetService;
    private final IRemoteDataService m_remoteDataService;
    /**
     * Turns caught exceptions into gRPC status errors, tagged with this class name in the
     * constructor.
     */
    private final StatusServerFactory m_statusServerFactory;

    @Autowired
    public InsightGrpcServiceV2(
            final InsightService service, final MonitoredSheetService monitoredSheetService,
            final ProxyClientFactory clientFactory) {
        m_service = service;
        m_monitoredSheetService = monitoredSheetService;

        final ProxyClient.Parameters<IRemoteDataService> dsParams =
                new ProxyClient.Parameters<>(IRemoteDataService.class);
        // Built once here and shared by both handlers, this proxy client supplies last data fetch
        // times and mark value histories.
        m_remoteDataService = clientFactory.createClient(dsParams);

        m_statusServerFactory = new StatusServerFactory(InsightGrpcServiceV2.class.getName());
    }

    /** Get Insights (anomalies) that should be surfaced for the viewLuid */
    @Override
    public void listMarkSignals(
            final ListMarkSignalsRequest request,
            final StreamObserver<ListMarkSignalsResponse> responseObserver) {
        try {
            // The exception from throwIfActorIsNull lands in the catch below, so a missing actor
            // reaches the caller as an error status rather than escaping the method.
            final IActor actor = ActorV1Context.get(request);
            throwIfActorIsNull(actor);
            final int siteId = actor.getSiteId();
            // A malformed site or view LUID makes UUID.fromString throw IllegalArgumentException,
            // which is likewise reported through the catch.
            final UUID siteLuid = UUID.fromString(actor.getSiteLuid());
            final UUID viewLuid = UUID.fromString(request.getViewLuid());
            // Protobuf timestamps become millisecond java.sql.Timestamps, so sub-millisecond nanos
            // in the request are dropped.
            final Timestamp beginTime = new Timestamp(Timestamps.toMillis(request.getBeginTime()));
            final Timestamp endTime = new Timestamp(Timestamps.toMillis(request.getEndTime()));
            final int pageSize = request.getPageSize();
            final UUID pageToken;
            // UUID.fromString rejects an empty string, so an absent token is replaced by a UUID
            // built from two zero longs instead of being parsed.
            if (request.getPageToken().isEmpty()) {
                pageToken = new UUID(0, 0);
            } else {
                pageToken = UUID.fromString(request.getPageToken());
            }

            LOGGER.info("Running list mark signals for site {} view {}", siteLuid, viewLuid);
            // The returned page holds the signals and the token for the next page; that token is
            // passed back unchanged as nextPageToken.
            SignalsResponsePage signalsResponsePage = m_service.getInsights(
                    actor.getUserId(), siteId, siteLuid, viewLuid, beginTime, endTime, pageToken, pageSize);

            final boolean isCurrentlyMonitored = m_monitoredSheetService.isCurrentlyMonitored(siteId, viewLuid);

            // The three lookups run one after another; if any of them fails, no partial response
            // is sent, only the error from the catch.
            final GetLastDataFetchTimeResponse lastDataFetchTimeResponse =
                    m_remoteDataService.getLastDataFetchTime(viewLuid.toString());
            // Filtering in createMarkSignals can drop signals, so a response may hold fewer than
            // pageSize entries even when a next page token is set.
            final List<MarkSignal> markSignals = createMarkSignals(signalsResponsePage.m_signals);

            final ListMarkSignalsResponse.Builder responseBuilder = ListMarkSignalsResponse.newBuilder()
                    .setNextPageToken(signalsResponsePage.m_nextPageToken)
                    .addAllSignals(markSignals)
                    .setCurrentlyMonitored(isCurrentlyMonitored);
            // The fetch time is optional in the data service reply; it is copied only when
            // present, so the field otherwise stays unset.
            if (lastDataFetchTimeResponse.hasTime()) {
                responseBuilder.setLastSuccessfulDatafetchTime(lastDataFetchTimeResponse.getTime());
            }
            LOGGER.info("List mark signals finished successfully");

            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Exception while running list mark signals", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("listMarkSignals", e));
        }
    }

    /**
     * Get the Mark Value History from both the Data Service and historical bounds from the signal
     * service. Then stitch both histories together and set them in the response object.
     */
    @Override
    public void getExpectedBoundsHistory(
            final GetExpectedBoundsHistoryRequest request,
            final StreamObserver<GetExpectedBoundsHistoryResponse> responseObserver) {
        try {
            final IActor actor = ActorV1Context.get(request);
            throwIfActorIsNull(actor);
            final SiteIdentifier siteIdentifier =
                    new SiteIdentifier(UUID.fromString(actor.getSiteLuid()), actor.getSiteId());
            final UUID markId = UUID.fromString(request.getMarkId());

            LOGGER.info("getExpectedBoundsHistory started for markId {} on {}", markId, siteIdentifier);
            final MarkExpectedBounds markExpectedBounds =
                    m_service.getExpectedBoundsHistory(actor.getUserId(), siteIdentifier, markId);
            // History is fetched with the mark id held in the returned bounds, not the id parsed
            // from the request.
            final GetMarkValueHistoryResponse markValueHistoryResponse =
                    m_remoteDataService.getMarkValueHistory(markExpectedBounds.m_markId.toString());

            // convertBoundsHistoryResponse reads the first value unconditionally once bounds
            // exist, so bounds with no values are answered here with an empty response instead of
            // reaching an index error; when both are empty, the conversion returns an empty
            // response anyway.
            if (!markExpectedBounds.m_bounds.isEmpty() && markValueHistoryResponse.getValuesCount() == 0) {
                final String errorMsg = String.format(
                        "Unable to find mark value history for markId %s of %s",
                        markExpectedBounds.m_markId, siteIdentifier);
                LOGGER.error(errorMsg);

                final GetExpectedBoundsHistoryResponse response =
                        GetExpectedBoundsHistoryResponse.newBuilder().build();
                responseObserver.onNext(response);
                responseObserver.onCompleted();
                return;
            }

            final GetExpectedBoundsHistoryResponse response =
                    convertBoundsHistoryResponse(markExpectedBounds.m_bounds, markValueHistoryResponse);

            LOGGER.info("getExpectedBoundsHistory completed for markId {} on {}", markId, siteIdentifier);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (Exception e) {
            LOGGER.error("Exception while running get expected bounds history", e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getExpectedBoundsHistory", e));
        }
    }

    /**
     * Raises a client-sourced invalid-argument error for the "actor" attribute; each caller relies
     * on its own catch to report it.
     */
    private void throwIfActorIsNull(IActor actor) {
        if (actor == null) {
            LOGGER.info("Unable to complete request because no Actor was included in the grpc headers");
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("actor")
                    .withErrorSource(ErrorSource.Client)
                    .withResourceId("actor")
                    .build();
        }
    }

    /**
     * Converts domain signals to protobuf in input order, rounding value and bounds to three
     * decimals; the list is sized for the case where the check below drops nothing.
     */
    private List<MarkSignal> createMarkSignals(final List<Signal> signals) {
        final List<MarkSignal> markSignals = new ArrayList<>(signals.size());

        for (final Signal signal : signals) {
            final ExpectedBounds expectedBounds = ExpectedBounds.newBuilder()
                    .setExpectedMin(round(signal.m_lowerBound, 3))
                    .setExpectedMax(round(signal.m_upperBound, 3))
                    .build();
            final UUID markId = signal.m_markId;
            final Timestamp timestamp = signal.m_time;
            final double signalValue = round(signal.m_value, 3);

            // Skip signals with collapsed bounds or a value lying on one of the bounds
            if ((signal.m_upperBound - signal.m_lowerBound) < PRECISION_LEVEL
                    || Math.abs(signalValue - signal.m_upperBound) < PRECISION_LEVEL
                    || Math.abs(signalValue - signal.m_lowerBound) < PRECISION_LEVEL) {
                // The rounded value is compared with the raw bounds: for bounds 1.0 and 2.0, a
                // value of 1.9996 rounds to 2.0, which lies within 0.001 of the upper bound, so
                // the signal is skipped; bounds 5.0 and 5.0005 differ by 0.0005 and are skipped
                // whatever the value.
                continue;
            }
            final MarkSignal markSignal = MarkSignal.newBuilder()
                    .setSignalId(signal.m_signalId.toString())
                    .setMarkId(markId.toString())
                    .setTime(Timestamps.fromMillis(timestamp.getTime()))
                    .setExpectedBounds(expectedBounds)
                    .setSignalValue(signalValue)
                    .build();
            markSignals.add(markSignal);
        }

        return markSignals;
    }

    /**
     * Produces one entry per data service value, in data service order, and attaches bounds only
     * where a bound's time equals the value's time; bounds that match no value are dropped.
     */
    private GetExpectedBoundsHistoryResponse convertBoundsHistoryResponse(
            final List<Bounds> expectedBounds, final GetMarkValueHistoryResponse markValueHistoryResponse) {
        // Without expected bounds there is nothing to stitch
        if (expectedBounds.size() == 0) {
            return GetExpectedBoundsHistoryResponse.newBuilder().build();
        }

        // Store the bounds by time for fast access
        final Map<Instant, Bounds> boundMap =
                expectedBounds.stream().collect(Collectors.toMap(Bounds::getTime, p -> p));

        // Keep only the data service values at or after the time of its first value
        final com.google.protobuf.Timestamp startTime =
                markValueHistoryResponse.getValuesList().get(0).getTime();

        final GetExpectedBoundsHistoryResponse.Builder responseBuilder =
                GetExpectedBoundsHistoryResponse.newBuilder();
        // Values timed before the first value are dropped: times 10, 5, 12 keep 10 and 12, while a
        // list in ascending order passes through whole.
        markValueHistoryResponse.getValuesList().stream()
                .filter(markMeasureValue -> compareTimestamps(markMeasureValue.getTime(), startTime) >= 0)
                .collect(Collectors.toList())
                .forEach(markMeasureValue -> {
                    final double markValue = markMeasureValue.getValue();
                    final com.google.protobuf.Timestamp currentTime = markMeasureValue.getTime();
                    HistoricalExpectedBound.Builder builder = HistoricalExpectedBound.newBuilder()
                            .setTime(currentTime)
                            .setMarkValue(markValue);

                    // The lookup needs an exact Instant match down to the nanosecond; values with
                    // no match carry only their time and mark value.
                    if (boundMap.containsKey(grpcTimestampToInstant(currentTime))) {
                        final Bounds currentBound = boundMap.get(grpcTimestampToInstant(currentTime));
                        builder = builder.setBounds(ExpectedBounds.newBuilder()
                                .setExpectedMin(currentBound.getExpectedMin())
                                .setExpectedMax(currentBound.getExpectedMax())
                                .build());
                    }

                    responseBuilder.addHistoricalBounds(builder.build());
                });

        return responseBuilder.build();
    }

    private com.google.protobuf.Timestamp instantToGrpcTimestamp(final Instant instant) {
        return com.google.protobuf.Timestamp.newBuilder()
                .setSeconds(instant.getEpochSecond())
                .setNanos(instant.getNano())
                .build();
    }

    /**
     * Keeps both seconds and nanos, so equal protobuf timestamps give equal Instants, which the
     * bound map relies on as keys.
     */
    private Instant grpcTimestampToInstant(final com.google.protobuf.Timestamp timestamp) {
        return Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos());
    }

    private int compareTimestamps(final com.google.protobuf.Timestamp x, final com.google.protobuf.Timestamp y) {
        return Timestamps.compare(x, y);
    }

    /**
     * Rounds HALF_UP through a BigDecimal of the exact binary double, so round(1.23456, 3) gives
     * 1.235, but a decimal stored slightly below a half step rounds down; negative places throw,
     * as do NaN or infinite values when the BigDecimal is built.
     */
    private static double round(final double value, final int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }
}
