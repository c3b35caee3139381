/*
 * Maps one row of the metrics_snapshot_delta table to an immutable JPA entity keyed by a UUID id,
 * tying a site and metric view to a timestamp, process key and raw bytes.
 */
package com.vallalor.metrics.gateway.dal.postgres.entity

import java.sql.Timestamp
import java.util.UUID

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.Table

/**
 * As in any data class, equals and hashCode compare the data ByteArray by reference, not content.
 */
@Entity
@Table(name = "metrics_snapshot_delta")
data class PgSnapshotDelta(
  @Id
  @Column(name = "id")
  val id: UUID,
  @Column(name = "site_luid")
  val siteLuid: UUID,
  @Column(name = "metric_view_id")
  val metricViewId: UUID,
  @Column(name = "delta_timestamp")
  val deltaTimestamp: Timestamp,
  @Column(name = "process_key")
  val processKey: String,
  @Column(name = "data")
  val data: ByteArray,
)
