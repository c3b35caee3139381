package com.elverel.server.status.reporting;

/**
 * Where the cause of a reported server status lies.
 */
public enum TableauErrorSource {
    Client,
    System,
    NeedsClassification,
    Content,
    DataSource,
    Configuration
}
