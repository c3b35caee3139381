/*
 * Lombok-generated data holder that combines per-content backfill statuses with the lineage status
 * and the total duration of each kind of backfill, all set through the all-arguments constructor.
 */
package com.vallalor.datacat.commons.backfill;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BackfillStatus {
    private long contentBackfillTotalDurationSeconds;
    private long lineageBackfillTotalDurationSeconds;
    private List<ContentBackfillStatus> contentBackfillStatuses;
    private ShortcutBackfillStatus lineageBackfillStatus;
}
