package com.vallalor.querypolicy.domainmodel;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * Entitlement is a class to represent an "entitlement" SQL query table.
 */
public class Entitlement {
    // Entitlement LUID
    public final UUID luid;

    // Entitlement table identifider in format: <Connection Name>.<Entitlement Table Identifier>,
    // e.g. [samplesuperstore.hyper].[User Zip]
    public final String entitlementTableIdentifier;

    /**
     * Defines for each table association (identified by luid) a list of relations
     * between various columns.
     * <p>
     * It can be absent if no table associations were created.
     * The map needs to be materialized (i.e. without any null values) if there are some table associations created.
     * Even in case when the last table association is removed, the map still needs to be kept (with 0 elements in the List).
     * That way the distinction between Entitlement State Update and Entitlement Boolean Update is 'stateless' -
     * the absence of the map indicate Entitlement Boolean Update. The map implies Entitlement Update State Update.
     */
    private Optional<Map<UUID, List<Relation>>> relations;

    /**
     * relations must be a non-null Optional. Empty means no table association was ever created,
     * which marks Entitlement Boolean Update.
     */
    public Entitlement(
            UUID luid,
            String entitlementTableIdentifier,
            Optional<Map<UUID, List<Relation>>> relations) {
        Preconditions.checkNotNull(luid);
        Preconditions.checkNotNull(entitlementTableIdentifier);
        Preconditions.checkNotNull(relations);

        this.luid = luid;
        this.entitlementTableIdentifier = entitlementTableIdentifier;
        this.relations = relations;
    }

    public Optional<Map<UUID, List<Relation>>> maybeGetRelations() {
        return relations;
    }

    /**
     * Only true when the map exists and holds at least one association key. A present but empty
     * map returns false, yet it still marks state-update mode.
     */
    public boolean hasRelations() {
        return relations.isPresent() && relations.get().size() > 0;
    }

    /**
     * Optional.map turns the null from Map.get into empty. So this is false when the map is absent
     * or lacks the key. It is true for an association whose list was emptied by deletions.
     */
    public boolean hasRelationsFor(UUID tableAssociationLuid) {
        Optional<List<Relation>> relations = maybeGetRelationsFor(tableAssociationLuid);
        return relations.isPresent();
    }

    public Optional<List<Relation>> maybeGetRelationsFor(UUID tableAssociationLuid) {
        return relations.map((x) -> x.get(tableAssociationLuid));
    }

    /**
     * The first relation materializes the map and its list. Relations are appended without a luid
     * check, so the same relation luid can be added twice.
     */
    public void addRelation(UUID tableAssociationLuid, Relation relation) {
        // Implementation notes: materialize a map of entitlement relations if it's not yet initialized.
        Preconditions.checkNotNull(tableAssociationLuid);
        Preconditions.checkNotNull(relation);

        Map<UUID, List<Relation>> relationMap;
        if (!this.relations.isPresent()) {
            relationMap = new HashMap<>();
            this.relations = Optional.<Map<UUID, List<Relation>>>of(relationMap);
        } else {
            relationMap = this.relations.get();
        }

        List<Relation> relations = relationMap.get(tableAssociationLuid);
        if (relations == null) {
            relations = new ArrayList<>();
            relationMap.put(tableAssociationLuid, relations);
        }

        relations.add(relation);
    }

    /**
     * Throws BrokenDomainInvariantException when the map is absent, the association key is
     * missing, or no relation has that luid. Removing the last relation leaves an empty list under
     * the key, keeping the map materialized as the field comment requires.
     */
    public void deleteRelation(UUID tableAssociationLuid, UUID relationLuid) {
        Preconditions.checkNotNull(tableAssociationLuid);
        Preconditions.checkNotNull(relationLuid);
        if (!this.relations.isPresent()) {
            throw newEntitlementRelationDoesntExist(relationLuid);
        }

        List<Relation> relations = this.relations.get().get(tableAssociationLuid);
        if (relations == null) {
            throw newEntitlementRelationDoesntExist(relationLuid);
        }

        int indexToDeleteAt = Iterables.indexOf(relations, relation -> relation.luid.equals(relationLuid));
        if (indexToDeleteAt == -1) {
            throw newEntitlementRelationDoesntExist(relationLuid);
        }

        // Removes by index, so only the first relation with a matching luid goes.
        relations.remove(indexToDeleteAt);
    }

    /**
     * Copies the relation map and each association's relation list, so relation commands on the
     * clone leave the original alone. The relations themselves are immutable and shared.
     */
    public static Entitlement createClone(Entitlement other) {

        Optional<Map<UUID, List<Relation>>> relationMap = other.relations.map(x -> new HashMap<>());
        other.relations.ifPresent(x -> x.forEach((tableAssociationLuid, relations) ->
                relationMap.get().put(tableAssociationLuid, new ArrayList<>(relations))));
        return new Entitlement(other.luid, other.entitlementTableIdentifier, relationMap);
    }

    private BrokenDomainInvariantException newEntitlementRelationDoesntExist(UUID relationLuid) {
        return new BrokenDomainInvariantException(
                String.format("Error deleting entitlement relation Id=[%s]. The relation doesn't exist.", relationLuid),
                /*entityLuid*/relationLuid);
    }

    public static class Relation {
        // Entitlement Column LUID
        public final UUID luid;

        // e.g. User Zip
        public final String entitlementTableColumnIdentifier;

        // e.g. Zipcode
        public final String dataTableColumnIdentifier;

        // Equality, Inequality relation comparison operation
        public final Relation.Operation operation;

        public enum Operation {
            EQUAL,
            NOT_EQUAL,
        }

        public Relation(UUID luid,
                        String entitlementTableColumnIdentifier,
                        String dataTableColumnIdentifier,
                        Operation operation) {
            Preconditions.checkNotNull(luid);
            Preconditions.checkNotNull(entitlementTableColumnIdentifier);
            Preconditions.checkNotNull(dataTableColumnIdentifier);

            this.luid = luid;
            this.entitlementTableColumnIdentifier = entitlementTableColumnIdentifier;
            this.dataTableColumnIdentifier = dataTableColumnIdentifier;
            this.operation = operation;
        }
    }
}
