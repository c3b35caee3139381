/*
 * Periodically turns the meters of a Micrometer step registry into JSON strings and hands them to
 * a sink, by default an info log on the "metrics-logger" logger. Each step, publish first finds
 * end-of-request counters and groups every meter carrying the same request id and request type
 * under them. It writes one per-request document per group in timestamp order and removes those
 * meters from the registry. It then writes a single aggregate document of all meters that have no
 * request id tag. The inner Printer builds each meter's JSON key and formats its value.
 */
package com.vallalor.common.metrics;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.ImmutableSet;

import io.micrometer.core.instrument.Clock;
import io.micrometer.core.instrument.DistributionSummary;
import io.micrometer.core.instrument.Meter;
import io.micrometer.core.instrument.Tag;
import io.micrometer.core.instrument.Timer;
import io.micrometer.core.instrument.distribution.DistributionStatisticConfig;
import io.micrometer.core.instrument.distribution.pause.PauseDetector;
import io.micrometer.core.instrument.logging.LoggingRegistryConfig;
import io.micrometer.core.instrument.step.StepDistributionSummary;
import io.micrometer.core.instrument.step.StepMeterRegistry;
import io.micrometer.core.instrument.step.StepTimer;
import io.micrometer.core.instrument.util.DoubleFormat;
import io.micrometer.core.instrument.util.NamedThreadFactory;
import io.micrometer.core.instrument.util.TimeUtils;
import io.micrometer.core.lang.Nullable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A step MeterRegistry that logs metrics as JSON events.
 *
 * 1. Metrics belonging to a completed request (marked by an end-of-request meter) are logged per request.
 * 2. All other metrics are logged as one aggregated JSON event per step.
 */
public class JsonLoggingMeterRegistry extends StepMeterRegistry {
    /**
     * Target of the default sink, so metric documents stay apart from appLog, which carries only
     * diagnostics about publishing.
     */
    private static final Logger log = LoggerFactory.getLogger("metrics-logger");
    private static final Logger appLog = LoggerFactory.getLogger(JsonLoggingMeterRegistry.class);

    private final LoggingRegistryConfig config;
    private final Consumer<String> metricSink;
    /**
     * Maps a meter to the base name used for byte-valued keys; by default this is the convention
     * name without tags.
     */
    private final Function<Meter, String> meterIdFormatter;
    private final ObjectMapper mapper;
    /**
     * Tag keys whose values are left out of the keys built by Printer.getMetricId.
     */
    private final Set<String> excludedTagsFromId;

    /**
     * Uses the default logging config, the system clock and the default excluded tags.
     */
    public JsonLoggingMeterRegistry() {
        this(LoggingRegistryConfig.DEFAULT, Clock.SYSTEM, null);
    }

    public JsonLoggingMeterRegistry(Set<String> excludedTagsFromId) {
        this(LoggingRegistryConfig.DEFAULT, Clock.SYSTEM, excludedTagsFromId);
    }

    public JsonLoggingMeterRegistry(LoggingRegistryConfig config, Clock clock, Set<String> excludedTagsFromId) {
        this(config, clock, new NamedThreadFactory("json-metrics-publisher"), log::info, null, excludedTagsFromId);
    }

    private JsonLoggingMeterRegistry(LoggingRegistryConfig config,
                                     Clock clock,
                                     ThreadFactory threadFactory,
                                     Consumer<String> metricSink,
                                     @Nullable Function<Meter, String> meterIdFormatter,
                                     @Nullable Set<String> excludedTagsFromId) {

        super(config, clock);

        this.config = config;
        this.metricSink = metricSink;
        this.meterIdFormatter = meterIdFormatter != null ? meterIdFormatter : defaultMetricFormatter();
        this.mapper = new ObjectMapper();
        this.excludedTagsFromId = excludedTagsFromId != null ? excludedTagsFromId : defaultExcludedTagsFromId();
        // Called last so that every field publish depends on is assigned before the publishing
        // schedule begins.
        start(threadFactory);
    }

    /**
     * With these keys excluded, a meter tagged requestId=r1 and queue=high gets only "high" as its
     * key suffix.
     */
    private Set<String> defaultExcludedTagsFromId() {
        return ImmutableSet.of(MetricAttributes.REQUEST_ID, MetricAttributes.TAG_APPLICATION, MetricAttributes.REQUEST_TYPE,
                               MetricAttributes.TAG_CLASS, MetricAttributes.TAG_EXCEPTION, MetricAttributes.TAG_METHOD);
    }

