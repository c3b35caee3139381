/*
 * Stores query policy collections as rows of the QUERYPOLICYCOLLECTION table. Each row holds the
 * collection serialised to JSON in PAYLOAD, alongside its LUID, site LUID, publish flag, audit
 * columns and an update version. Each method opens its own session from the factory, runs one
 * statement, closes the session, and reports statement errors as DataStoreResponse failures rather
 * than exceptions. Updates use the version column for optimistic concurrency, and each outcome
 * records a count and a latency metric tagged with the request ID from the logging MDC.
 */
package com.vallalor.querypolicy.persistence;

import static com.vallalor.common.metrics.MetricNameHelper.generate;
import static org.jooq.impl.DSL.field;
import static org.jooq.impl.DSL.name;
import static org.jooq.impl.DSL.sequence;
import static org.jooq.impl.DSL.table;

import com.google.common.base.Preconditions;
import com.vallalor.common.metrics.MetricAttributes;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.querypolicy.application.persistence.DataStoreResponse;
import com.vallalor.querypolicy.application.persistence.GetQueryResult;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.application.persistence.UpdateQueryResult;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.persistence.entities.QueryPolicyCollectionEntity;
import com.vallalor.querypolicy.persistence.json.QueryPolicyCollectionJsonConverter;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.Timer;

import java.math.BigInteger;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jooq.DeleteConditionStep;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.Sequence;
import org.slf4j.Logger;
import org.slf4j.MDC;

/**
 * jOOQ-backed repository for query policy collections.
 */
public class JooqQueryPolicyRepository implements QueryPolicyRepository {
    private final Logger logger;
    /**
     * Supplies a new connection for every repository call; no session is kept between calls.
     */
    private final DbSessionFactory dbSessionFactory;
    /**
     * Converts between the domain collection and the JSON text in PAYLOAD, both on write and on
     * read.
     */
    private final QueryPolicyCollectionJsonConverter jsonConverter;
    private final MeterRegistry meterRegistry;

    public JooqQueryPolicyRepository(
            DbSessionFactory dbSessionFactory,
            QueryPolicyCollectionJsonConverter jsonConverter,
            Logger logger,
            MeterRegistry meterRegistry) {

        Preconditions.checkNotNull(dbSessionFactory);
        Preconditions.checkNotNull(jsonConverter);
        Preconditions.checkNotNull(logger);

        this.dbSessionFactory = dbSessionFactory;
        this.jsonConverter = jsonConverter;
        this.logger = logger;
        this.meterRegistry = meterRegistry;
    }

