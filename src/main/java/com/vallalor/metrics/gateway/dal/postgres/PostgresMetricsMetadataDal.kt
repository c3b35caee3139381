/*
 * Stores and reads metric metadata in a Postgres table through JPA, and is active only under the
 * "tsm" Spring profile. Each public operation opens its own EntityManager and transaction through
 * withTransaction, which runs inside tracedIO. toEntity turns a MetricMetadata into a row by
 * wrapping its definition in a MetricDefinitionHolder and serializing it to bytes, and
 * toMetricMetadata parses those bytes back on reads. Rows are matched by the site luid taken from
 * the namespace plus the metric luid, and creating a row replaces all existing rows for that pair
 * in one transaction. Expiration updates and orphan searches throw UnsupportedOperationException.
 */
package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.dynamoutils.EmptyAttributeException
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.gateway.dal.MetricsMetadataDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.MetricMetadataRepository
import com.vallalor.metrics.gateway.dal.postgres.entity.PgMetricsMetadata
import com.vallalor.metrics.gateway.entity.MetricMetadata
import com.vallalor.metrics.gateway.grpc.p4.hasBlankVisualId
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace
import com.vallalor.metrics.models.p4.MetricDefinition
import com.vallalor.metrics.tracing.tracedIO
import java.sql.Timestamp
import java.time.Instant
import java.util.UUID
import javax.persistence.EntityManager
import javax.persistence.EntityManagerFactory
import mu.KotlinLogging
import org.springframework.context.annotation.ComponentScan
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

private val logger = KotlinLogging.logger {}

// returns a nullable UUID instead of throwing in case we receive an unparsable UUID value
internal fun getUUID(name: String): UUID? =
    try {
        UUID.fromString(name)
    } catch (e: IllegalArgumentException) {
        null
    }

@Component
@ComponentScan(basePackages = ["com.elverel.db.datasource.config"])
@Profile("tsm")
class PostgresMetricsMetadataDal(
    internal val entityManagerFactory: EntityManagerFactory,
) : MetricsMetadataDal {
    /**
     * Turns a stored row back into the domain type. If the definition bytes fail to parse, the
     * error is logged and null is returned, so findLatestMetricMetadata reports that row as absent
     * instead of failing.
     */
    internal fun PgMetricsMetadata.toMetricMetadata(): MetricMetadata? {
        val definition: MetricDefinition = try {
            DynamoEntities.MetricDefinitionHolder.parseFrom(metricDefinition).p4Definition
        } catch (e: Exception) {
            logger.warn(e) { "Unable to parse stored metric definition" }
            return null
        }.let { if (it.hasBlankVisualId()) it.toBuilder().clearVisualId().build() else it }
        return MetricMetadata(
            namespace = siteLuid.toString(),
            metricLuid = metricLuid,
            createdDate = createdAt.toInstant(),
            id = id.toString(),
            definition = definition,
        )
    }

    /**
     * The id must be a UUID string, or UUID.fromString throws IllegalArgumentException. A
     * definition without a measure column is rejected with EmptyAttributeException before anything
     * reaches the database.
     */
    private fun MetricMetadata.toEntity(): PgMetricsMetadata {
        val pgId = UUID.fromString(id)
        val pgSiteLuid = extractSiteLuidFromNamespace(namespace)
        if (!definition.hasMeasureColumn()) {
            logger.warn { "Metric definition has no measure column" }
            throw EmptyAttributeException(MetricMetadataRepository.Attributes.METRIC_DEFINITION.name)
        }
        val holder = DynamoEntities.MetricDefinitionHolder.newBuilder()
            .setP4Definition(definition)
            .build()
        return PgMetricsMetadata(
            pgId,
            pgSiteLuid,
            this.metricLuid,
            Timestamp.from(createdDate),
            holder.toByteArray(),
        )
    }

    /**
     * Steps run in order: begin, callback, commit. If the callback or the commit throws, the
     * transaction is still active in finally and is rolled back. The EntityManager is closed on
     * every path, so none is shared between calls.
     */
    private suspend inline fun <T> withTransaction(crossinline callback: suspend (em: EntityManager) -> T): T =
        tracedIO {
            val em = entityManagerFactory.createEntityManager()
            try {
                em.transaction.begin()
                val result = callback(em)
                em.transaction.commit()
                result
            } finally {
                if (em.transaction.isActive) {
                    em.transaction.rollback()
                }
                em.close()
            }
        }

    /**
     * Sorting by createdAt descending and keeping one result picks the newest row. Returns null
     * when no row matches or when its definition cannot be parsed.
     */
    override suspend fun findLatestMetricMetadata(namespace: String, metricLuid: UUID): MetricMetadata? =
        withTransaction { em ->
            em.createQuery(
                "SELECT m FROM PgMetricsMetadata m WHERE m.siteLuid = :siteLuid AND m.metricLuid = :metricLuid " +
                    "ORDER BY m.createdAt DESC",
                PgMetricsMetadata::class.java,
            )
                .setParameter("siteLuid", extractSiteLuidFromNamespace(namespace))
                .setParameter("metricLuid", metricLuid)
                .setMaxResults(1)
                .resultList
                .firstOrNull()
                ?.toMetricMetadata()
        }

    override suspend fun deleteMetricMetadata(namespace: String, metricLuid: UUID) {
        withTransaction { em ->
            deleteMetricMetadataInTransaction(em, namespace, metricLuid)
        }
    }

    /**
     * Removes every row for this site and metric, whatever its id. Matching zero rows is not an
     * error.
     */
    private fun deleteMetricMetadataInTransaction(em: EntityManager, namespace: String, metricLuid: UUID) {
        em.createQuery(
            "DELETE FROM PgMetricsMetadata m WHERE m.siteLuid = :siteLuid AND m.metricLuid = :metricLuid",
        )
            .setParameter("siteLuid", extractSiteLuidFromNamespace(namespace))
            .setParameter("metricLuid", metricLuid)
            .executeUpdate()
    }

    /**
     * toEntity runs before the delete, so invalid metadata throws before any row is removed. A
     * failing persist rolls the delete back and leaves the old rows in place.
     */
    override suspend fun createMetricMetadata(metadata: MetricMetadata) {
        // The delete runs in the same transaction as the insert, through em.
        withTransaction { em ->
            val entity = metadata.toEntity()
            // Delete existing metadata if it exists
            deleteMetricMetadataInTransaction(em, metadata.namespace, metadata.metricLuid)
            em.persist(entity)
        }
    }

    override suspend fun setExpiration(namespace: String, metricLuid: UUID, expiresAt: Instant?) {
        throw UnsupportedOperationException("Updating metrics is not supported in Postgres")
    }

    /**
     * Purging behaves exactly like deleting in this store.
     */
    override suspend fun purgeMetricMetadata(namespace: String, metricLuid: UUID) {
        deleteMetricMetadata(namespace, metricLuid)
    }
    /**
     * DISTINCT returns each metric luid once even when several rows share it. The result is an
     * empty set when the site has no rows.
     */
    override suspend fun findMetricLuids(namespace: String): Set<UUID> = withTransaction {
            em -> em.createQuery(
                "SELECT DISTINCT m.metricLuid FROM PgMetricsMetadata m WHERE m.siteLuid = :siteLuid",
                UUID::class.java,
            )
                .setParameter("siteLuid", extractSiteLuidFromNamespace(namespace))
                .resultList
                .toSet()
    }
    override suspend fun findOrphanedMetrics(sitesByServer: Map<String, Set<UUID>>): Set<MetricMetadata> {
        throw UnsupportedOperationException("Finding orphaned metrics is not supported in Postgres")
    }
}