    private Function<Meter, String> defaultMetricFormatter() {
        return meter -> getConventionName(meter.getId());
    }

    /**
     * Builds one per-request document from header fields copied from the end-of-request meter's
     * tags, the PER_REQUEST marker and a nested object of the request's other meters. If
     * serialization fails it logs the failure and returns an empty string.
     */
    private String convertPerRequestMetricsToJson(RequestMetricWithSubMetrics request,  ObjectMapper mapper) {
        ObjectNode root = mapper.createObjectNode();
        RequestMetric requestMetric = request.metric;
        root.put(MetricAttributes.REQUEST_TIME, requestMetric.timestamp());
        root.put(MetricAttributes.REQUEST_ID, requestMetric.requestId());
        root.put(MetricAttributes.REQUEST_LATENCY, requestMetric.latency());
        root.put(MetricAttributes.REQUEST_STATUS, requestMetric.statusCode());
        root.put(MetricAttributes.REQUEST_TYPE, requestMetric.requestType());
        root.put(MetricAttributes.OPERATION, requestMetric.operation());
        root.put(MetricAttributes.INTERNAL_CODE, requestMetric.internalCode());
        root.put(MetricAttributes.METRICS_TYPE, MetricAttributes.PER_REQUEST);

        // The end-of-request counter is grouped with its own request, so it is dropped here
        // because its data already sits in the header.
        List<Meter> perRequestMetrics = request.meters.stream()
            .filter(meter -> !meter.getId().getName().equals(MetricAttributes.REQUEST_END))
            .collect(Collectors.toList());
        ObjectNode metrics = convertMetrics(perRequestMetrics, mapper);
        try {
            root.replace(MetricAttributes.REQUEST_METRICS, metrics);
            String jsonMetrics = mapper.writeValueAsString(root);
            return jsonMetrics;
        } catch (JsonProcessingException e) {
            appLog.error("failed to extract the metrics");
            return "";
        }
    }

    /**
     * Writes every meter into one flat object keyed by Printer ids, dispatching on meter kind
     * through Meter.use. Entries with equal keys overwrite earlier ones, because ObjectNode.put
     * replaces. Some kinds are skipped when they hold nothing to report, as the branches below
     * show.
     */
    private ObjectNode convertMetrics(List<Meter> meters, ObjectMapper mapper) {
        ObjectNode metrics =  mapper.createObjectNode();
        meters.stream().filter(meter -> !meter.getId().getName().equals(MetricAttributes.REQUEST_END))
            .forEach(m -> {
                Printer printer = new Printer(m, excludedTagsFromId);

                m.use(
                    gauge -> {
                        // Example: a bytes gauge reading 2048 becomes key "<name>_KiB" with value
                        // "2".
                        double value = gauge.value();
                        if (value < 0) {
                            return;
                        }
                        metrics.put(printer.getIdForValue(gauge.value()), printer.value(value));
                    },
                    counter -> {
                        double count = counter.count();
                        if (count < 0) {
                            return;
                        }
                        metrics.put(printer.getMetricId(), printer.value(count));
                    },
                    timer -> {
                        // Total recorded time in milliseconds, the registry's base unit; as a step
                        // meter this is the total from the last completed step.
                        double duration = timer.totalTime(getBaseTimeUnit());
                        if (duration < 0) {
                            return;
                        }
                        metrics.put(printer.getIdForTime(), printer.value(duration));
                    },
                    summary -> {
                        // Summaries are written even when zero or negative, and only their total
                        // amount is reported.
                        final double value = summary.totalAmount();
                        metrics.put(printer.getIdForValue(value), printer.value(value));
                    },
                    longTaskTimer -> {
                        // A long task timer with no running tasks is skipped; otherwise its
                        // running duration is written as readable duration text.
                        int activeTasks = longTaskTimer.activeTasks();
                        if (activeTasks == 0) {
                            return;
                        }
                        metrics.put(printer.getIdForTime(), printer.time(longTaskTimer.duration(getBaseTimeUnit())));
                    },
                    timeGauge -> {
                        // Time gauges are read in milliseconds and written as readable duration
                        // text when nonzero.
                        double value = timeGauge.value(getBaseTimeUnit());
                        if (value == 0) {
                            return;
                        }
                        metrics.put(printer.getIdForTime(), printer.time(value));
                    },
                    functionCounter -> {
                        double count = functionCounter.count();
                        if (count == 0) {
                            return;
                        }
                        metrics.put(printer.getIdForValue(count), printer.value(count));
                    },
                    timer -> {
                        // This slot of Meter.use receives FunctionTimer meters; only their count
                        // is written, keyed like a value, and zero counts are skipped.
                        double count = timer.count();
                        if (count == 0) {
                            return;
                        }
                        metrics.put(printer.getIdForValue(count), printer.value(count));
                    },
                    meter -> writeCompositeMeter(meter, metrics, printer)
                );
            });
        return metrics;
    }

