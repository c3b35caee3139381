package com.vallalor.metrics.gateway.dal.postgres.entity

import java.sql.Timestamp
import java.util.UUID
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.Table

/**
 * JPA Entity to represent metrics_definition in Postgres database.
 */
@Entity
@Table(name = "metrics_definition")
data class PgMetricsMetadata(
    @Id
    @Column(name = "id")
    val id: UUID,
    @Column(name = "site_luid")
    val siteLuid: UUID,
    @Column(name = "metric_luid")
    val metricLuid: UUID,
    @Column(name = "created_at")
    val createdAt: Timestamp,
    @Column(name = "metric_definition")
    val metricDefinition: ByteArray
)
