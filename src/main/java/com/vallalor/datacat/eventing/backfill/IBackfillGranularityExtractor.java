/*
 * Contract for deriving a backfill granularity string from a site URI.
 */
package com.vallalor.datacat.eventing.backfill;

public interface IBackfillGranularityExtractor {

    String getBackfillGranularity(String siteUri);
}