    /**
     * Handles any other meter by writing each measurement under the statistic's tag name plus a
     * suffix; the key carries no meter name, so several such meters written into one node share
     * keys. COUNT adds a "throughput" entry and then the plain count, while VALUE and DURATION
     * write their own entry and return early. Example: a COUNT of 120 with a 60-second step gives
     * throughput "2" and count "120".
     */
    private void writeCompositeMeter(Meter meter, ObjectNode node, Printer print) {
        StreamSupport.stream(meter.measure().spliterator(), false).forEach(ms -> {
            String msLine = ms.getStatistic().getTagValueRepresentation();
            switch (ms.getStatistic()) {
                case TOTAL:
                    msLine = msLine + "_total";
                    break;
                case MAX:
                    msLine = msLine + "_max";
                    break;
                case VALUE:
                    node.put(msLine,
                        print.value(ms.getValue()));
                    return;
                case TOTAL_TIME:
                    msLine = msLine + "_sum";
                    break;
                case DURATION:
                    msLine = msLine + "_duration_sum";
                    node.put(msLine, print.time(ms.getValue()));
                    return;
                case COUNT:
                    node.put("throughput", print.rate(ms.getValue()));
                    break;
                default:
                    break;
            }
            // Reached for TOTAL, MAX, TOTAL_TIME, COUNT and other statistics; NaN is kept as the
            // text "NaN" here, unlike in Printer.value.
            node.put(msLine, DoubleFormat.decimalOrNan(ms.getValue()));
        });
    }

    /**
     * Writes one aggregate document of all meters without a request id tag, stamped with the
     * current epoch milliseconds as a string. Request meters whose end marker has not arrived are
     * excluded here and stay in the registry for a later step. Any exception is logged and
     * swallowed, so the scheduled publish keeps running.
     */
    private void publishAggregatedMetrics() {
        try {
            List<Meter> metricsToPublish = getMeters().stream()
                .filter(meter -> !Optional.ofNullable(meter.getId().getTag(MetricAttributes.REQUEST_ID)).isPresent())
                .collect(Collectors.toList());
            ObjectNode root = mapper.createObjectNode();
            root.put(MetricAttributes.REQUEST_TIME, String.valueOf(System.currentTimeMillis()));
            root.put(MetricAttributes.METRICS_TYPE, MetricAttributes.AGGREGATE);

            ObjectNode metrics = convertMetrics(metricsToPublish, mapper);
            root.set(MetricAttributes.REQUEST_METRICS, metrics);

            String jsonMetrics = mapper.writeValueAsString(root);

            metricSink.accept(jsonMetrics);
        } catch (Exception e) {
            appLog.error("Failed to publish aggregate metrics.", e);
        }
    }

    /**
     * Example: tags requestId=r1 and requestType=SYNC_JOB give "r1_SYNC_JOB". A missing tag
     * appears as "null", so a meter without a request type never matches an end-of-request meter,
     * because end meters must carry both tags.
     */
    private String createMetricKey(Meter meter) {
        return String.format("%s_%s",
                             meter.getId().getTag(MetricAttributes.REQUEST_ID),
                             meter.getId().getTag(MetricAttributes.REQUEST_TYPE));
    }

