/*
 * Immutable record of a named view over one metric, holding its columns and an optional expiry.
 */
package com.vallalor.metrics.gateway.entity

import java.time.Instant
import java.util.UUID

data class View(
  val id: UUID,
  val namespace: String,
  val metricLuid: UUID,
  val name: String,
  val createdDate: Instant,
  val columns: List<Column>,
  val expiresAt: Instant? = null
)
