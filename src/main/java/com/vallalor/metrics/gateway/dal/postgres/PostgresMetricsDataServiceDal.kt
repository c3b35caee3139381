package com.vallalor.metrics.gateway.dal.postgres

import com.vallalor.metrics.dynamoutils.assertNotEmpty
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.Columns
import com.vallalor.metrics.edge.dal.dynamo.DynamoEntities.DataTableHolder
import com.vallalor.metrics.gateway.dal.MetricsDataServiceDal
import com.vallalor.metrics.gateway.dal.dynamo.repositories.toSnapshotTable
import com.vallalor.metrics.gateway.dal.dynamo.repositories.toDataTable
import com.vallalor.metrics.gateway.dal.dynamo.repositories.toFieldType
import com.vallalor.metrics.gateway.dal.dynamo.repositories.toValueType
import com.vallalor.metrics.gateway.dal.postgres.entity.PgSnapshot
import com.vallalor.metrics.gateway.dal.postgres.entity.PgSnapshotDelta
import com.vallalor.metrics.gateway.dal.postgres.entity.PgView
import com.vallalor.metrics.gateway.entity.Column
import com.vallalor.metrics.gateway.entity.Snapshot
import com.vallalor.metrics.gateway.entity.SnapshotDelta
import com.vallalor.metrics.gateway.entity.SnapshotHack
import com.vallalor.metrics.gateway.entity.View
import com.vallalor.metrics.gateway.service.namespace.extractSiteLuidFromNamespace

import java.sql.Timestamp
import java.time.Instant
import java.util.UUID

import javax.persistence.EntityManager
import javax.persistence.EntityManagerFactory
import javax.persistence.Query
import javax.persistence.TypedQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Component

/**
 * Active only when the Spring profile "tsm" is on, and stores snapshots, snapshot deltas and views
 * through JPA. Every public operation follows the same path: it switches to Dispatchers.IO, opens
 * one transaction with withTransaction, and calls a private InTransaction helper that takes the
 * EntityManager. Rows are keyed by the site id that extractSiteLuidFromNamespace derives from the
 * namespace, not by the namespace string itself.
 */
@Profile("tsm")
@Component
class PostgresMetricsDataServiceDal(val entityManagerFactory: EntityManagerFactory) : MetricsDataServiceDal {

    /**
     * The reified T lets the generic type reach createQuery as a Class, so results come back typed
     * without casts. Every JPQL string passed here must declare a :siteLuid parameter, because
     * JPA's setParameter throws IllegalArgumentException for a name the query lacks. Binding it
     * here means every query built through this helper carries the site filter.
     */
    private inline fun <reified T> createSiteScopedQuery(em: EntityManager, siteLuid: UUID, qlString: String): TypedQuery<T> {
        val query = em.createQuery(qlString, T::class.java)
        query.setParameter("siteLuid", siteLuid)
        return query
    }

    /**
     * Binds the site the same way as createSiteScopedQuery but returns an untyped Query. It is
     * used for bulk DELETE statements that run through executeUpdate and return a row count rather
     * than entities.
     */
    private fun createSiteScopedQueryUntyped(em: EntityManager, siteLuid: UUID, qlString: String): Query {
        val query = em.createQuery(qlString)
        query.setParameter("siteLuid", siteLuid)
        return query
    }

    // Runs the callback in its own transaction; anything left uncommitted is rolled back.
    internal suspend fun <T> withTransaction(callback: suspend (em: EntityManager) -> T): T {
        // Each call creates a new EntityManager and closes it in the finally block, so no
        // persistence context or cached entity outlives one transaction.
        val em = entityManagerFactory.createEntityManager()
        try {
            em.transaction.begin()
            // The commit in also runs only after the callback returns normally, and the callback's
            // value is handed back unchanged. If the callback or the commit throws, the
            // transaction is still active, so the finally block rolls it back before closing.
            return callback(em).also {
                em.transaction.commit()
            }
        } finally {
            if (em.transaction.isActive) {
                em.transaction.rollback()
            }
            em.close()
        }
    }

