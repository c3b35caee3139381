/*
 * Mutable Lombok @Data holder for backfill checkpoint progress; every field is boxed, so each
 * stays null until set.
 */
package com.vallalor.datacat.commons.metadata;

import lombok.Data;

@Data
public class ShortcutBackfillCheckpoint {
    private Long dispatchEndTime;
    private Long startTime;
    private Integer totalCount;
    private Integer dispatchedCount;
    private String lastDispatchedLineageConnection;
  }
