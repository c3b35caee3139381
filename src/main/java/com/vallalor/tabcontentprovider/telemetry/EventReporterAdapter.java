/*
 * Turns a BaseTableInferenceEvent into a telemetry ProductUsageEvent under the
 * base_table_inference category and hands it to the wrapped reporter. Each of the four event
 * fields becomes one named property, and the outcome enum is sent as its constant name, such as
 * PASS or FAIL_PARSE.
 */
package com.vallalor.tabcontentprovider.telemetry;

import com.google.common.base.Preconditions;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.TelemetryEventCategory;

/** Adapter class providing helper functionality for reporting product usage events. */
public class EventReporterAdapter {

    /**
     * These names are visible within the package, so other code there can refer to the same
     * category and property keys.
     */
    static final String BASE_TABLE_INFERENCE_EVENT_NAME = "base_table_inference";
    static final String QUERY_ID_PROPERTY_NAME = "query_id";
    static final String OUTCOME_PROPERTY_NAME = "outcome_type";
    static final String CONNECTION_TYPE_PROPERTY_NAME = "connection_type";
    static final String HAS_SELECT_WILDCARD_PROPERTY_NAME = "has_select_wildcard";

    private IEventReporter eventReporter;

    /**
     * The constructor is package-private and fails with a NullPointerException on a null reporter,
     * so reporting never meets a missing reporter.
     */
    EventReporterAdapter(IEventReporter eventReporter) {
        Preconditions.checkNotNull(eventReporter);
        this.eventReporter = eventReporter;
    }

    /**
     * Reports the BaseTableInferenceEvent using the underlying telemetry client library.
     *
     * @param baseTableInferenceEvent the telemetry event to report.
     */
    public void reportBaseTableInferenceEvent(BaseTableInferenceEvent baseTableInferenceEvent) {
        ProductUsageEvent productUsageEvent = toProductUsageEvent(baseTableInferenceEvent);
        eventReporter.report(productUsageEvent);
    }

    private static ProductUsageEvent toProductUsageEvent(BaseTableInferenceEvent event) {
        TelemetryEventCategory category = new TelemetryEventCategory(BASE_TABLE_INFERENCE_EVENT_NAME);
        ProductUsageEvent result = new ProductUsageEvent(category);
        result.setProperty(QUERY_ID_PROPERTY_NAME, event.getQueryId());
        // The event's outcome must be non-null because toString is called on it; the other fields
        // are passed on as returned.
        result.setProperty(OUTCOME_PROPERTY_NAME, event.getOutcome().toString());
        result.setProperty(CONNECTION_TYPE_PROPERTY_NAME, event.getConnectionType());
        result.setProperty(HAS_SELECT_WILDCARD_PROPERTY_NAME, event.isSelectWildcard());
        return result;
    }
}
