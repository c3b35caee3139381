package com.elverel.auditing;

/**
 * The data of one audit history event, built while the audited operation runs.
 */
public interface IAuditHistoryEventBuilder {
    IAuditHistoryEventBuilder withException(Exception exception);
}
