/*
 * Turns a BaseTableInferenceEvent into a generic ProductUsageEvent under the
 * "base_table_inference" category and hands it to the wrapped reporter. Each event field becomes
 * one named property, with the outcome sent as its enum name.
 */
package com.vallalor.publishedconnection.clients.telemetry;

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

  /**
   * Package-private, so instances come from EventReporterFactory in this package; a null reporter
   * fails at once with NullPointerException.
   */
  EventReporterAdapter(IEventReporter eventReporter) {
    Preconditions.checkNotNull(eventReporter);
    this.eventReporter = eventReporter;
  }

  public void reportBaseTableInferenceEvent(BaseTableInferenceEvent baseTableInferenceEvent) {
    Preconditions.checkNotNull(baseTableInferenceEvent);
    ProductUsageEvent productUsageEvent = toProductUsageEvent(baseTableInferenceEvent);
    eventReporter.report(productUsageEvent);
  }

  private static ProductUsageEvent toProductUsageEvent(BaseTableInferenceEvent event) {
    ProductUsageEvent result = new ProductUsageEvent(new TelemetryEventCategory(BASE_TABLE_INFERENCE_EVENT_NAME));
    result.setProperty(QUERY_ID_PROPERTY_NAME, event.getQueryId());
    // Sends the enum constant name, for example "FAIL_PARSE".
    result.setProperty(OUTCOME_PROPERTY_NAME, event.getOutcome().toString());
    result.setProperty(CONNECTION_TYPE_PROPERTY_NAME, event.getConnectionType());
    // The wildcard flag is stored as a boolean property, not as text.
    result.setProperty(HAS_SELECT_WILDCARD_PROPERTY_NAME, event.isSelectWildcard());
    return result;
  }
}
