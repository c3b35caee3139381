/*
 * Outcomes of ingesting a provider event, given to completion observers.
 */
package com.vallalor.datacat.eventing.ingestion;

public enum IngestionStatus {
    SUCCESSFUL,
    FAILED,
    SKIPPED,
    IGNORED,
    INCONCLUSIVE
}
