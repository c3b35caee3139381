/*
 * Turns a BaseTableInferenceEvent into a ProductUsageEvent in the base_table_inference category
 * and passes it to the wrapped IEventReporter. Each event field maps to one named property. The
 * constructor is package-private, so instances come from within this package, such as from
 * EventReporterFactory.
 */
package com.vallalor.flowprovider.spring;

import com.google.common.base.Preconditions;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.TelemetryEventCategory;

public class EventReporterAdapter {

    static final String BASE_TABLE_INFERENCE_EVENT_NAME = "base_table_inference";

    static final String QUERY_ID_PROPERTY_NAME = "query_id";
    static final String OUTCOME_PROPERTY_NAME = "outcome_type";
    static final String CONNECTION_TYPE_PROPERTY_NAME = "connection_type";
    static final String HAS_SELECT_WILDCARD_PROPERTY_NAME = "has_select_wildcard";

    private final IEventReporter eventReporter;

    EventReporterAdapter(IEventReporter eventReporter) {
        Preconditions.checkNotNull(eventReporter);
        this.eventReporter = eventReporter;
    }

    /**
     * Rejects a null event with a NullPointerException before any conversion or reporting.
     */
    public void reportBaseTableInferenceEvent(BaseTableInferenceEvent baseTableInferenceEvent) {
        Preconditions.checkNotNull(baseTableInferenceEvent);

        ProductUsageEvent productUsageEvent = toProductUsageEvent(baseTableInferenceEvent);
        eventReporter.report(productUsageEvent);
    }

    private static ProductUsageEvent toProductUsageEvent(BaseTableInferenceEvent baseTableInferenceEvent) {
        ProductUsageEvent productUsageEvent = new ProductUsageEvent(new TelemetryEventCategory(BASE_TABLE_INFERENCE_EVENT_NAME));
        productUsageEvent.setProperty(QUERY_ID_PROPERTY_NAME, baseTableInferenceEvent.getQueryId());
        // The outcome must be non-null, and its enum name, such as "FAIL_PARSE", is the value
        // reported. The query ID and connection type are set exactly as given.
        productUsageEvent.setProperty(OUTCOME_PROPERTY_NAME, baseTableInferenceEvent.getOutcome().toString());
        productUsageEvent.setProperty(CONNECTION_TYPE_PROPERTY_NAME, baseTableInferenceEvent.getConnectionType());
        productUsageEvent.setProperty(HAS_SELECT_WILDCARD_PROPERTY_NAME, baseTableInferenceEvent.isSelectWildcard());
        return productUsageEvent;
    }
}
