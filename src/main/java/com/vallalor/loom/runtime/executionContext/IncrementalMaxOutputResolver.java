/*
 * Finds the current maximum of an incremental output field by asking a connection metadata
 * provider for column metadata, and caches each answer by connection id, table name and field
 * name. resolve accepts any entity, returns empty unless it is a physical entity with a max-output
 * strategy, and otherwise queries once per key. queryNativeApi maps provider failures to typed
 * exceptions: certain errors for two connection classes become DataSourceDoesNotExistException,
 * missing or mistyped columns become configuration exceptions, and other failures become
 * IncrementalFilterForOutputException.
 */
package com.vallalor.loom.runtime.executionContext;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.PublishedExtractConnection;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.DataSourceDoesNotExistException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputFieldException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputFieldTypeException;
import com.vallalor.loom.exceptions.MismatchedColumnTypes;
import com.vallalor.loom.exceptions.MissingColumnInDatasource;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterForOutputException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalConfig;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalMaxOutputStrategy;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IncrementalMaxOutputResolver {

    private static Logger logger = LoggerFactory.getLogger(IncrementalMaxOutputResolver.class);

    /**
     * Only touched inside the synchronized resolve, which keeps this plain HashMap consistent;
     * entries are never removed, so they live as long as the resolver.
     */
    private final Map<CacheKey, Optional<ColumnMetadataResultsPresModel>> cachedResponses = new HashMap<>();

    // Error message that indicates the TDE file does not exist.
    private final static String TDE_DOES_NOT_EXIST = "ABORTED: Missing file name";
    /**
     * Null unless injected; then each query builds its own provider from the strategy.
     */
    private SimpleConnectionMetadataProvider metadataProvider;

    public IncrementalMaxOutputResolver() {
    }

    @VisibleForTesting
    public IncrementalMaxOutputResolver(SimpleConnectionMetadataProvider metadataProvider) {
        this.metadataProvider = metadataProvider;
    }

    /**
     * Synchronized for the whole call, including the provider query, so concurrent lookups wait on
     * each other even for different keys.
     */
    public synchronized Optional<ColumnMetadataResultsPresModel> resolve(Entity entity, FlowEditSession flowEditSession)
            throws LoomException {
        IncrementalMaxOutputStrategy maxOutputStrategy = getIncrementalStrategyIfResolvable(entity);
        if (maxOutputStrategy == null) {
            return Optional.empty();
        }
        // Entities pointing at the same connection, table and field share one query; a second
        // entity with identical values gets the stored result without a provider call.
        CacheKey cacheKey = new CacheKey(maxOutputStrategy.getConnectionId(), maxOutputStrategy.getOutputTableName(),
                maxOutputStrategy.getOutputField().name);
        // Only results that return normally are stored; an exception from queryNativeApi skips the
        // put, so a failed lookup is tried again on the next call.
        if (!cachedResponses.containsKey(cacheKey)) {
            Optional<ColumnMetadataResultsPresModel> result = queryNativeApi(maxOutputStrategy, flowEditSession);
            cachedResponses.put(cacheKey, result);
        }
        return cachedResponses.get(cacheKey);
    }

    /**
     * Null means nothing to resolve: not a physical entity, no incremental config, or a config of
     * another strategy type; the apply flag is not checked here.
     */
    protected IncrementalMaxOutputStrategy getIncrementalStrategyIfResolvable(Entity entity) {
        if (!(entity instanceof PhysicalEntity)) {
            return null;
        }
        PhysicalEntity physicalEntity = (PhysicalEntity) entity;
        if (physicalEntity.getIncrementalConfig() == null) {
            return null;
        }
        IncrementalConfig config = physicalEntity.getIncrementalConfig();
        if (!(config instanceof IncrementalMaxOutputStrategy)) {
            return null;
        }
        return (IncrementalMaxOutputStrategy) config;
    }

    protected Optional<ColumnMetadataResultsPresModel> queryNativeApi(IncrementalMaxOutputStrategy strategy,
                                                                      FlowEditSession flowEditSession) throws LoomException {
        // An injected provider serves every strategy; otherwise a fresh provider is built per
        // query from the strategy's connection id and attributes.
        ConnectionMetadataProvider connectionMetadataProvider = (metadataProvider != null) ? metadataProvider :
            new SimpleConnectionMetadataProvider(strategy.getConnectionId(), strategy.getConnectionAttributes());
        FieldType outputField = strategy.getOutputField();
        String outputFieldName = outputField.name;

        try {
            // Runs before the metadata call, so a missing database surfaces as
            // ConnectionErrorException and goes through the connection handler below.
            checkConnectionAttributes(strategy.getConnectionAttributes());
            ColumnMetadataResultsPresModel resultsPresModel = connectionMetadataProvider.getColumnMetadata(
                    strategy.getConnectionId(),
                    strategy.getOutputTableName(),
                    outputField, flowEditSession,
                    ParameterScope.EMPTY);
            // An error in the results is only logged and still returned; the listener turns it
            // into a recorded exception.
            if (resultsPresModel.error != null) {
                logger.error("getColumnMetadata native call failed with error " + resultsPresModel.error.message);
            }
            return Optional.of(resultsPresModel);
        } catch (ConnectionErrorException connectionException) {
            logger.info(ExceptionUtils.getStackTrace(connectionException));
            // The literal comes first and the default is null, so an absent class attribute simply
            // compares false.
            if ("hyper".equals(strategy.getConnectionAttributes().getOrDefault("class", null))) {
                // Reads the connect result the provider recorded for this connection id, falling
                // back to a newly built result when none was recorded.
                ConnectToServerResultPresModel connectResult =
                    connectionMetadataProvider.getConnectResults().getOrDefault(strategy.getConnectionId(),
                               new ConnectToServerResultPresModel());
                // Only a general connection error is read as a missing data source; any other
                // connection failure is rethrown unchanged.
                if (connectResult.error != null &&
                    connectResult.error.errorCode == ConnectionErrorCode.general) {
                    throw new DataSourceDoesNotExistException(
                            new ServerStatusInfo(
                                    new TableauErrorCode(218267130),
                                    TableauErrorSource.DataSource, TableauStatusCode.NOT_FOUND),
                            strategy.getOutputTableName(), null, connectionException.getMessage(),
                            strategy.getConnectionAttributes());
                }
            }
            // An exception thrown from a catch block is not caught by the sibling handlers below,
            // so this rethrow leaves the method as it is.
            throw connectionException;
        } catch (RuntimeException runtimeException) {
            logger.info(ExceptionUtils.getStackTrace(runtimeException));
            // Matches on a substring of the message, so a null message skips straight to the
            // generic wrapping below.
            if ("dataengine".equals(strategy.getConnectionAttributes().getOrDefault("class", null))
                    && runtimeException.getMessage() != null
                    && runtimeException.getMessage().contains(TDE_DOES_NOT_EXIST)) {
                throw new DataSourceDoesNotExistException(
                        new ServerStatusInfo(
                                new TableauErrorCode(937903038),
                                TableauErrorSource.DataSource, TableauStatusCode.NOT_FOUND),
                        strategy.getOutputTableName(), null, runtimeException.getMessage(),
                        strategy.getConnectionAttributes());
            }
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1425375412), TableauErrorSource.System,
                    TableauStatusCode.UNKNOWN);
            logger.info(serverStatusInfo.toString());
            throw new IncrementalFilterForOutputException(serverStatusInfo, runtimeException,
                    strategy.getOutputNodeName(), strategy.getInputNodeName());
        } catch (MissingColumnInDatasource e) {
            // Missing and mistyped columns become configuration exceptions with fresh codes but
            // the source and status of the original; the listener records these without wrapping.
            throw new IncrementalConfigurationOutputFieldException(
                    new ServerStatusInfo(new TableauErrorCode(-653442959), e.getServerStatusInfo().getTableauErrorSource(),
                            e.getServerStatusInfo().getTableauStatusCode()));
        } catch (MismatchedColumnTypes e) {
            throw new IncrementalConfigurationOutputFieldTypeException(
                    new ServerStatusInfo(new TableauErrorCode(-1388239855), e.getServerStatusInfo().getTableauErrorSource(),
                            e.getServerStatusInfo().getTableauStatusCode()),
                    e.getMismatchedFieldName(), e.getFlowFieldType(), e.getDatabaseFieldType());
        } catch (Exception e) {
            // Any remaining checked exception, including LoomException subtypes not matched above,
            // is wrapped with a system error code and logged with its stack trace.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(354696158), TableauErrorSource.System,
                    TableauStatusCode.UNKNOWN);
            logger.info("({}) {}", serverStatusInfo, ExceptionUtils.getStackTrace(e));
            throw new IncrementalFilterForOutputException(serverStatusInfo, e, strategy.getOutputNodeName(),
                    strategy.getInputNodeName());
        }
    }

    private static void checkConnectionAttributes(Map<String, String> connectionAttributes)
        throws ConnectionErrorException {
        PublishedExtractConnection.errorIfNoDatabase(connectionAttributes);
    }

    /**
     * Value key for the cache: equality and hash cover all three fields and accept nulls through
     * Objects.equals and Objects.hash.
     */
    private static class CacheKey {
        private final String connectionId;
        private final String tableName;
        private final String fieldName;

        CacheKey(String connectionId, String tableName, String fieldName) {
            this.connectionId = connectionId;
            this.tableName = tableName;
            this.fieldName = fieldName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            // Comparing getClass rather than using instanceof limits equality to this exact class.
            if (o == null || getClass() != o.getClass())
                return false;
            CacheKey cacheKey = (CacheKey) o;
            return Objects.equals(connectionId, cacheKey.connectionId) && Objects.equals(tableName, cacheKey.tableName)
                    && Objects.equals(fieldName, cacheKey.fieldName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(connectionId, tableName, fieldName);
        }
    }
}