    /**
     * Works on one snapshot of the registry. The first pass makes a group for each end-of-request
     * counter that has both a request id and a request type. The second pass adds every meter
     * whose key matches a group, including the end counter itself. Meters registered after the
     * snapshot wait for the next step.
     */
    private void publishPerRequestMetrics() {
        final long startTime = System.currentTimeMillis();
        appLog.info("Publishing per request metrics");
        List<Meter> meters = getMeters();
        List<RequestMetricWithSubMetrics> requestsToPublish = new ArrayList<>();
        Map<String, RequestMetricWithSubMetrics> idToRequestMetricsMap = new HashMap<>();
        for (Meter meter: meters) {
            if (!meter.getId().getName().equals(MetricAttributes.REQUEST_END)) {
                continue;
            }

            String requestId = meter.getId().getTag(MetricAttributes.REQUEST_ID);
            String requestType = meter.getId().getTag(MetricAttributes.REQUEST_TYPE);
            if (requestId == null || requestType == null) {
                continue;
            }

            String meterKey = createMetricKey(meter);
            RequestMetricWithSubMetrics request = new RequestMetricWithSubMetrics(meter);
            requestsToPublish.add(request);
            idToRequestMetricsMap.put(meterKey, request);
        }
        int metersProcessed = 0;
        for (Meter meter: meters) {
            String requestId = meter.getId().getTag(MetricAttributes.REQUEST_ID);
            if (requestId == null) {
                continue;
            }
            String requestKey = createMetricKey(meter);
            if (idToRequestMetricsMap.containsKey(requestKey)) {
                // Counts every grouped meter, end counters included, for the summary log below.
                metersProcessed += 1;
                idToRequestMetricsMap.get(requestKey).add(meter);
            }
        }

        // Timestamps are tag strings, so the ordering is lexicographic, and missing timestamps are
        // empty strings that sort first.
        requestsToPublish.sort(Comparator.comparing(item -> item.metric.timestamp()));

        for (RequestMetricWithSubMetrics request: requestsToPublish) {
            try {
                String jsonMetrics = convertPerRequestMetricsToJson(request, mapper);
                metricSink.accept(jsonMetrics);
                // Meters are removed only after the sink has accepted the document, so a request
                // that fails keeps its meters and is tried again at the next step.
                request.meters.forEach(meter -> remove(meter));
            } catch (Exception e) {
                // A failing request must not stop the remaining requests from being published.
                appLog.info("failed to push metrics for requestId = {}, e = {}", request.metric.requestId(), e);
            }
        }
        // The remaining count is read fresh, so it includes meters registered while publishing was
        // running.
        appLog.info("Published per request metrics: Requests Processed: {}, " +
                        "Meters Processed: {}; " +
                        "Total starting meters: {}; " +
                        " Meters left in the queue (including newly added): {}. " +
                        "Time elapsed: {}",
                    requestsToPublish.size(),
                    metersProcessed,
                    meters.size(),
                    getMeters().size(),
                    System.currentTimeMillis() - startTime);
    }

    /**
     * Run on each step by StepMeterRegistry's scheduler. Per-request publishing goes first, so
     * completed requests are removed before the aggregate pass, which skips request-id meters
     * anyway.
     */
    @Override
    protected void publish() {
        if (config.enabled()) {
            publishPerRequestMetrics();
            publishAggregatedMetrics();
        }
    }

    /**
     * Step timers report the values of the last completed step, with the configured step length
     * given in milliseconds.
     */
    @Override
    protected Timer newTimer(Meter.Id id, DistributionStatisticConfig distributionStatisticConfig, PauseDetector pauseDetector) {
        return new StepTimer(id, clock, distributionStatisticConfig, pauseDetector, getBaseTimeUnit(),
            config.step().toMillis(), false);
    }

    @Override
    protected DistributionSummary newDistributionSummary(Meter.Id id, DistributionStatisticConfig distributionStatisticConfig, double scale) {
        return new StepDistributionSummary(id, clock, distributionStatisticConfig, scale,
                config.step().toMillis(), false);
    }

    /**
     * Milliseconds govern timer totals, time gauge readings and the conversions in Printer.time.
     */
    @Override
    protected TimeUnit getBaseTimeUnit() {
        return TimeUnit.MILLISECONDS;
    }

    /**
     * Formats one meter's JSON key and value; it is an inner class so that it can reach
     * meterIdFormatter, the naming convention and the step config.
     */
    class Printer {
        private final Meter meter;
        private final Set<String> excludedTagsFromId;

        Printer(Meter meter, Set<String> excludedTagsFromId) {
            this.meter = meter;
            this.excludedTagsFromId = excludedTagsFromId;
        }

        String id() {
            return meterIdFormatter.apply(meter);
        }

        /**
         * Converts milliseconds to whole nanoseconds, dropping any fraction, and formats the
         * result as readable duration text.
         */
        String time(double time) {
            return TimeUtils.format(
                Duration.ofNanos((long)TimeUtils.convert(time, getBaseTimeUnit(), TimeUnit.NANOSECONDS)));
        }

        String getIdForTime() {
            return getMetricId() + "_ms";
        }

        String getIdForRate(double value) {
            return getIdForValue(value) + "_throughput";
        }

        /**
         * Bytes meters use the formatter name plus a binary size suffix and drop tag values. Other
         * meters use getMetricId, plus "_" and the base unit when one is set, for example
         * "jobs_high_items".
         */
        String getIdForValue(double value) {
            String baseUnit = meter.getId().getBaseUnit();

            if ("bytes".equals(baseUnit)) {
                return id() + "_" + getSizeUnits(value);
            }

            return getMetricId() + (baseUnit != null ? "_" + baseUnit : "");
        }

