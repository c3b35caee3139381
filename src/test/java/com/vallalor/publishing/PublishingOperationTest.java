/*
 * Builds publish operations with PublishingOperationBuilder around one workflow and checks both
 * what the workflow did and the metric events it emitted. Five sinks feed one CompoundMetricSink.
 * The recording sink fills events and the structured sink fills simplified; the others receive the
 * same events but are never read, and the failing one throws on each event. Each test gets a fresh
 * operation from the shared builder through operation(), calls publish or publishAsync, and then
 * looks events up by id. JUnit creates a new instance for each test, so events, simplified and
 * workflow.stored start empty every time, while monitoring is switched on once for the whole
 * class.
 */
package com.vallalor.publishing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.vallalor.publishing.metrics.MetricSource;
import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.exceptions.DefaultExceptionMapper;
import com.vallalor.publishing.metrics.exceptions.ShortExceptionStrategy;
import com.vallalor.publishing.metrics.sinks.CompoundMetricSink;
import com.vallalor.publishing.metrics.sinks.logging.LoggerMetricSink;
import com.vallalor.publishing.metrics.sinks.newrelic.NewRelicCustomEventMetricSink;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEvent;
import com.vallalor.publishing.metrics.sinks.structuredsink.SimplifiedMetricEventMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.StructuredMetricSink;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.FirstAndLastObservedExceptionMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.TimeSegmentDurationMapper;
import com.vallalor.publishing.metrics.sinks.structuredsink.mappers.TimeSegmentVerboseMapper;
import com.vallalor.publishing.monitoring.api.PublishingInstrumentedManager;
import com.vallalor.publishing.monitoring.aspect.PublishingMonitoringAspect;
import com.vallalor.publishing.orchestration.PublishingOperationBuilder;
import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor;
import com.vallalor.publishing.orchestration.api.IPublishingOperation;
import com.vallalor.publishing.orchestration.api.IPublishingWorkflow;
import com.vallalor.publishing.orchestration.api.MetricAnnotator;
import com.vallalor.publishing.orchestration.api.PublishingContext;
import com.vallalor.publishing.orchestration.api.PublishingJobModel;
import com.vallalor.publishing.orchestration.api.exceptions.ClientPublishingException;
import com.vallalor.publishing.orchestration.api.exceptions.InternalPublishingException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Publishing operations as PublishingOperationBuilder wires them, reporting through the metric
 * sinks (a recording one, the logging one and New Relic's custom events).
 */
class PublishingOperationTest {

    /** The input of a publish: a workbook name and its size. */
    static final class Workbook {
        final String name;
        /**
         * Size in kilobytes: execute refuses anything above 1000, and the Workbook annotator
         * copies it into workbook_size_kb.
         */
        final int sizeKb;

        Workbook(String name, int sizeKb) {
            this.name = name;
            this.sizeKb = sizeKb;
        }
    }

    /** Stores workbooks; its execute step goes through an instrumented upload as the woven aspect does. */
    static final class PublishWorkbook
            implements IPublishingWorkflow<Workbook, PublishingContext<Workbook, String, Locale>, String, Locale, String> {
        /**
         * Entries are added only by the mocked upload's proceed, as "user/name", so a non-empty
         * list shows the aspect really called proceed.
         */
        final List<String> stored = new ArrayList<>();

        @Override
        public void validate(IMetric metric, PublishingContext<Workbook, String, Locale> context) {
            // isBlank also treats whitespace-only names as blank, so the single-space name in the
            // failure test is refused here, before execute runs.
            if (context.getInput().name.isBlank()) {
                // The error key is what the builder's localizer puts into the message callers see.
                throw new ClientPublishingException("publish.workbook.name.missing");
            }
        }

        @Override
        public String execute(IMetric metric, PublishingContext<Workbook, String, Locale> context) throws Exception {
            // Sizes above 1000 fail before the upload, so nothing is stored; the failure test
            // expects this to come out wrapped in InternalPublishingException.
            if (context.getInput().sizeKb > 1000) {
                throw new IllegalStateException("disk full");
            }
            // Fakes a join point for a method upload declared by PublishWorkbook, taking the
            // workbook name as its argument; the first test expects the key
            // PublishWorkbook.upload_latency built from these two names.
            ProceedingJoinPoint upload = mock(ProceedingJoinPoint.class);
            Signature signature = mock(Signature.class);
            when(signature.getName()).thenReturn("upload");
            when(signature.getDeclaringType()).thenReturn(PublishWorkbook.class);
            when(upload.getSignature()).thenReturn(signature);
            when(upload.getArgs()).thenReturn(new Object[] {context.getInput().name});
            try {
                // proceed stands in for the upload body: it records user and workbook and returns
                // List.add's boolean to the advice.
                when(upload.proceed()).thenAnswer(call -> stored.add(context.getAuthenticatedUser() + "/" + context.getInput().name));
                // Calls the around advice directly instead of through weaving; the first test
                // expects its timing on the publishWorkbook_EXECUTE_LATENCY event.
                PublishingMonitoringAspect.aspectOf().instrumentAnnotatedMethods(upload);
            } catch (Throwable t) {
                // proceed declares Throwable, which execute can't rethrow because it only declares
                // Exception, so anything thrown is wrapped unchecked.
                throw new IllegalStateException(t);
            }
            // For example, user ada and workbook Sales give /ada/Sales.
            return "/" + context.getAuthenticatedUser() + "/" + context.getInput().name;
        }
    }

    /**
     * Every event the compound sink hands to the recording sink, in arrival order; event(id)
     * searches it.
     */
    private final List<IMetricEvent> events = new ArrayList<>();
    /**
     * Flattened events from the structured sink, whose attributes carry keys such as
     * Execute_duration_ms, overall_start and first_exception_location.
     */
    private final List<SimplifiedMetricEvent> simplified = new ArrayList<>();
    private final PublishWorkbook workflow = new PublishWorkbook();
    private final PublishingOperationBuilder<String, Locale> builder;

    @BeforeAll
    static void activateMonitoring() {
        // Runs once, before any instance exists, so instrumentation is already on for the first
        // publish.
        PublishingInstrumentedManager.activateMonitoring();
    }

    PublishingOperationTest() {
        // Insertion order is kept, so the failing sink is registered ahead of the recording one.
        Map<String, Consumer<IMetricEvent>> sinks = new LinkedHashMap<>();
        // The assertions hold only if this throw doesn't keep events from reaching the sinks
        // registered after it.
        sinks.put("failing", event -> {
            throw new IllegalStateException("sink down");
        });
        sinks.put("recording", events::add);
        sinks.put("simplified", new StructuredMetricSink(new SimplifiedMetricEventMapper(new TimeSegmentVerboseMapper(),
                new TimeSegmentDurationMapper(), new FirstAndLastObservedExceptionMapper(
                        new DefaultExceptionMapper(new ShortExceptionStrategy()))), simplified::add));
        sinks.put("log", new LoggerMetricSink(new DefaultExceptionMapper(new ShortExceptionStrategy())));
        sinks.put("newrelic", new NewRelicCustomEventMetricSink(new DefaultExceptionMapper(new ShortExceptionStrategy())));
        Properties properties = new Properties();
        // A 0 ms threshold is meant to let even a sub-millisecond upload be recorded.
        properties.setProperty("publish.monitoring.instrumentation.minThresholdInMillis", "0");
        // The first annotator list annotates inputs and errors: workbooks add their size,
        // exceptions their simple class name. The user list is the one the first test sees on the
        // nested execute metric too, while workbook size stays off it. The last argument turns a
        // client error into the exception callers see; for Locale.GERMANY and
        // publish.workbook.name.missing it yields "de_DE: publish.workbook.name.missing".
        builder = new PublishingOperationBuilder<>(properties, new MetricSource(new CompoundMetricSink(sinks)),
                List.of(MetricAnnotator.newMetricAnnotator(Workbook.class, (w, m) -> m.annotate("workbook_size_kb", w.sizeKb)),
                        MetricAnnotator.newMetricAnnotator(Exception.class, (e, m) -> m.annotate("error_class", e.getClass().getSimpleName()))),
                List.of(MetricAnnotator.newMetricAnnotator(String.class, (user, m) -> m.annotate("user", user))),
                (error, locale) -> new IllegalArgumentException(locale + ": " + error.getErrorKey()));
    }

    private IPublishingOperation<Workbook, String, String, Locale> operation(boolean localized) {
        // runAsync runs the job on the common pool and join blocks, so the workflow has finished
        // and stored its workbook before publishAsync returns. A checked failure from run becomes
        // unchecked, because a Runnable body can't throw it.
        IAsyncJobExecutor<String, Locale, String> jobs = (user, lang, job) -> {
            CompletableFuture.runAsync(() -> {
                try {
                    job.run();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).join();
            // Fixed job model; the async test reads back job-<user> and the 500 ms polling
            // interval.
            return new PublishingJobModel(7, "job-" + user, 500L);
        };
        // Only the localized variant sends client errors through the builder's localizer. Note
        // that the context factory takes (user, input, lang) but builds PublishingContext(input,
        // user, lang).
        return localized
                ? builder.buildWithLocalization("publishWorkbook", workflow, (user, input, lang) -> new PublishingContext<>(input, user, lang), jobs)
                : builder.build("publishWorkbook", workflow, (user, input, lang) -> new PublishingContext<>(input, user, lang), jobs);
    }

    private IMetricEvent event(String id) {
        // Returns the first event with that id and throws NoSuchElementException if none arrived.
        return events.stream().filter(e -> e.getId().equals(id)).findFirst().orElseThrow();
    }

    @Test
    void publishRunsTheWorkflowAndReportsItsMetrics() throws Exception {
        assertEquals("/ada/Sales", operation(false).publish("ada", new Workbook("Sales", 120), Locale.FRANCE));
        assertEquals(List.of("ada/Sales"), workflow.stored);

        IMetricEvent main = event("publishWorkbook");
        assertEquals("SUCCESS", main.getAnnotations().get("status"));
        assertEquals(120, main.getAnnotations().get("workbook_size_kb"));
        assertEquals("ada", main.getAnnotations().get("user"));
        // Segments are expected in the order the workflow runs them: validate, then execute.
        assertEquals(List.of("Validate", "Execute"), main.getTimeSegments().stream().map(s -> s.getName()).collect(Collectors.toList()));
        // the instrumented upload inside execute is measured on the nested metric, which carries only the shared attributes
        IMetricEvent execute = event("publishWorkbook_EXECUTE_LATENCY");
        assertTrue(execute.getAnnotations().containsKey("PublishWorkbook.upload_latency"));
        assertEquals("ada", execute.getAnnotations().get("user"));
        assertFalse(execute.getAnnotations().containsKey("workbook_size_kb"));

        // The structured sink flattens each time segment into a <name>_duration_ms attribute and
        // also adds overall_start.
        Map<String, Object> flat = simplified.stream().filter(e -> e.getId().equals("publishWorkbook")).findFirst()
                .orElseThrow().getAttributes();
        assertTrue(flat.containsKey("Execute_duration_ms"));
        assertTrue(flat.containsKey("overall_start"));
    }

    @Test
    void publishAsyncHandsTheWorkflowToTheJobExecutor() throws Exception {
        PublishingJobModel job = operation(false).publishAsync("bob", new Workbook("Ops", 10), Locale.US);
        assertEquals("job-bob", job.getJobLuid());
        assertEquals(Long.valueOf(500), job.getJobPollingInterval());
        assertEquals(List.of("bob/Ops"), workflow.stored);
    }

    @Test
    void failuresAreLocalizedOrWrappedAndReported() {
        // The blank name fails validate, and with localization the client error comes out as the
        // localizer's IllegalArgumentException.
        IllegalArgumentException localized = assertThrows(IllegalArgumentException.class,
                () -> operation(true).publish("ada", new Workbook(" ", 1), Locale.GERMANY));
        assertEquals("de_DE: publish.workbook.name.missing", localized.getMessage());
        assertEquals("FAILURE", event("publishWorkbook").getAnnotations().get("status"));
        // error_class is expected to name the localized exception, not ClientPublishingException.
        assertEquals("IllegalArgumentException", event("publishWorkbook").getAnnotations().get("error_class"));

        // Clearing is needed because event() returns the first match, which would otherwise still
        // be the failed validate run.
        events.clear();
        simplified.clear();
        InternalPublishingException internal = assertThrows(InternalPublishingException.class,
                () -> operation(true).publish("ada", new Workbook("Huge", 5000), Locale.GERMANY));
        assertEquals("disk full", internal.getCause().getMessage());
        assertEquals(5000, event("publishWorkbook").getAnnotations().get("workbook_size_kb"));
        Map<String, Object> flat = simplified.stream().filter(e -> e.getId().equals("publishWorkbook")).findFirst()
                .orElseThrow().getAttributes();
        // The first exception is recorded against the Execute segment, and ShortExceptionStrategy
        // reduces its trace here to the simple class name.
        assertEquals("Execute", flat.get("first_exception_location"));
        assertEquals("InternalPublishingException", flat.get("first_exception_stacktrace"));
        // Empty, because the size check throws before the upload's proceed can add anything.
        assertTrue(workflow.stored.isEmpty());
    }

    @Test
    void aMissingSettingFailsTheBuild() {
        // Empty properties give build none of its settings, so it is expected to throw; the job
        // executor returning null is never reached.
        PublishingOperationBuilder<String, Locale> unconfigured = new PublishingOperationBuilder<>(new Properties(),
                new MetricSource(events::add), List.of(), List.of(), (error, locale) -> error);
        assertThrows(RuntimeException.class, () -> unconfigured.build("publishWorkbook", workflow,
                (user, input, lang) -> new PublishingContext<>(input, user, lang), (user, lang, job) -> null));
    }
}
