/*
 * Lombok data holder for one lineage path's backfill window, with times as strings and success and
 * failure counts.
 */
package com.vallalor.datacat.commons.backfill;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LineageBackfillStatus {
    private String lineagePath;
    private String startTime;
    private String endTime;
    private int successfullyIngestedCount;
    private int failedToIngestCount;
}
