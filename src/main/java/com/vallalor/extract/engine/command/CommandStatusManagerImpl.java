package com.vallalor.extract.engine.command;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandStatus;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Transaction;

/**
 * Redis implementation of the {@link CommandStatusManager}. Command statuses are stored as Hash.
 * Each time a command status is saved, the expiration time to it is reset.
 */
@Service
public class CommandStatusManagerImpl implements CommandStatusManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommandStatusManagerImpl.class);

    /**
     * Redis Jedis pool.
     */
    private final JedisPool jedisPool;

    /**
     * Redis database to use.
     */
    private final int extractServiceDb;

    /**
     * TTL for records stored in Redis. Unit: seconds.
     */
    private final long recordsTTL;

    /**
     * Constructor.
     *
     * @param jedisPool
     *            Jedis pool to access Redis.
     * @param extractServiceDb
     *            the database to use for Extract Service.
     * @param recordsTTL
     *            TTL for records stored in Redis. Unit: seconds.
     */
    @Autowired
    public CommandStatusManagerImpl(final JedisPool jedisPool,
            @Value("${redis.database.extractservice:2}") final int extractServiceDb,
            @Value("${extractservice.redis.record.ttl.seconds:86400}") final long recordsTTL) {
        // The defaults are database 2 and a TTL of 86400 seconds.
        this.jedisPool = jedisPool;
        this.extractServiceDb = extractServiceDb;
        this.recordsTTL = recordsTTL;
    }

    /**
     * Writes every field of the status into one Redis hash and resets its expiry. Failures are
     * only logged.
     */
    @Override
    public void saveCommandState(final CommandStatus commandStatus) {
        try {
            LOGGER.debug("Saving command status: {}", commandStatus);

            // There are 21 keys. A capacity of 21 rounds up to a table of 32 with a resize
            // threshold of 24, so the map never resizes while filling.
            final Map<String, String> data = new HashMap<>(PropertyKey.values().length);
            data.put(PropertyKey.NUMBER_OF_READ_PAGES_KEY.getValue(),
                    Long.toString(commandStatus.getNumberOfRead()));
            data.put(PropertyKey.NUMBER_OF_CONVERTED_RECORDS_KEY.getValue(),
                    Long.toString(commandStatus.getNumberOfConverted()));
            data.put(PropertyKey.NUMBER_OF_WROTE_RECORDS_KEY.getValue(),
                    Long.toString(commandStatus.getNumberOfWrote()));

            // Add PerfProfile data in key-value pairs
            data.put(PropertyKey.TIME_FOR_HYPER_WRITE.getValue(),
                    Long.toString(commandStatus.getHyperWriteTimer()));
            data.put(PropertyKey.TIME_FOR_QGS_PREPARE_QUERY.getValue(),
                    Long.toString(commandStatus.getQgsPrepareQueryTimer()));
            data.put(PropertyKey.TIME_FOR_QGS_GET_NEXT_ROWSET.getValue(),
                    Long.toString(commandStatus.getQgsGetNextRowSetTimer()));
            data.put(PropertyKey.TIME_FOR_CONVERT_RECORDS.getValue(),
                    Long.toString(commandStatus.getConvertRecordTimer()));
            data.put(PropertyKey.TIME_FOR_ERSP_GET_PARAMS.getValue(),
                    Long.toString(commandStatus.getErspGetParamsTimer()));
            data.put(PropertyKey.TIME_FOR_ERSP_FINDAL_NOTIFICATION.getValue(),
                    Long.toString(commandStatus.getErspFinalNotificationTimer()));
            data.put(PropertyKey.TIME_FOR_SOS_DOWNLOAD_DATABASE.getValue(),
                    Long.toString(commandStatus.getSosDownloadDatabaseTimer()));
            data.put(PropertyKey.TIME_FOR_QGS_PREPARE_SESSION_CONNECTION.getValue(),
                    Long.toString(commandStatus.getQgsPrepareSessionConnectionTimer()));
            data.put(PropertyKey.TIME_FOR_ERSP_GET_TABLE_QUERIES.getValue(),
                    Long.toString(commandStatus.getErspGetTableQueriesTimer()));
            data.put(PropertyKey.TIME_FOR_SOS_UPLOAD_DATABASE.getValue(),
                    Long.toString(commandStatus.getSosUploadDatabaseTimer()));
            data.put(PropertyKey.TIME_FOR_QGS_CLOSE_SESSION_CONNECTION.getValue(),
                    Long.toString(commandStatus.getQgsCloseSessionConnectionTimer()));

            // Run time is stored only when present. Load sets it only when the field exists, so a
            // null run time round-trips as absent unless an older value is still in the hash.
            if (commandStatus.getRunTime() != null) {
                // toMillis truncates, so a run time of 1.9 ms is stored as "1".
                data.put(PropertyKey.DURATION_KEY.getValue(),
                        Long.toString(commandStatus.getRunTime().toMillis()));
            }
            data.put(PropertyKey.NUMBER_OF_QUEUED_TABLES_KEY.getValue(),
                    Integer.toString(commandStatus.getNumberOfTableQueued()));
            data.put(PropertyKey.NUMBER_OF_UPDATING_TABLES_KEY.getValue(),
                    Integer.toString(commandStatus.getNumberOfTableUpdating()));
            data.put(PropertyKey.NUMBER_OF_COMPLETED_TABLES_KEY.getValue(),
                    Integer.toString(commandStatus.getNumberOfTableCompleted()));
            data.put(PropertyKey.NUMBER_OF_FAILED_TABLES_KEY.getValue(),
                    Integer.toString(commandStatus.getNumberOfTableFailed()));
            data.put(PropertyKey.NUMBER_OF_CANCELED_TABLES_KEY.getValue(),
                    Integer.toString(commandStatus.getNumberOfTableCanceled()));
            // The timestamp is stored as epoch milliseconds and restored with
            // Instant.ofEpochMilli. Sub-millisecond precision is lost.
            if (commandStatus.getTimestamp() != null) {
                data.put(PropertyKey.TIMESTAMP_KEY.getValue(),
                        Long.toString(commandStatus.getTimestamp().toEpochMilli()));
            }

            final String key = getCommandKey(commandStatus.getCommand());
            // MULTI/EXEC sends HMSET and EXPIRE as one transaction, so the hash is never written
            // without its TTL being reset. The resources close in reverse order: first the
            // Transaction, then the Jedis, which goes back to the pool.
            try (Jedis jedis = getJedis(); Transaction trans = jedis.multi()) {
                // HMSET only sets the fields in data. A duration or timestamp written by an
                // earlier save stays in the hash when a later save leaves it out, until the key
                // expires or is deleted.
                trans.hmset(key, data);
                // The TTL is in seconds and restarts on every save. With the default of 86400 the
                // status lives one day past its last update.
                trans.expire(key, recordsTTL);

                trans.exec();
            }
        } catch (Throwable exp) {
            LOGGER.info("Update command status: {} failed, ignore it.", commandStatus, exp);
        }
    }

    /**
     * Rebuilds a status from the hash. It never returns null, and missing fields fall back to 0.
     */
    @Override
    public CommandStatus loadCommandState(final Command command) {

        LOGGER.debug("Loading command status for command: {}", command);

        Map<String, String> data = null;
        // HGETALL on a missing key returns an empty map. data stays null only when this block
        // throws.
        try (Jedis jedis = getJedis()) {
            data = jedis.hgetAll(getCommandKey(command));
        } catch (Throwable exp) {
            LOGGER.info("Load command status for command {} failed, ignore it.", command, exp);
        }

        // After a failed read every counter and timer loads as 0, and run time and timestamp stay
        // unset. This is the same result as a command with no stored status.
        if (data == null) {
            LOGGER.debug("Command status for command {} not exists.", command);
            data = Collections.emptyMap();
        }

        // Parse errors are not caught here. A non-numeric field, or a table count beyond int
        // range, throws out of this method.
        CommandStatus.Builder csBuilder = CommandStatus.newBuilder(command)
                .withNumberOfPagesRead(Long.parseLong(
                        data.getOrDefault(PropertyKey.NUMBER_OF_READ_PAGES_KEY.getValue(), "0")))
                .withNumberOfRecordsConverted(Long.parseLong(data
                        .getOrDefault(PropertyKey.NUMBER_OF_CONVERTED_RECORDS_KEY.getValue(), "0")))
                .withNumberOfRecordsWrote(Long.parseLong(
                        data.getOrDefault(PropertyKey.NUMBER_OF_WROTE_RECORDS_KEY.getValue(), "0")))
                .withHyperWriteTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_HYPER_WRITE.getValue(), "0")))
                .withQgsPrepareQueryTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_QGS_PREPARE_QUERY.getValue(), "0")))
                .withQgsGetNextRowSetTimer(Long.parseLong(data
                        .getOrDefault(PropertyKey.TIME_FOR_QGS_GET_NEXT_ROWSET.getValue(), "0")))
                .withConvertRecordTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_CONVERT_RECORDS.getValue(), "0")))
                .withErspGetParamsTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_ERSP_GET_PARAMS.getValue(), "0")))
                .withErspFinalNotificationTimer(
                        Long.parseLong(data.getOrDefault(
                                PropertyKey.TIME_FOR_ERSP_FINDAL_NOTIFICATION.getValue(), "0")))
                .withSosDownloadDatabaseTimer(Long.parseLong(data.getOrDefault(
                        PropertyKey.TIME_FOR_SOS_DOWNLOAD_DATABASE.getValue(), "0")))
                .withQgsPrepareSessionConnectionTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_QGS_PREPARE_SESSION_CONNECTION
                                .getValue(), "0")))
                .withErspGetTableQueriesTimer(Long.parseLong(data
                        .getOrDefault(PropertyKey.TIME_FOR_ERSP_GET_TABLE_QUERIES.getValue(), "0")))
                .withSosUploadDatabaseTimer(Long.parseLong(
                        data.getOrDefault(PropertyKey.TIME_FOR_SOS_UPLOAD_DATABASE.getValue(), "0")))
                .withQgsCloseSessionConnectionTimer(Long.parseLong(data
                        .getOrDefault(PropertyKey.TIME_FOR_QGS_CLOSE_SESSION_CONNECTION.getValue(),
                                "0")))
                .withNumberOfTableQueued(Integer.parseInt(
                        data.getOrDefault(PropertyKey.NUMBER_OF_QUEUED_TABLES_KEY.getValue(), "0")))
                .withNumberOfTableUpdating(Integer.parseInt(data
                        .getOrDefault(PropertyKey.NUMBER_OF_UPDATING_TABLES_KEY.getValue(), "0")))
                .withNumberOfTableCompleted(Integer.parseInt(data
                        .getOrDefault(PropertyKey.NUMBER_OF_COMPLETED_TABLES_KEY.getValue(), "0")))
                .withNumberOfTableFailed(Integer.parseInt(
                        data.getOrDefault(PropertyKey.NUMBER_OF_FAILED_TABLES_KEY.getValue(), "0")))
                .withNumberOfTableCanceled(Integer.parseInt(data
                        .getOrDefault(PropertyKey.NUMBER_OF_CANCELED_TABLES_KEY.getValue(), "0")));

        // Duration and timestamp have no default. When the field is missing the builder is left
        // without them.
        if (data.containsKey(PropertyKey.DURATION_KEY.getValue())) {
            csBuilder = csBuilder.withRunTime(Duration
                    .ofMillis(Long.parseLong(data.get(PropertyKey.DURATION_KEY.getValue()))));
        }

        if (data.containsKey(PropertyKey.TIMESTAMP_KEY.getValue())) {
            csBuilder = csBuilder.withTimestamp(Instant.ofEpochMilli(
                    Long.parseLong(data.get(PropertyKey.TIMESTAMP_KEY.getValue()))));
        }

        return csBuilder.build();
    }

    /**
     * Removes the hash. Deleting a missing key is a no-op, and failures are only logged.
     */
    @Override
    public void deleteCommandState(final Command command) {

        LOGGER.debug("Deleting command status for command: {}", command);
        try (Jedis jedis = getJedis()) {
            // A later load for this command returns a status with all counters at 0.
            jedis.del(getCommandKey(command));
        } catch (Throwable exp) {
            LOGGER.info("Delete command status for command {} failed, ignore it.", command, exp);
        }
    }

    /**
     * Get the key under which the command status is stored in Redis.
     *
     * @param command
     *            Command.
     * @return the Redis key.
     */
    private String getCommandKey(final Command command) {
        // The key is "<site luid>#<command luid>", so statuses are scoped per site. A null site or
        // luid throws here, and each caller's catch block swallows it.
        return command.getSite().getLuid().toString() + "#" + command.getLuid().toString();
    }

    /**
     * Get a Jedis from jedis pool, switch to the specific database, and return.
     *
     * @return Jedis
     */
    private Jedis getJedis() {

        // The pool is shared. Selecting on every borrow keeps each call on extractServiceDb,
        // whatever database the pooled connection last used.
        final Jedis jedis = jedisPool.getResource();
        try {
            jedis.select(extractServiceDb);
        } catch (RuntimeException exp) {
            jedis.close();
            throw exp;
        }

        return jedis;
    }

    /**
     * Hash keys to store each field of CommandStatus.
     */
    enum PropertyKey {

        /**
         * Hash key for number of queued tables.
         */
        NUMBER_OF_QUEUED_TABLES_KEY("numberOfQueuedTables"),
        /**
         * Hash key for number of updating tables.
         */
        NUMBER_OF_UPDATING_TABLES_KEY("numberOfUpdatingTables"),
        /**
         * Hash key for number of completed tables.
         */
        NUMBER_OF_COMPLETED_TABLES_KEY("numberOfCompletedTables"),
        /**
         * Hash key for number of failed tables.
         */
        NUMBER_OF_FAILED_TABLES_KEY("numberOfFailedTables"),
        /**
         * Hash key for number of canceled tables.
         */
        NUMBER_OF_CANCELED_TABLES_KEY("numberOfCanceledTables"),
        /**
         * Hash key for number of read pages.
         */
        NUMBER_OF_READ_PAGES_KEY("numberOfReadPages"),
        /**
         * Hash key for number of converted records.
         */
        NUMBER_OF_CONVERTED_RECORDS_KEY("numberOfConvertedRecords"),
        /**
         * Hash key for number of wrote records.
         */
        NUMBER_OF_WROTE_RECORDS_KEY("numberOfWroteRecords"),
        /**
         * Hash key for time for hyper write
         */
        TIME_FOR_HYPER_WRITE("hyperWriteTIME"),
        /**
         * Hash key for time for qgs Prepare Query
         */
        TIME_FOR_QGS_PREPARE_QUERY("qgsPrepareQueryTime"),
        /**
         * Hash key for time for qgs Get Next Row Set
         */
        TIME_FOR_QGS_GET_NEXT_ROWSET("qgsGetNextRowSetTime"),
        /**
         * Hash key for time for Convert Record
         */
        TIME_FOR_CONVERT_RECORDS("convertRecordSTime"),
        /**
         * Hash key for time for ERSP Get Params
         */
        TIME_FOR_ERSP_GET_PARAMS("erspGetParamsTime"),
        /**
         * Hash key for time for ERSP Final Notification
         */
        TIME_FOR_ERSP_FINDAL_NOTIFICATION("erspFinalNotificationTime"),
        /**
         * Hash key for time for SOS Download Database
         */
        TIME_FOR_SOS_DOWNLOAD_DATABASE("sosDownloadDatabaseTime"),
        /**
         * Hash key for time for qgs Prepare Session Connection
         */
        TIME_FOR_QGS_PREPARE_SESSION_CONNECTION("qgsPrepareSessionConnectionTime"),
        /**
         * Hash key for time for ERSP Get Table Queries
         */
        TIME_FOR_ERSP_GET_TABLE_QUERIES("erspGetTableQueriesTime"),
        /**
         * Hash key for time for SOS Upload Database
         */
        TIME_FOR_SOS_UPLOAD_DATABASE("sosUploadDatabaseTime"),
        /**
         * Hash key for time for qgs Close Session Connection
         */
        TIME_FOR_QGS_CLOSE_SESSION_CONNECTION("qgsCloseSessionConnectionTime"),
        /**
         * Hash key for duration.
         */
        DURATION_KEY("duration"),
        /**
         * Hash key for timestamp.
         */
        TIMESTAMP_KEY("timestamp");

        /**
         * Hash key value.
         */
        private final String value;

        /**
         * Constructor.
         *
         * @param value
         *            value.
         */
        PropertyKey(final String value) {
            // These strings are the stored field names. Renaming one means existing hashes load
            // that field as 0, or as absent, until they expire.
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