    @Override
    public DataStoreResponse<UpdateQueryResult> createQueryPolicyCollection(
            QueryPolicyCollection policyCollection,
            UUID siteLuid,
            int siteId,
            UUID createdBy,
            LocalDateTime createdAt,
            UUID updatedBy,
            LocalDateTime updatedAt) {

        Preconditions.checkNotNull(policyCollection);
        Preconditions.checkNotNull(siteLuid);
        Preconditions.checkNotNull(createdBy);
        Preconditions.checkNotNull(createdAt);
        Preconditions.checkNotNull(updatedBy);
        Preconditions.checkNotNull(updatedAt);

        // The LUID column takes the collection's own LUID. A second insert with the same LUID is
        // reported as alreadyExists when the database's unique constraint rejects it.
        UUID luid = policyCollection.luid;
        String json = jsonConverter.to(policyCollection);
        int version = 0; // default creation to version 0

        // Timing starts before the session is opened, so the recorded latency includes obtaining
        // the connection.
        long startTime = System.currentTimeMillis();
        // The request ID is read from the calling thread's MDC. It is null when nothing set it,
        // and logDBSubMetrics then substitutes a fixed value.
        String requestId = MDC.get("requestId");

        try (DbSession session = openDbSession()) {
            // The database fills ID from QUERY_POLICY_ID_SEQ as part of the insert itself, so no
            // separate query fetches the next value.
            Sequence<BigInteger> idSeq = sequence(name("QUERY_POLICY_ID_SEQ"));
            Field<BigInteger> id = idSeq.nextval();

            // New rows always start unpublished and at update version 0, which is the version the
            // first update must supply.
            session.db().insertInto(
                table("QUERYPOLICYCOLLECTION"),
                field("ID"),
                field("LUID"),
                field("SITE_LUID"),
                field("SITE_ID"),
                field("IS_PUBLISHED"),
                field("PAYLOAD"),
                field("CREATED_BY"),
                field("CREATED_AT"),
                field("UPDATED_BY"),
                field("UPDATED_AT"),
                field("UPDATE_VERSION")
            ).values(
                id,
                luid,
                siteLuid,
                siteId,
                false,
                json,
                createdBy,
                createdAt,
                updatedBy,
                updatedAt,
                0
            ).execute();
        } catch (Exception e) {
            // jOOQ wraps driver errors in its own exception, so the SQLException is looked for as
            // the cause rather than as the caught exception itself.
            Throwable cause = e.getCause();
            if (cause instanceof SQLException) {
                // SQL state for a unique constraint violation
                String UNIQUE_VIOLATION = "23505";
                SQLException sqlException = (SQLException) cause;
                // A matching state becomes an alreadyExists failure. Any other SQL state, or a
                // cause that is not an SQLException, falls through to unexpectedExecutionError
                // with the original exception attached.
                if (UNIQUE_VIOLATION.equals(sqlException.getSQLState())) {
                    logDBSubMetrics("createQueryPolicyCollectionDB", requestId, System.currentTimeMillis() - startTime, "AlreadyExistsError");
                    return DataStoreResponse
                            .<UpdateQueryResult>failWith("Policy collection with such id already exists")
                            .alreadyExists();
                }
            }

            String message = String.format("Error creating query policy collection id=[%s], site_id=[%s].", luid, siteLuid);

            logDBSubMetrics("createQueryPolicyCollectionDB", requestId, System.currentTimeMillis() - startTime, "UnexpectedExecutionError");

            return DataStoreResponse
                    .<UpdateQueryResult>failWith(message, e)
                    .unexpectedExecutionError();
        }

        logDBSubMetrics("createDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "Success");

        // The success result reports version 0, matching the UPDATE_VERSION just written.
        return DataStoreResponse.success(new UpdateQueryResult(0));
    }

    @Override
    public DataStoreResponse<GetQueryResult<QueryPolicyCollection>> getQueryPolicyCollection(UUID collectionLuid, UUID parentSiteLuid) {
        Preconditions.checkNotNull(collectionLuid);
        Preconditions.checkNotNull(parentSiteLuid);

        UUID luid = collectionLuid;
        // The variable starts as null, but the try always assigns it or the catch returns, so the
        // presence check below never sees null.
        Optional<QueryPolicyCollectionEntity> queryPolicyCollectionEntity = null;

        long startTime = System.currentTimeMillis();
        String requestId = MDC.get("requestId");

        try (DbSession session = openDbSession()) {
            // Matching on both LUID and SITE_LUID means that a collection stored under another
            // site is reported as not found. If more than one row matched, fetchOptionalInto would
            // throw, and that lands in the catch.
            queryPolicyCollectionEntity = session
                    .db()
                    .select() // selects all columns
                    .from(table("QUERYPOLICYCOLLECTION"))
                    .where(
                        field("LUID").eq(luid)
                        .and(field("SITE_LUID").eq(parentSiteLuid)))
                    .fetchOptionalInto(QueryPolicyCollectionEntity.class);
        } catch (Exception e) {
            String message = String.format("Error fetching collection id=[%s].", luid);
            logDBSubMetrics("getDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "UnexpectedExecutionError");
            return DataStoreResponse.<GetQueryResult<QueryPolicyCollection>>failWith(message, e).unexpectedExecutionError();
        }

        if (!queryPolicyCollectionEntity.isPresent()) {
            String message = String.format("Collection id=[%s], site_id=[%s] wasn't found.", luid, parentSiteLuid);
            logDBSubMetrics("getDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "ResourceNotFoundError");
            return DataStoreResponse.<GetQueryResult<QueryPolicyCollection>>failWith(message).notFound();
        }

        // The JSON payload is converted after the session has closed and outside the try, so an
        // exception from the converter reaches the caller as an exception.
        GetQueryResult<QueryPolicyCollection> queryResult = createGetQueryResult(queryPolicyCollectionEntity.get());

        logDBSubMetrics("getDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "Success");

        return DataStoreResponse.success(queryResult);
    }

    @Override
    public DataStoreResponse<Integer> deleteQueryPolicyCollection(UUID collectionLuid, UUID siteLuid, UUID userLuid) {
        // The user-facing delete keeps the creator filter, so only the user who created an
        // unpublished collection can remove it.
        return deleteQueryPolicyCollection(collectionLuid, siteLuid, userLuid, false);
    }

    @Override
    public DataStoreResponse<Integer> deleteQueryPolicyCollectionUnsafe(UUID collectionLuid, UUID siteLuid) {
        // Passes no user and drops the creator filter; the unpublished condition still applies.
        return deleteQueryPolicyCollection(collectionLuid, siteLuid, null, true);
    }

    /**
     * Builds one DELETE restricted to the given LUID, the given site and unpublished rows,
     * optionally narrowed to rows whose CREATED_BY equals userLuid, and returns the number of rows
     * removed. A count of 0 is still a success. It covers a missing collection, a published one,
     * or, when the creator is checked, one created by another user.
     */
    private DataStoreResponse<Integer> deleteQueryPolicyCollection(
            UUID collectionLuid, UUID siteLuid, UUID userLuid, boolean ignoreCreator) {
        Preconditions.checkNotNull(collectionLuid);
        Preconditions.checkNotNull(siteLuid);

        UUID luid = collectionLuid;

        long startTime = System.currentTimeMillis();
        String requestId = MDC.get("requestId");

        int affectedRecordsCount = 0;
        try (DbSession session = openDbSession()) {
            DeleteConditionStep<Record> dbQuery = session
                    .db()
                    .deleteFrom(table("QUERYPOLICYCOLLECTION"))
                    .where(
                        field("LUID").eq(luid)
                        .and(field("SITE_LUID").eq(siteLuid)))
                    .and(field("IS_PUBLISHED").eq(false));  // Published collections cannot be deleted
            if (!ignoreCreator) {
                dbQuery.and(field("CREATED_BY").eq(userLuid));
            }
            affectedRecordsCount = dbQuery.execute();
        } catch (Exception e) {
            String message = String.format("Error deleting collection id=[%s], site_id=[%s].", luid, siteLuid);
            logDBSubMetrics("deleteDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "UnexpectedExecutionError");
            return DataStoreResponse.<Integer>failWith(message, e).unexpectedExecutionError();
        }

        logDBSubMetrics("deleteDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "Success");

        return DataStoreResponse.success(affectedRecordsCount);
    }

    @Override
    public DataStoreResponse<UpdateQueryResult> updateQueryPolicyCollection(
            QueryPolicyCollection policyCollection, UUID siteLuid, UUID updatedBy, LocalDateTime updatedAt, int version) {

        Preconditions.checkNotNull(policyCollection);
        Preconditions.checkNotNull(siteLuid);
        Preconditions.checkNotNull(updatedBy);
        Preconditions.checkNotNull(updatedAt);

        UUID luid = policyCollection.luid;
        String json = jsonConverter.to(policyCollection);
        // The caller passes the version it last read, and the row is written with that value plus
        // one. For example, reading version 3 writes 4 and returns 4 in the result.
        int newVersion = version + 1;

        long startTime = System.currentTimeMillis();
        String requestId = MDC.get("requestId");

        try (DbSession session = openDbSession()) {
            // The version condition makes this a compare-and-set. If another update has already
            // raised the row's version, no row matches and nothing is written.
            int count = session.db()
                    .update(table("QUERYPOLICYCOLLECTION"))
                    .set(field("PAYLOAD"), json)
                    .set(field("UPDATED_BY"), updatedBy)
                    .set(field("UPDATED_AT"), updatedAt)
                    .set(field("UPDATE_VERSION"), newVersion)
                    .where(
                        field("LUID").eq(luid)
                        .and(field("SITE_LUID").eq(siteLuid))
                        .and(field("UPDATE_VERSION").eq(version)))
                    .execute();

            // Zero rows is reported as a concurrency conflict, whether the version differed or no
            // row exists with this LUID and site.
            if (count == 0) {
                logDBSubMetrics("updateDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "ConcurrencyError");
                return updateConcurrencyFailure(luid, siteLuid);
            }
        } catch (Exception e) {
            String message = String.format("Error updating collection id=[%s], site_id=[%s].", luid, siteLuid);
            logDBSubMetrics("updateDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "UnexpectedExecutionError");
            return DataStoreResponse.<UpdateQueryResult>failWith(message, e).unexpectedExecutionError();
        }

        logDBSubMetrics("updateDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "Success");

        return DataStoreResponse.success(new UpdateQueryResult(newVersion));
    }

    @Override
    public DataStoreResponse<Integer> publishQueryPolicyCollection(UUID collectionLuid, UUID siteLuid, UUID userLuid, int version) {
        Preconditions.checkNotNull(collectionLuid);
        Preconditions.checkNotNull(siteLuid);
        Preconditions.checkNotNull(userLuid);

        long startTime = System.currentTimeMillis();
        String requestId = MDC.get("requestId");

        try (DbSession session = openDbSession()) {
            // Publishing sets only IS_PUBLISHED and leaves UPDATE_VERSION unchanged, so the
            // version the caller holds stays current afterwards. The row must match the LUID,
            // site, creator and the given version.
            int count = session.db().update(table("QUERYPOLICYCOLLECTION"))
                    .set(field("IS_PUBLISHED"), true)
                    .where(
                        field("LUID").eq(collectionLuid)
                        .and(field("SITE_LUID").eq(siteLuid)
                        .and(field("CREATED_BY").eq(userLuid)))
                        .and(field("UPDATE_VERSION").eq(version)))
                    .execute();

            logDBSubMetrics("publishDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "Success");

            // The changed row count is returned as a success even when it is 0. Callers detect a
            // non-match, such as a stale version or a different creator, from the count.
            return DataStoreResponse.success(count);
        } catch (Exception e) {
            String message = String.format("Error updating collection id=[%s], site_id=[%s].", collectionLuid, siteLuid);
            logDBSubMetrics("publishDBQueryPolicyCollection", requestId, System.currentTimeMillis() - startTime, "UnexpectedExecutionError");

            return DataStoreResponse.<Integer>failWith(message, e).unexpectedExecutionError();
        }
    }

    /**
     * Used by update when no row matched. The failure carries only the message, with no exception
     * attached.
     */
    private DataStoreResponse<UpdateQueryResult> updateConcurrencyFailure(UUID luid, UUID siteLuid) {
        String message = String.format("Update failed due to version mismatch. id=[%s], site_id=[%s].", luid, siteLuid);
        return DataStoreResponse
                .<UpdateQueryResult>failWith(message)
                .concurrencyConflict();
    }

    /**
     * Rebuilds the domain collection from the PAYLOAD JSON and copies the audit columns and
     * publish flag from the row. The update version is passed on so that a later update or publish
     * can supply it.
     */
    private GetQueryResult<QueryPolicyCollection> createGetQueryResult(QueryPolicyCollectionEntity entity) {
        QueryPolicyCollection queryPolicyCollection = jsonConverter.from(entity.payload);
        LocalDateTime createdAt = entity.createdAt;
        UUID createdBy = entity.createdBy;
        LocalDateTime updatedAt = entity.updatedAt;
        UUID updatedBy = entity.updatedBy;
        boolean isPublished = entity.isPublished;

        return new GetQueryResult<>(
            queryPolicyCollection,
            isPublished,
            entity.updateVersion,
            createdAt,
            updatedAt,
            createdBy,
            updatedBy);
    }

    /**
     * Opens a new session on every call; the callers close it through try-with-resources.
     */
    private DbSession openDbSession() {
        return dbSessionFactory.openDbSession();
    }

    /**
     * The counter is tagged with the outcome. The timer is not, so all outcomes of one operation
     * and request share a timer. Calls without a request ID, such as those of message bus events,
     * share one fixed unknown ID, as a meter tag cannot be null.
     */
    private void logDBSubMetrics(String name, String requestId, long dbLatency, String statusMessage) {
        requestId = requestId != null ? requestId : "REQUEST_ID_UNKNOWN";
        // Micrometer returns the already registered meter for the same name and tags. Repeated
        // calls with one request ID and status therefore add to a single counter.
        Counter counter = Counter.builder(generate(name , MetricUnits.COUNT))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.INTERNAL_CODE, statusMessage)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);
        counter.increment();

        Timer timer = Timer.builder(generate(name, MetricUnits.TIME))
                .tag(MetricAttributes.REQUEST_ID, requestId)
                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                .register(meterRegistry);

        // Latency is recorded in milliseconds, as measured by the caller from its own start time.
        timer.record(dbLatency, TimeUnit.MILLISECONDS);
    }
}
