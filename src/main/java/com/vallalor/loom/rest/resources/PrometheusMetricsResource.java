package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.runtime.RunnerStats;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.vallalor.loom.runtime.ThreadPoolExecutorAsync;
import com.elverel.instrumentation.Instrumented;

import io.prometheus.client.CollectorRegistry;
import io.prometheus.client.Histogram;
import io.prometheus.client.exporter.common.TextFormat;
import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Prometheus metrics endpoint; as of now we only include thread pool saturation related metrics.
 *
 * the resource provides two function, one is the real time reports return to prometheus server when it pulls,
 * another is record a histogram value related to <resource>_saturation in prometheus server side for history tracing
 *
 */

@SuppressWarnings("unused")
@Tag(name = "metrics", description = "Metrics API")
@RequestMapping("/")
@RestController
@EnableScheduling
@Conditional(EnableRestApiCondition.class)
@ConditionalOnApplicationProperty("maestro.prometheus.prometheus_metrics_enabled")
public class PrometheusMetricsResource {


    private static final Logger LOGGER = LoggerFactory.getLogger(PrometheusMetricsResource.class);

    AsyncRunner asyncRunner;

    /**
     * Registered once, at class load, in the default registry that writeResponse reads from. It is
     * static because the default registry rejects a second registration under the same name, so a
     * second instance cannot register it again.
     */
    static final Histogram threadPoolSaturationHistogram = Histogram.build()
            .name("max_thread_pool_saturation")
            .help("Maximum saturation of any managed thread poll in percent [0,100].").register();

    /**
     * takes the runner bean so that the stats of its managed thread pools can be read;
     * only a ThreadPoolExecutorAsync runner is kept
     */
    @Autowired
    public PrometheusMetricsResource(AsyncRunner runnerBean) {
        // Any other AsyncRunner leaves asyncRunner null. That turns off both the /metrics output
        // and the scheduled recording.
        if (runnerBean instanceof ThreadPoolExecutorAsync) {
            this.asyncRunner = (ThreadPoolExecutorAsync) runnerBean;
        }
        LOGGER.info("PrometheusMetricsResource is initialized with {}", asyncRunner);
    }

    /*
        writes the registered metrics in real time; instrument is added for some auditing
     */
    @Timed
    @RequestMapping(value = "/metrics", method = RequestMethod.GET)
    @Operation(summary = "metrics", operationId = "metrics")
    @Instrumented(value = "metrics")
    public void reportMetrics(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        LOGGER.trace("prometheus metrics report start");

        // With no runner the endpoint still answers 200, but with an empty body.
        if (null == asyncRunner) {
            resp.setStatus(HttpServletResponse.SC_OK);
            LOGGER.trace("prometheus metrics disabled");
            return;
        }

        writeResponse(req, resp);
        LOGGER.trace("prometheus metrics reported");
    }

    /**
     * For each managed thread pool, assess saturation at given interval. The looked-up history value can be
     * represented by the Histogram's average
     */
    @Scheduled(initialDelay = 60000L, fixedDelayString = "${maestro.prometheus.metric_assessment_frequency_seconds:60}000")
    public void recordMetrics() {
        if (null == asyncRunner) {
            return;
        }
        LOGGER.debug("Start to report prometheus metrics");
        recordMaxThreadPoolSaturation(threadPoolSaturationHistogram);
        LOGGER.debug("Finished reporting prometheus metrics");
    }

    /**
     * Observes the highest saturation across all pools, as a whole percent. For example, 7 active
     * of 20 max gives 700 / 20 = 35. Integer division truncates, so 3 of 8 gives 37, not 37.5.
     */
    void recordMaxThreadPoolSaturation(final Histogram counter) {
        Map<String, RunnerStats> runnerStats = asyncRunner.getRunnerStats();
        // With no pools, or none busy, 0 is observed and the logged pool name is "".
        long maxSaturation = 0;
        String poolName = "";
        // runner stats exposes all the thread pool, manipulating the pool might interfere with this
        // try to skip just for this time
        try {
            for (String c : runnerStats.keySet()) {
                RunnerStats stat = runnerStats.get(c);
                long activeCount = stat.activeTaskCount;
                long maximumPoolSize = stat.maxPoolSize;
                String poolSimpleName = c;
                LOGGER.debug("{}: executing:{}; total:{}, queue: {}, max:{}", poolSimpleName, activeCount, stat.poolSize, stat.queueSize, maximumPoolSize);
                // maxPoolSize must be non-zero; a zero divisor throws ArithmeticException, which
                // is not caught here. Multiplying by 100 before dividing keeps the integer result
                // from collapsing to 0.
                long currentSaturation = activeCount * 100L / maximumPoolSize;
                if (currentSaturation > maxSaturation) {
                    maxSaturation = currentSaturation;
                    poolName = poolSimpleName;
                }
            }

        } catch (ConcurrentModificationException cme) {
            LOGGER.warn("managed pool was modified while assessing, skipping this time");
        }
        LOGGER.info("instance max thread pool saturation: {}% on {}", maxSaturation, poolName);
        counter.observe(maxSaturation);
    }
    // below are internal static helpers for writing the metrics response


    private static void writeResponse(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        resp.setStatus(HttpServletResponse.SC_OK);

        // The Accept header selects the exposition format, and the same content type drives the
        // writer below.
        String contentType = TextFormat.chooseContentType(req.getHeader("Accept"));
        resp.setContentType(contentType);

        Writer writer = new BufferedWriter(resp.getWriter());
        try {
            TextFormat.writeFormat(contentType, writer,
                    CollectorRegistry.defaultRegistry.filteredMetricFamilySamples(parse(req)));
            writer.flush();
        } finally {
            writer.close();
        }

    }

    /**
     * Collects repeated name[] query parameters, with duplicates collapsed. An empty set applies
     * no filter, so every registered metric is written.
     */
    private static Set<String> parse(HttpServletRequest req) {
        String[] includedParam = req.getParameterValues("name[]");
        if (includedParam == null) {
            return Collections.emptySet();
        } else {
            return new HashSet<>(Arrays.asList(includedParam));
        }
    }
}
