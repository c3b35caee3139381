/*
 * Walks physical entities and, for those whose incremental config is an active max-output
 * strategy, asks the execution context for the current maximum of the output field and returns a
 * copy of the entity carrying that value. A missing data source yields a copy with incremental
 * turned off instead. Other failures, an error in the result or a null maximum are added to a
 * shared exception list and the entity is returned unchanged, so callers read getExceptions after
 * the walk. When the strategy names a wildcard union field, the maximum is also written into a
 * rebuilt connection.
 */
package com.vallalor.loom.runtime.executionContext;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.exceptions.DataSourceDoesNotExistException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputFieldException;
import com.vallalor.loom.exceptions.IncrementalConfigurationOutputFieldTypeException;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterForOutputException;
import com.vallalor.loom.exceptions.runtime.IncrementalFilterIsNullForOutputException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalMaxOutputStrategy;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntityBuilder;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ExecutionContextListener extends EntityListenerBase {
    /**
     * Marker string compared against the resolved maximum; a match is treated like a missing
     * value.
     */
    private static final String NULL_VALUE = "%null%";
    private final ExecutionContext executionContext;
    /**
     * Collects problems across every entity this listener visits and is never cleared here, so one
     * listener covers one pass.
     */
    private List<LoomException> exceptions;
    private final FlowEditSession flowEditSession;

    public ExecutionContextListener(ExecutionContext executionContext, FlowEditSession flowEditSession) {
        this.executionContext = executionContext;
        this.exceptions = new ArrayList<>();
        this.flowEditSession = flowEditSession;
    }

    /**
     * Only a successful lookup or a missing data source produce a new entity; every other outcome
     * returns the argument unchanged.
     */
    public Entity onPhysicalEntity(PhysicalEntity physicalEntity) {
        // If Incremental config is on and set, resolve the max value
        if (physicalEntity.getIncrementalConfig() != null && physicalEntity.getIncrementalConfig().getShouldApplyIncremental()
                && physicalEntity.getIncrementalConfig() instanceof IncrementalMaxOutputStrategy) {
            IncrementalMaxOutputStrategy maxOutputStrategy = (IncrementalMaxOutputStrategy) physicalEntity.getIncrementalConfig();
            try {
                // A DataSourceDoesNotExistException from the resolver turns incremental refresh off for this entity.
                Optional<ColumnMetadataResultsPresModel> optionalRes = executionContext.resolveIncrementalMaxOutput(physicalEntity,
                        flowEditSession);
                // An empty Optional falls back to a newly constructed results model, so the checks
                // below run on it instead of failing on an absent value.
                ColumnMetadataResultsPresModel resultsPresModel = optionalRes.orElse(new ColumnMetadataResultsPresModel());
                // A native error is recorded rather than thrown, so later entities are still
                // processed.
                if (resultsPresModel.error != null) {
                    exceptions.add(new IncrementalFilterForOutputException(
                            new ServerStatusInfo(new TableauErrorCode(-324826548), TableauErrorSource.System, TableauStatusCode.UNKNOWN),
                            maxOutputStrategy.getOutputNodeName(), maxOutputStrategy.getInputNodeName()));
                    return physicalEntity;
                }
                // Both a Java null and the null marker mean the output holds no usable maximum, so
                // no filter value can be set.
                if (resultsPresModel.maxVal == null || resultsPresModel.maxVal.equals(NULL_VALUE)) {
                    exceptions.add(new IncrementalFilterIsNullForOutputException(
                            new ServerStatusInfo(new TableauErrorCode(-1670406705), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                            maxOutputStrategy.getOutputNodeName(), maxOutputStrategy.getInputNodeName()));
                    return physicalEntity;
                }
                return copyPhysicalEntityWithMaxValue(physicalEntity, maxOutputStrategy, resultsPresModel.maxVal);
            } catch (DataSourceDoesNotExistException ex) {
                return copyPhysicalEntityTurnIncrementalOff(physicalEntity, maxOutputStrategy);
            } catch (IncrementalConfigurationOutputFieldException | IncrementalConfigurationOutputFieldTypeException e) {
                // Output field configuration errors are kept as they are; control then falls
                // through to return the entity unchanged.
                exceptions.add(e);
            } catch (LoomException e) {
                // Any other LoomException is wrapped with a new error code but keeps the source
                // and status code of the original, and the original as cause.
                exceptions.add(new IncrementalFilterForOutputException(
                        new ServerStatusInfo(new TableauErrorCode(1494179551), e.getServerStatusInfo().getTableauErrorSource(),
                                e.getServerStatusInfo().getTableauStatusCode()), e, maxOutputStrategy.getOutputNodeName(),
                        maxOutputStrategy.getInputNodeName()));
            }
        }
        return physicalEntity;
    }

    private PhysicalEntity copyPhysicalEntityWithMaxValue(PhysicalEntity originalEntity,
                                                          IncrementalMaxOutputStrategy maxOutputStrategy, String maxValue) {
        IncrementalMaxOutputStrategy resolved = maxOutputStrategy.copyWithResolvedValue(maxValue);
        PhysicalEntityBuilder builder = originalEntity.toBuilder();

        // also write the max value into the connection's wildcard union incremental attribute, if any
        PhysicalModel newPhysicalModel = tryAddWildcardUnionIncrementalValuesToConnection(originalEntity, maxOutputStrategy, maxValue);
        // Null means the connection was not rewritten, so the physical model taken over by
        // toBuilder stays in place.
        if (newPhysicalModel != null) {
            builder.setPhysicalModel(newPhysicalModel);
        }

        return builder.setIncrementalConfig(resolved).build();
    }

    private PhysicalEntity copyPhysicalEntityTurnIncrementalOff(PhysicalEntity originalEntity,
                                                                IncrementalMaxOutputStrategy maxOutputStrategy) {
        IncrementalMaxOutputStrategy turnedOff = maxOutputStrategy.copyAndDeactivate();
        // Replaces only the incremental config; the physical model is left as it was.
        return originalEntity.toBuilder().setIncrementalConfig(turnedOff).build();
    }

    /**
     * Returns the live list rather than a copy, so later visits still append to what the caller
     * holds.
     */
    public List<LoomException> getExceptions() {
        return exceptions;
    }

    private PhysicalModel tryAddWildcardUnionIncrementalValuesToConnection(PhysicalEntity physicalEntity,
                                                                           IncrementalMaxOutputStrategy strategy, String maxVal) {
        // Returns null, meaning keep the existing physical model, when the strategy lacks a
        // connection id or attributes or names no wildcard union field.
        if (strategy.getConnectionId() == null || strategy.getConnectionAttributes() == null) {
            return null;
        }

        ImmutableSet<String> wildcardUnionIncrementalFields = strategy.getWildcardUnionIncrementalFields();
        if (wildcardUnionIncrementalFields == null || wildcardUnionIncrementalFields.size() <= 0) {
            return null;
        }

        // Only a single wildcard union incremental field is handled.
        Preconditions.checkArgument(wildcardUnionIncrementalFields.size() == 1);

        // The connection rewritten here comes from the entity's physical model; the strategy's own
        // connection attributes only gate this step.
        Connection oldConnection = physicalEntity.getPhysicalModel().getConnection();

        Map<String, String> oldConnectionAttrs = oldConnection.getConnectionAttributes();
        // Copied into a new map so the old connection's attributes are left untouched.
        Map<String, String> newConnectionAttrs = new HashMap<>(oldConnectionAttrs);

        // With exactly one field, the iterator yields that field's name, which becomes the
        // attribute key.
        String attFileTime = wildcardUnionIncrementalFields.iterator().next();

        // strip '#' delimiters from the max value
        maxVal = maxVal.replace("#", "");
        // Example: a maximum of #42# is stored as 42 under that key, overwriting any value already
        // there.
        newConnectionAttrs.put(attFileTime, maxVal);
        // Only name, caption and attributes carry over to the new connection, and the relation of
        // the old physical model is reused.
        Connection newConnection = Connection.builder().setName(oldConnection.getName()).setCaption(oldConnection.getCaption())
                .setConnectionAttributes(newConnectionAttrs).build();
        return PhysicalModel.builder().setConnection(newConnection).setRelation(physicalEntity.getPhysicalModel().getRelation()).build();
    }
}
