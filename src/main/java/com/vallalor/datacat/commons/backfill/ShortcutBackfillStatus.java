/*
 * Holds the shortcut backfill completion flag, counts, formatted start and end times and
 * per-connection lineage statuses; constructor arguments follow field order.
 */
package com.vallalor.datacat.commons.backfill;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ShortcutBackfillStatus {
    private boolean isBackfillComplete;
    private int totalCount;
    private int processedCount;
    private String lastLineageConnection;
    private String startTime;
    private String endTime;
    private List<LineageBackfillStatus> lineageConnectionStatuses;
}
