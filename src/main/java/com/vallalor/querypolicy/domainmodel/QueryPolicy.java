/*
 * Holds one query policy: its name, description, template, its table associations keyed by luid,
 * and an optional entitlement, with size limits read from ConfigurationLocator. The constructor
 * validates every size limit before storing anything. Command methods then change associations and
 * entitlement relations in place, and each successful command replaces the modification details.
 * Those details keep the original creation fields and take the modify fields from the patch. A
 * failed check throws BrokenDomainInvariantException before the map or the details change.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;
import com.vallalor.querypolicy.domainmodel.common.ConfigurationLocator;
import com.vallalor.querypolicy.domainmodel.common.LimitGuardValues;
import com.vallalor.querypolicy.domainmodel.common.Merger;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;
import com.vallalor.querypolicy.domainmodel.updates.Patch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class QueryPolicy {
    private final LimitGuardValues limitGuardValues;

    /**
     * Keyed by association luid, which gives O(1) lookups for the command methods. Absent and
     * present-but-empty are different states: deleting the last association leaves an empty map,
     * not Optional.empty().
     */
    private Optional<Map<UUID, TableAssociation>> tableAssociations;
    private Optional<Entitlement> entitlement;
    private ModificationDetails modificationDetails;

    public final UUID luid;
    public final Optional<String> displayName;
    public final Optional<String> description;
    public final Optional<QueryPolicyTemplate> template;

    public QueryPolicy(UUID luid,
                       Optional<String> displayName,
                       Optional<String> description,
                       Optional<QueryPolicyTemplate> template,
                       Optional<List<TableAssociation>> tableAssociations,
                       Optional<Entitlement> entitlement,
                       ModificationDetails modificationDetails) {

        checkNotNull(luid);
        checkNotNull(displayName);
        checkNotNull(description);
        checkNotNull(template);
        checkNotNull(tableAssociations);
        checkNotNull(entitlement);
        checkNotNull(modificationDetails);
        // The limits are fetched once per instance, so commands later check against the values in
        // force when this policy was built.
        limitGuardValues = ConfigurationLocator.getLimitGuardValues();
        // Runs before any field is assigned, so an oversized input leaves no half-built object.
        ensureNotExceedRestrictionSize(luid, displayName, description, template, tableAssociations);

        this.luid = luid;
        this.displayName = displayName;
        this.description = description;
        this.template = template;
        // luid is already assigned at this point, so toMap can name this policy in its
        // duplicate-key error.
        this.tableAssociations = toMap(tableAssociations);
        this.entitlement = entitlement;
        this.modificationDetails = modificationDetails;
    }

    public Optional<Map<UUID, TableAssociation>> getTableAssociationMap() {
        // Returns the internal map itself, not a copy, so it is shared with the command methods
        // below.
        return this.tableAssociations;
    }

    public Optional<List<TableAssociation>> getTableAssociations() {
        // Builds a new list on every call from the map's values. The order follows map iteration,
        // not the order of insertion.
        return tableAssociations.map(x -> new ArrayList<TableAssociation>(x.values()));
    }

    public List<TableAssociation> getTableAssociations(String targetTableId) {
        checkNotNull(targetTableId);
        Optional<List<TableAssociation>> tableAssociations = getTableAssociations();

        if (!tableAssociations.isPresent()) {
            return Collections.emptyList();
        } else {
            // Associations with no target table never match. If nothing matches, the result is an
            // empty list rather than an absent one.
            List<TableAssociation> filtered = tableAssociations.get().stream().filter(x ->
                    x.targetTable.isPresent() && x.targetTable.get().equals(targetTableId)).collect(Collectors.toList());
            return filtered;
        }
    }

    public Optional<Entitlement> getEntitlement() {
        return this.entitlement;
    }

    public ModificationDetails getModificationDetails() {
        return this.modificationDetails;
    }

    // Command methods
    public void addTableAssociation(Patch.CreateTableAssociation source) {

        checkNotNull(source);
        if (tableAssociationExists(source.entityLuid))
            throwBrokenInvariant("Table association already exists.", source.entityLuid);

        // Checked only when the map exists, using the size after the add. For example, with a
        // limit of 10 and 10 stored, 11 > 10 throws before anything is inserted.
        tableAssociations.ifPresent(x -> compareToLimitedSizeThrowException(luid, x.size() + 1,
                limitGuardValues.TABLE_ASSOCIATION_LIMIT, "table_associations list"));

        Map<UUID, TableAssociation> map;
        if (tableAssociations.isPresent()) {
            map = tableAssociations.get();
        } else {
            // The first association on a policy that had none creates the map here. The limit
            // check is skipped in this case, so one entry passes as long as the limit is at least
            // 1.
            map = new HashMap<>();
            this.tableAssociations = Optional.of(map);
        }

        TableAssociation tableAssociation = new TableAssociation(source.entityLuid, source.targetTable, source.columnMappings);
        map.put(tableAssociation.luid, tableAssociation);
        setModificationDetails(source.modificationDetails);
    }

    public void deleteTableAssociation(Patch.DeleteTableAssociation source) {

        checkNotNull(source);
        if (!tableAssociationExists(source.entityLuid))
            throwBrokenInvariant("Couldn't find table association to delete.", source.entityLuid);

        // Safe to call get() here because tableAssociationExists returns false when the map is
        // absent, and the throw above fires first.
        tableAssociations.get().remove(source.entityLuid);
        setModificationDetails(source.modificationDetails);
    }

    public void updateTableAssociation(Patch.UpdateTableAssociation source) {

        checkNotNull(source);
        UUID associationLuid = source.entityLuid;

        if (!tableAssociationExists(associationLuid))
            throwBrokenInvariant("Couldn't find table association to update.", associationLuid);

        TableAssociation destination = tableAssociations.get().get(associationLuid);
        // Each field is merged from the patch and the stored association. A fresh TableAssociation
        // is then built, so its column-mapping limit is checked again.
        Optional<String> targetTable = Merger.resolveUpdateForNullable(source.targetTable, destination.targetTable);
        Optional<List<ColumnMap>> columnMappings = Merger.resolveUpdate(source.columnMappings, destination.columnMappings);
        TableAssociation updatedAssociation = new TableAssociation(associationLuid, targetTable, columnMappings);

        // The key is unchanged and the count stays the same, so the table-association limit needs
        // no recheck.
        tableAssociations.get().replace(associationLuid, updatedAssociation);
        setModificationDetails(source.modificationDetails);
    }

    public void addEntitlementRelation(Patch.CreateEntitlementRelation source) {

        checkNotNull(source);
        // The error carries the patch's queryPolicyLuid, not this.luid.
        if (!entitlement.isPresent())
            throw new BrokenDomainInvariantException(String.format("Can't create relation Id=[%s]. There no entitlement exists for query policy Id=[%s].",
                    source.entityLuid, source.queryPolicyLuid), source.queryPolicyLuid);

        Entitlement.Relation relation =
                new Entitlement.Relation(source.entityLuid, source.entTableColumnIdentifier, source.dataTableColumnIdentifier, source.operation);
        // The existing Entitlement instance is changed in place, and the modification details are
        // touched only if addRelation returns normally.
        entitlement.get().addRelation(source.relationGroupLuid, relation);
        setModificationDetails(source.modificationDetails);
    }

    public void deleteEntitlementRelation(Patch.DeleteEntitlementRelation source) {

        checkNotNull(source);
        if (!entitlement.isPresent())
            throw new BrokenDomainInvariantException(String.format("Can't delete relation Id=[%s]. There no entitlement exists for query policy Id=[%s].",
                    source.entityLuid, source.queryPolicyLuid), source.queryPolicyLuid);

        entitlement.get().deleteRelation(source.entitlementRelationGroupLuid, source.entityLuid);
        setModificationDetails(source.modificationDetails);
    }

    /**
     * Template, table associations and entitlement are deep-copied, while the immutable
     * modification details are passed on as the same instance. The constructor runs every limit
     * check again against the current configuration.
     */
    public static QueryPolicy createClone(QueryPolicy source) {

        checkNotNull(source);
        Optional<QueryPolicyTemplate> template = source.template.map(QueryPolicyTemplate::createClone);
        // Maps presence to presence: absent stays absent, and a present empty map becomes a
        // present empty list.
        Optional<List<TableAssociation>> tableAssociations = source.tableAssociations.map(x -> new ArrayList<>());

        source.tableAssociations.ifPresent(x -> x.values().forEach(tableAssociation -> {
            tableAssociations.get().add(TableAssociation.createClone(tableAssociation));
        }));

        QueryPolicy policy =  new QueryPolicy(source.luid,
                source.displayName,
                source.description,
                template,
                tableAssociations,
                source.entitlement.map(Entitlement::createClone),
                source.modificationDetails);
        return policy;
    }

    private boolean tableAssociationExists(UUID luid) {
        if (!tableAssociations.isPresent())
            return false;
        else
            return tableAssociations.get().containsKey(luid);
    }

    private Optional<Map<UUID, TableAssociation>> toMap(Optional<List<TableAssociation>> tableAssociations) {
        try {
            return tableAssociations.map(z -> z.stream().collect(Collectors.toMap(x -> x.luid, x -> x)));
        } catch (IllegalStateException e) {
            // Collectors.toMap throws IllegalStateException on a repeated luid. Here that becomes
            // a domain error naming this policy.
            throw new BrokenDomainInvariantException("Duplicate table associations in policy.", this.luid);
        }
    }

    private void setModificationDetails(ModificationDetails lastUpdate) {

        // Creation time and user always come from the current details, while only the three modify
        // fields are taken from lastUpdate.
        modificationDetails = new ModificationDetails(
                modificationDetails.createTimeMillis,
                modificationDetails.createUserId,
                modificationDetails.createUserName,
                lastUpdate.modifyTimeMillis,
                lastUpdate.modifyUserId,
                lastUpdate.modifyUserName
        );
    }

    // Method check policy and inner structure whether exceed the limit size
    private void ensureNotExceedRestrictionSize(UUID policyLuid,
                                                Optional<String> displayName,
                                                Optional<String> description,
                                                Optional<QueryPolicyTemplate> template,
                                                Optional<List<TableAssociation>> tableAssociations
    ) {
        displayName.ifPresent(x -> compareToLimitedSizeThrowException(policyLuid, x.length(),
                limitGuardValues.DISPLAY_NAME_LIMIT, "display_name"));

        description.ifPresent(x -> compareToLimitedSizeThrowException(policyLuid, x.length(),
                limitGuardValues.DESCRIPTION_LIMIT, "description"));

        template.flatMap(x -> x.columns).ifPresent(columnsList -> compareToLimitedSizeThrowException(policyLuid, columnsList.size(),
                limitGuardValues.POLICY_COLUMN_LIMIT, "columns list in Template"));

        // mapToRowFilterExpression returns null for the show-all and show-nothing filters.
        // Optional.map turns that null into an empty Optional, so only expression filters have
        // their length checked.
        template.flatMap(x -> x.rowFilter.map(this::mapToRowFilterExpression)).ifPresent(expressionFilter -> compareToLimitedSizeThrowException(policyLuid, expressionFilter.expression.length(),
                limitGuardValues.EXPRESSION_LIMIT, "ExpressionFilter in Template"));

        tableAssociations.ifPresent(x -> compareToLimitedSizeThrowException(policyLuid, x.size(),
                limitGuardValues.TABLE_ASSOCIATION_LIMIT, "table_associations list"));

    }

    private RowFilter.Expression mapToRowFilterExpression(RowFilter rowFilter) {
        if (rowFilter instanceof RowFilter.Expression) {
            return (RowFilter.Expression) rowFilter;
        }
        // The null is consumed by Optional.map in the caller and never escapes.
        return null;
    }

    // throw exception if field size exceed the limit size
    private void compareToLimitedSizeThrowException(UUID policyLuid, int fieldSize, int limitSize, String fieldName) {
        // Strictly greater, so a size equal to the limit passes. For example, with a limit of 5, a
        // size of 5 is accepted and 6 throws.
        if (fieldSize > limitSize) {
            throwBrokenInvariant(
                    String.format("The size of field '%s' in QueryPolicy id=[%s] is '%d', exceeds the restriction size '%d'",
                            fieldName, policyLuid, fieldSize, limitSize),
                    policyLuid);
        }
    }

    private static void throwBrokenInvariant(String msg, UUID entityLuid) {
        throw new BrokenDomainInvariantException(msg, entityLuid);
    }
}
