/*
 * Decides whether metadata ingestion is enabled for a given site URI.
 */
package com.vallalor.datacat.eventing.availability;

public interface IIngestionAvailabilityChecker {
    boolean ingestionEnabledForSite(String siteUri);
}