    /**
     * A fresh random UUID is drawn on every call for the first constructor argument. Instants
     * become java.sql.Timestamp, which throws IllegalArgumentException for an Instant too far out
     * to fit.
     */
    internal fun Snapshot.toEntity(): PgSnapshot =
        PgSnapshot(
            UUID.randomUUID(),
            namespace.extractSiteLuidFromNamespace(),
            viewId,
            Timestamp.from(clientTimestamp),
            Timestamp.from(serverTimestamp)
        )

    /**
     * The namespace read back is only the site id as text: a snapshot written under any namespace
     * that yields site id X comes back with namespace equal to X.toString(). expiresAt is always
     * null because no expiry is stored.
     */
    internal fun PgSnapshot.toSnapshot(): Snapshot =
        Snapshot(
            namespace = siteLuid.toString(),
            viewId = metricViewId,
            clientTimestamp = clientTimestamp.toInstant(),
            serverTimestamp = serverTimestamp.toInstant(),
            expiresAt = null
        )

    /**
     * Blocking JDBC work runs on Dispatchers.IO so the calling coroutine's thread is not held
     * while the database answers.
     */
    override suspend fun createSnapshot(snapshot: Snapshot) =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                createSnapshotInTransaction(em, snapshot)
            }
        }

    private fun createSnapshotInTransaction(em: EntityManager, snapshot: Snapshot) {
        // merge hands a new entity to the persistence context, and the row is written when
        // withTransaction commits.
        em.merge(snapshot.toEntity())
    }

    override suspend fun setExpiration(snapshot: Snapshot, expiresAt: Instant?) {
        TODO("Updating snapshot expiration is not supported in Postgres")
    }

    override suspend fun findLatestSnapshots(namespace: String, viewId: UUID, count: Int) =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                findLatestSnapshotsInTransaction(em, namespace, viewId, count)
            }
        }

    private fun findLatestSnapshotsInTransaction(
        em: EntityManager,
        namespace: String,
        viewId: UUID,
        count: Int
    ): List<Snapshot> {
        // Filters by site and then by viewId, and setMaxResults caps the rows at count; JPA
        // rejects a negative count with IllegalArgumentException. The FIND_SNAPSHOTS_WITH_LIMIT
        // query text decides which rows come first.
        val snapshots = createSiteScopedQuery<PgSnapshot>(
            em,
            namespace.extractSiteLuidFromNamespace(),
            SnapshotRepository.FIND_SNAPSHOTS_WITH_LIMIT
        )
            .setParameter("viewId", viewId)
            .setMaxResults(count)
            .resultList

        // Every branch converts each row with toSnapshot and keeps the query's order. For example,
        // two rows give a two-element list and no rows give an empty list.
        return when {
            snapshots.isEmpty() -> emptyList()
            snapshots.size == 1 -> listOf(
                snapshots.first().let { pgSnapshot ->
                    pgSnapshot.toSnapshot()
                }
            )
            else -> snapshots.map { pgSnapshot ->
                pgSnapshot.toSnapshot()
            }
        }
    }

    override suspend fun deleteSnapshot(namespace: String, viewId: UUID, clientTimestamp: Instant) {
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                deleteSnapshotInTransaction(em, namespace, clientTimestamp, viewId)
            }
        }
    }

    private fun deleteSnapshotInTransaction(
        em: EntityManager,
        namespace: String,
        clientTimestamp: Instant,
        viewId: UUID
    ) {
        // Binds site, viewId and clientTimestamp (as a Timestamp) to DELETE_SNAPSHOT. The row
        // count from executeUpdate is discarded, so a delete that matches nothing returns
        // normally.
        createSiteScopedQueryUntyped(em, namespace.extractSiteLuidFromNamespace(), SnapshotRepository.DELETE_SNAPSHOT)
            .setParameter("viewId", viewId)
            .setParameter("clientTimestamp", Timestamp.from(clientTimestamp))
            .executeUpdate()
    }

    internal fun SnapshotDelta.toEntity(): PgSnapshotDelta {
        // assertNotEmpty checks namespace and processKey before any serialization or entity
        // construction happens.
        assertNotEmpty(this::namespace)
        assertNotEmpty(this::processKey)
        // The table is wrapped in a DataTableHolder with its snapshot-table case set and stored as
        // protobuf bytes; toSnapshotDelta reverses this step.
        val serializedData = DataTableHolder.newBuilder()
            .setSnapshotTable(data.toSnapshotTable())
            .build()
        return PgSnapshotDelta(
            UUID.randomUUID(),
            namespace.extractSiteLuidFromNamespace(),
            viewId,
            Timestamp.from(deltaTimestamp),
            processKey,
            serializedData.toByteArray()
        )
    }

    internal fun PgSnapshotDelta.toSnapshotDelta(
        clientTimestamp: Instant
    ): SnapshotDelta {
        // tableCase has only the two cases below, so the when is exhaustive. A stored holder with
        // no table set throws instead of producing an empty delta.
        val tableHolder = DataTableHolder.parseFrom(data)
        return when (tableHolder.tableCase!!) {
            DataTableHolder.TableCase.SNAPSHOT_TABLE -> {
                val snapshotTable = tableHolder.snapshotTable
                // clientTimestamp comes from the caller, not the row, so deltas read back carry
                // whatever instant was used to look them up.
                SnapshotDelta(
                    namespace = siteLuid.toString(),
                    viewId = metricViewId,
                    clientTimestamp = clientTimestamp,
                    deltaTimestamp = deltaTimestamp.toInstant(),
                    processKey = processKey,
                    data = snapshotTable.toDataTable()
                )
            }
            DataTableHolder.TableCase.TABLE_NOT_SET -> throw Exception("A table must be set within the holder")
        }
    }

    override suspend fun createSnapshotDelta(delta: SnapshotDelta) =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                createSnapshotDeltaInTransaction(em, delta)
            }
        }

    private fun createSnapshotDeltaInTransaction(em: EntityManager, delta: SnapshotDelta) {
        em.merge(delta.toEntity())
    }

    override suspend fun setExpiration(snapshotDelta: SnapshotDelta, expiresAt: Instant?) {
        TODO("Updating snapshot delta expiration is not supported in Postgres")
    }

    override suspend fun findSnapshotDeltas(
        namespace: String,
        viewId: UUID,
        clientTimestamp: Instant
    ) = withContext(Dispatchers.IO) {
        withTransaction { em ->
            findSnapshotDeltasInTransaction(em, namespace, viewId, clientTimestamp)
        }
    }

    private fun findSnapshotDeltasInTransaction(
        em: EntityManager,
        namespace: String,
        viewId: UUID,
        clientTimestamp: Instant
    ): List<SnapshotDelta> {
        // Binds site, viewId and clientTimestamp (as a Timestamp) to FIND_SNAPSHOT_DELTAS; how
        // clientTimestamp selects rows is fixed by that query.
        val snapshotDeltas = createSiteScopedQuery<PgSnapshotDelta>(
            em,
            namespace.extractSiteLuidFromNamespace(),
            SnapshotDeltaRepository.FIND_SNAPSHOT_DELTAS
        )
            .setParameter("viewId", viewId)
            .setParameter("clientTimestamp", Timestamp.from(clientTimestamp))
            .resultList
        // Each row is decoded with toSnapshotDelta using the same clientTimestamp. A single
        // undecodable blob throws, which fails the whole lookup and rolls back the transaction.
        return when {
            snapshotDeltas.isEmpty() -> emptyList()
            snapshotDeltas.size == 1 -> listOf(
                snapshotDeltas.first().toSnapshotDelta(clientTimestamp)
            )
            else -> snapshotDeltas.map {
                it.toSnapshotDelta(clientTimestamp)
            }
        }
    }

    override suspend fun deleteSnapshotDelta(
        namespace: String,
        viewId: UUID,
        clientTimestamp: Instant,
        deltaTimestamp: Instant,
        processKey: String
    ) {
        withContext(Dispatchers.IO) {
            // The site, viewId, deltaTimestamp and processKey select the row; the stored delta has no
            // client timestamp, its delta timestamp is the server timestamp of its snapshot.
            withTransaction { em ->
                deleteSnapshotDeltaInTransaction(em, namespace, viewId, deltaTimestamp, processKey)
            }
        }
    }

    private fun deleteSnapshotDeltaInTransaction(
        em: EntityManager,
        namespace: String,
        viewId: UUID,
        deltaTimestamp: Instant,
        processKey: String
    ) {
        // Only site, viewId, deltaTimestamp and processKey are bound, and the count returned by
        // executeUpdate is discarded.
        createSiteScopedQueryUntyped(em,
                namespace.extractSiteLuidFromNamespace(),
                SnapshotDeltaRepository.DELETE_SNAPSHOT_DELTA
        )
            .setParameter("viewId", viewId)
            .setParameter("deltaTimestamp", Timestamp.from(deltaTimestamp))
            .setParameter("processKey", processKey)
            .executeUpdate()
    }

    /**
     * Runs DELETE_SNAPSHOT_DELTAS for one site and view in its own transaction.
     * purgeAllViewsCascading calls the in-transaction helper directly, so its deletes share the
     * purge's single transaction instead.
     */
    internal suspend fun deleteSnapshotDeltasForView(namespace: String, viewId: UUID) {
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                deleteSnapshotDeltasForViewInTransaction(em, namespace, viewId)
            }
        }
    }

    private fun deleteSnapshotDeltasForViewInTransaction(
        em: EntityManager,
        namespace: String,
        metricViewId: UUID
    ) {
        createSiteScopedQueryUntyped(
                em,
                namespace.extractSiteLuidFromNamespace(),
                SnapshotDeltaRepository.DELETE_SNAPSHOT_DELTAS
        )
            .setParameter("viewId", metricViewId)
            .executeUpdate()
    }

    /**
     * Example: two columns become a Columns message with two entries, each holding the column name
     * and the field type from toFieldType, stored as bytes. An empty column list stores null
     * rather than an empty message.
     */
    internal fun View.toEntity(): PgView {
        val columnsSerialized = when {
            columns.isNotEmpty() -> Columns.newBuilder()
                .addAllColumn(
                    columns.map { column ->
                        DynamoEntities.Column.newBuilder()
                            .setName(column.name)
                            .setFieldType(column.type.toFieldType())
                            .build()
                    }
                ).build().toByteArray()
            else -> null
        }

        return PgView(
            id,
            metricLuid,
            namespace.extractSiteLuidFromNamespace(),
            name,
            Timestamp.from(createdDate),
            columnsSerialized
        )
    }

    internal fun PgView.toView(): View {
        // A null blob reads back as an empty list, so a view saved with no columns round-trips to
        // empty columns. Column order follows the stored message.
        val columns: List<Column> = this.columns?.let { columnsBlob ->
            val columns = Columns.parseFrom(columnsBlob)
            columns.columnList.map { column ->
                Column(column.name, column.fieldType.toValueType())
            }
        } ?: listOf()
        // As with snapshots, namespace comes back as the site id string rather than the namespace
        // originally passed in.
        return View(
            id = id,
            namespace = siteLuid.toString(),
            metricLuid = metricLuid,
            name = viewName,
            createdDate = createdAt.toInstant(),
            columns = columns
        )
    }

    override suspend fun createView(view: View): View =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                createViewInTransaction(em, view)
            }
        }

    private fun createViewInTransaction(em: EntityManager, view: View): View =
        em.merge(view.toEntity()).let {
            view
        }

    override suspend fun setExpiration(view: View, expiresAt: Instant?) {
        throw UnsupportedOperationException("Updating view expiration is not supported in Postgres")
    }

    override suspend fun findLatestView(
        namespace: String,
        metricLuid: UUID,
        viewName: String
    ): View? =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                findLatestViewInTransaction(em, namespace, metricLuid, viewName)
            }
        }

    /**
     * Returns the first row that FIND_VIEWS yields for the site, metricLuid and viewName,
     * converted by toView, or null when there is none.
     */
    private fun findLatestViewInTransaction(
        em: EntityManager,
        namespace: String,
        metricLuid: UUID,
        viewName: String
    ) = createSiteScopedQuery<PgView>(
        em,
        namespace.extractSiteLuidFromNamespace(),
        ViewRepository.FIND_VIEWS
    )
        .setParameter("metricLuid", metricLuid)
        .setParameter("viewName", viewName)
        .resultList.firstOrNull()?.toView()

    override suspend fun deleteView(namespace: String, metricLuid: UUID, viewName: String) =
        withContext(Dispatchers.IO) {
            withTransaction { em ->
                deleteViewInTransaction(em, namespace, metricLuid, viewName)
            }
        }

    private fun deleteViewInTransaction(
        em: EntityManager,
        namespace: String,
        metricLuid: UUID,
        viewName: String
    ) {
        // Binds metricLuid and viewName alongside the site; the count of deleted rows is
        // discarded.
        createSiteScopedQueryUntyped(
            em,
            namespace.extractSiteLuidFromNamespace(),
            ViewRepository.DELETE_VIEWS
        )
            .setParameter("metricLuid", metricLuid)
            .setParameter("viewName", viewName)
            .executeUpdate()
    }

    override suspend fun purgeAllViewsCascading(
        namespace: String,
        metricLuid: UUID,
        writeDeleteMarker: Boolean
    ) = withContext(Dispatchers.IO) {
        // All deletes of the purge share this one transaction, so a failure at any step rolls back
        // every earlier delete in it.
        withTransaction { em ->
            purgeAllViewsCascadingInTransaction(em, namespace, metricLuid)
        }
    }

    private fun purgeAllViewsCascadingInTransaction(
        em: EntityManager,
        namespace: String,
        metricLuid: UUID
    ) {
        // Collects the views of this metricLuid within the site, and their ids drive every delete
        // that follows.
        val views = createSiteScopedQuery<PgView>(
            em,
            namespace.extractSiteLuidFromNamespace(),
            ViewRepository.FIND_VIEWS_BY_LUID
        )
            .setParameter("metricLuid", metricLuid)
            .resultList
        // Deltas and snapshots of each view are removed before the view rows, so no snapshot or
        // delta deleted by this purge outlives its view. Each helper recomputes the site id from
        // the namespace.
        views.forEach { view ->
            deleteSnapshotDeltasForViewInTransaction(em, namespace, view.id)
            deleteSnapshotsForViewInTransaction(em, namespace, view.id)
        }
        // All collected ids go into one DELETE_VIEWS_BY_ID statement bound to the viewIds list,
        // rather than one delete per view.
        deleteViewsInTransaction(em, namespace, views.map { it.id })
    }

    private fun deleteViewsInTransaction(em: EntityManager, namespace: String, viewIds: List<UUID>) {
        createSiteScopedQueryUntyped(
            em,
            namespace.extractSiteLuidFromNamespace(),
            ViewRepository.DELETE_VIEWS_BY_ID
        )
            .setParameter("viewIds", viewIds)
            .executeUpdate()
    }

    private fun deleteSnapshotsForViewInTransaction(em: EntityManager, namespace: String, viewId: UUID) {
        createSiteScopedQueryUntyped(
            em,
            namespace.extractSiteLuidFromNamespace(),
            SnapshotRepository.DELETE_SNAPSHOTS
        )
            .setParameter("viewId", viewId)
            .executeUpdate()
    }

    override suspend fun createSnapshotHack(snapshotHack: SnapshotHack) {
        TODO("Not yet implemented")
    }

    override suspend fun findLatestSnapshotHacks(namespace: String, viewId: UUID, count: Int): List<SnapshotHack> {
        TODO("Not yet implemented")
    }

}
