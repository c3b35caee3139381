/*
 * Maps one row of the metrics_view table to an immutable JPA entity keyed by a UUID id.
 */
package com.vallalor.metrics.gateway.dal.postgres.entity

import java.sql.Timestamp
import java.util.UUID

import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.Table

/**
 * Rows with no stored columns load with columns as null, and as a data class it compares that
 * array by reference.
 */
@Entity
@Table(name = "metrics_view")
data class PgView(
  @Id
  @Column(name = "id")
  val id: UUID,
  @Column(name = "metric_luid")
  val metricLuid: UUID,
  @Column(name = "site_luid")
  val siteLuid: UUID,
  @Column(name = "name")
  val viewName: String,
  @Column(name = "created_at")
  val createdAt: Timestamp,
  @Column(name = "columns", nullable = true)
  val columns: ByteArray?,
)