         /**
          * Example: convention name "jobs" with tags application=svc and queue=high gives
          * "jobs_high"; with no remaining tags the result is just "jobs".
          */
         String getMetricId() {
            // The convention name followed by the values of all tags not excluded from the id, joined by '_'.
            String id = getConventionName(meter.getId());
            String tags = getConventionTags(meter.getId()).stream()
                .filter(t -> !excludedTagsFromId.contains(t.getKey()))
                .map(t -> t.getValue())
                .collect(Collectors.joining("_"));

            String metricId = tags.isEmpty() ?  String.format("%s", id) :
                                                String.format("%s_%s", id, tags);
            return metricId;
        }

        /**
         * Picks the suffix from the power of 1024: 2048 gives exp 1 and "KiB", and 3e6 gives exp 2
         * and "MiB"; values below 1024, or NaN, give "B".
         */
        private String getSizeUnits(double bytes) {
            int unit = 1024;
            String defaultSuffix = "B";
            if (bytes < unit || Double.isNaN(bytes)) {
                return defaultSuffix;
            }
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            String pre = ("KMGTPE").charAt(exp - 1) + "i";
            return pre + "B";
        }

        /**
         * Per-second rate over the step: 120 over a 60-second step gives 2, which is then shown
         * with the base unit.
         */
        String rate(double rate) {
            return humanReadableBaseUnit(rate / config.step().getSeconds());
        }

        String unitlessRate(double rate) {
            return DoubleFormat.decimalOrNan(rate / config.step().getSeconds()) + "/s";
        }

        /**
         * NaN becomes "0" for meters that are not bytes; bytes values are scaled by the same
         * exponent that getSizeUnits uses for the key suffix.
         */
        String value(double value) {
            String baseUnit = meter.getId().getBaseUnit();

            if ("bytes".equals(baseUnit)) {
                return humanReadableByteCount(value);
            }

            String strValue = DoubleFormat.decimalOrNan(value);

            if (strValue.equals("NaN")) {
                return "0";
            }

            return strValue;
        }

        String humanReadableByteCount(double bytes) {
            int unit = 1024;

            if (bytes < unit || Double.isNaN(bytes)) {
                return DoubleFormat.decimalOrNan(bytes);
            }

            // Uses the same exponent as getSizeUnits, so 2048 becomes "2" to pair with "KiB".
            int exp = (int) (Math.log(bytes) / Math.log(unit));

            return DoubleFormat.decimalOrNan(bytes / Math.pow(unit, exp));
        }

        String humanReadableBaseUnit(double value) {
            String baseUnit = meter.getId().getBaseUnit();
            if ("bytes".equals(baseUnit)) {
                return humanReadableByteCount(value);
            }
            return DoubleFormat.decimalOrNan(value) + (baseUnit != null ? " " + baseUnit : "");
        }
    }

    /**
     * One completed request: header values read from its end-of-request counter, plus the meters
     * grouped under it, which are removed once the request is published.
     */
    private static class RequestMetricWithSubMetrics {
        private final RequestMetric metric;
        private final List<Meter> meters = new ArrayList<>();

        public RequestMetricWithSubMetrics(Meter endRequestMeter) {
            Map<String, String> tagMap = endRequestMeter
                .getId()
                .getTags()
                .stream()
                .collect(Collectors.toMap(Tag::getKey, Tag::getValue));

            // Tags that are missing become empty strings; the request id is present because only
            // end meters that carry one are grouped.
            metric = ImmutableRequestMetric
                .builder()
                .requestId(tagMap.get(MetricAttributes.REQUEST_ID))
                .metrics(tagMap.getOrDefault(MetricAttributes.REQUEST_METRICS, ""))
                .operation(tagMap.getOrDefault(MetricAttributes.OPERATION, ""))
                .statusCode(tagMap.getOrDefault(MetricAttributes.REQUEST_STATUS, ""))
                .timestamp(tagMap.getOrDefault(MetricAttributes.REQUEST_TIME, ""))
                .latency(tagMap.getOrDefault(MetricAttributes.REQUEST_LATENCY, ""))
                .requestType(tagMap.getOrDefault(MetricAttributes.REQUEST_TYPE, ""))
                .internalCode(tagMap.getOrDefault(MetricAttributes.INTERNAL_CODE, ""))
                .build();

        }

        public void add(Meter meter) {
            meters.add(meter);
        }
    }
}
