package com.vallalor.metrics.gateway.dal.postgres.entity

import java.sql.Timestamp
import java.util.UUID
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.Id
import javax.persistence.Table

/**
 * JPA Entity to represent metrics_snapshot in Postgres database.
 */
@Entity
@Table(name = "metrics_snapshot")
data class PgSnapshot(
    @Id
    @Column(name = "id")
    val id: UUID,
    @Column(name = "site_luid")
    val siteLuid: UUID,
    @Column(name = "metric_view_id")
    val metricViewId: UUID,
    @Column(name = "client_timestamp")
    val clientTimestamp: Timestamp,
    @Column(name = "server_timestamp")
    val serverTimestamp: Timestamp
)
