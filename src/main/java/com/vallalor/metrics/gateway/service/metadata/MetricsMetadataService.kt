package com.vallalor.metrics.gateway.service.metadata

import com.vallalor.metrics.models.p4.DisplayColumn
import com.vallalor.metrics.models.p4.FieldIdentifier

/**
 * Fixed display column for the snapshot timestamp, built once and shared by every caller.
 */
val TIMESTAMP_COLUMN_PLACEHOLDER: DisplayColumn =
    DisplayColumn.newBuilder()
        .setColumnName(FieldIdentifier.newBuilder().setFieldName("SnapshotTimestamp"))
        .setDisplayName("Day of measurement")
        .build()
