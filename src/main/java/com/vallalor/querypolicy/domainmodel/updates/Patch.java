/*
 * Immutable change commands for query policies, their table associations and entitlement
 * relations, dispatched through a visitor. Each concrete patch validates its arguments in its
 * constructor, stores them in public final fields, and routes itself from accept to the matching
 * Visitor overload. The private base constructor limits subclasses to those nested here, so the
 * Visitor's eight overloads cover each concrete patch. Every patch except DeleteQueryPolicy also
 * carries modification details through a shared intermediate base.
 */
package com.vallalor.querypolicy.domainmodel.updates;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.querypolicy.domainmodel.ColumnMap;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicyTemplate;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public abstract class Patch {

    /**
     * Private, so only classes nested in Patch can extend it; a null entity identifier is rejected
     * with NullPointerException before any subclass field is set.
     */
    private Patch(UUID entityLuid){
        checkNotNull(entityLuid);
        this.entityLuid = entityLuid;
    }

    /**
     * Implementations call patchVisitor.visit(this), where the static type of this selects the
     * overload for the concrete patch; a null visitor is rejected first.
     */
    public abstract void accept(Visitor patchVisitor);

    /**
     * Identifier of the entity the patch targets; it is set once and is never null.
     */
    public final UUID entityLuid;


    /**
     * Private intermediate base that adds a required ModificationDetails to the entity identifier;
     * its constructor checks the identifier first, then the details.
     */
    private static abstract class WithModificationDetails extends Patch {

        private WithModificationDetails(
                UUID entityLuid,
                ModificationDetails modificationDetails) {
            super(entityLuid);
            checkNotNull(modificationDetails);
            this.modificationDetails = modificationDetails;
        }

        public final ModificationDetails modificationDetails;
    }

    /**
     * Carries the initial values of a new query policy; each part is given as an Optional and null
     * is refused for every one of them, so an absent part must be Optional.empty().
     */
    public static class CreateQueryPolicy extends WithModificationDetails {

        /**
         * The superclass call runs first, so a null luid or modificationDetails fails before any
         * Optional is examined.
         */
        public CreateQueryPolicy(
                UUID luid,
                Optional<String> displayName,
                Optional<String> description,
                Optional<QueryPolicyTemplate> template,
                Optional<List<TableAssociation>> tableAssociations,
                Optional<Entitlement> entitlement,
                ModificationDetails modificationDetails
                ) {
            super(luid, modificationDetails);
            checkNotNull(displayName);
            checkNotNull(description);
            checkNotNull(template);
            checkNotNull(tableAssociations);
            checkNotNull(entitlement);
            this.displayName = displayName;
            this.description = description;
            this.template = template;
            this.tableAssociations = tableAssociations;
            this.entitlement = entitlement;
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }

        public final Optional<String> displayName;
        public final Optional<String> description;
        public final Optional<QueryPolicyTemplate> template;
        public final Optional<List<TableAssociation>> tableAssociations;
        public final Optional<Entitlement> entitlement;
    }

    /**
     * Same shape as CreateQueryPolicy but routed to the update overload; the Optional fields let a
     * patch carry only some of the policy's parts.
     */
    public static class UpdateQueryPolicy extends WithModificationDetails {

        public UpdateQueryPolicy(
                UUID luid,
                Optional<String> displayName,
                Optional<String> description,
                Optional<QueryPolicyTemplate> template,
                Optional<List<TableAssociation>> tableAssociations,
                Optional<Entitlement> entitlement,
                ModificationDetails modificationDetails
        ) {
            super(luid, modificationDetails);
            checkNotNull(displayName);
            checkNotNull(description);
            checkNotNull(template);
            checkNotNull(tableAssociations);
            this.displayName = displayName;
            this.description = description;
            this.template = template;
            this.tableAssociations = tableAssociations;
            this.entitlement = entitlement;
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }

        public final Optional<String> displayName;
        public final Optional<String> description;
        public final Optional<QueryPolicyTemplate> template;
        public final Optional<List<TableAssociation>> tableAssociations;
        public final Optional<Entitlement> entitlement;
    }

    /**
     * The only patch built from an identifier alone, with no ModificationDetails; it adds no
     * fields to Patch.
     */
    public static class DeleteQueryPolicy extends Patch {

        public DeleteQueryPolicy(UUID luid) {
            super(luid);
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);

        }
    }

    /**
     * Patch for a new table association: its own identifier goes to entityLuid, while a non-null
     * queryPolicyLuid is kept beside it; target table and column mappings are Optionals that must
     * themselves be non-null.
     */
    public static class CreateTableAssociation extends WithModificationDetails {

        /**
         * Checks run in this order: luid and modificationDetails in the superclass, then
         * queryPolicyLuid, targetTable and columnMappings, each throwing NullPointerException on
         * null.
         */
        public CreateTableAssociation(
                UUID luid,
                UUID queryPolicyLuid,
                Optional<String> targetTable,
                Optional<List<ColumnMap>> columnMappings,
                ModificationDetails modificationDetails) {
            super(luid, modificationDetails);
            checkNotNull(queryPolicyLuid);
            checkNotNull(targetTable);
            checkNotNull(columnMappings);
            this.queryPolicyLuid = queryPolicyLuid;
            this.targetTable = targetTable;
            this.columnMappings = columnMappings;
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }

        public final UUID queryPolicyLuid;
        public final Optional<String> targetTable;
        public final Optional<List<ColumnMap>> columnMappings;
    }

    /**
     * Update counterpart of CreateTableAssociation with the same fields, dispatched to the update
     * overload.
     */
    public static class UpdateTableAssociation extends WithModificationDetails {


        public UpdateTableAssociation(
                UUID luid,
                UUID queryPolicyLuid,
                Optional<String> targetTable,
                Optional<List<ColumnMap>> columnMappings,
                ModificationDetails modificationDetails) {
            super(luid, modificationDetails);
            checkNotNull(queryPolicyLuid);
            checkNotNull(columnMappings);
            this.queryPolicyLuid = queryPolicyLuid;
            this.targetTable = targetTable;
            this.columnMappings = columnMappings;
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }

        public final UUID queryPolicyLuid;
        public final Optional<String> targetTable;
        public final Optional<List<ColumnMap>> columnMappings;
    }

    /**
     * Removes a table association; alongside the association's own identifier it keeps a non-null
     * queryPolicyLuid and the required modification details.
     */
    public static class DeleteTableAssociation extends WithModificationDetails {


        public DeleteTableAssociation(UUID luid, UUID queryPolicyLuid, ModificationDetails modificationDetails) {
            super(luid, modificationDetails);
            checkNotNull(queryPolicyLuid);
            this.queryPolicyLuid = queryPolicyLuid;
        }

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }

        public final UUID queryPolicyLuid;
    }

    /**
     * Patch for a new entitlement relation: a policy identifier, a relation group identifier and
     * the two column identifiers must all be non-null, and an operation is stored with them.
     */
    public static class CreateEntitlementRelation extends WithModificationDetails {

        public CreateEntitlementRelation(
                UUID luid,
                UUID queryPolicyLuid,
                UUID relationGroupLuid,
                String entTableColumnIdentifier,
                String dataTableColumnIdentifier,
                Entitlement.Relation.Operation operation,
                ModificationDetails modificationDetails) {
            super(luid, modificationDetails);
            checkNotNull(queryPolicyLuid);
            checkNotNull(relationGroupLuid);
            checkNotNull(entTableColumnIdentifier);
            checkNotNull(dataTableColumnIdentifier);
            this.queryPolicyLuid = queryPolicyLuid;
            this.relationGroupLuid = relationGroupLuid;
            this.entTableColumnIdentifier = entTableColumnIdentifier;
            this.dataTableColumnIdentifier = dataTableColumnIdentifier;
            this.operation = operation;
        }

        public final UUID queryPolicyLuid;
        public final UUID relationGroupLuid;
        public final String entTableColumnIdentifier;
        public final String dataTableColumnIdentifier;
        public final Entitlement.Relation.Operation operation;


        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }
    }

    /**
     * Removes entitlement relations by relation group: it stores the policy identifier and the
     * group identifier, both required to be non-null, rather than column details.
     */
    public static class DeleteEntitlementRelation extends WithModificationDetails {

        public DeleteEntitlementRelation(
                UUID luid,
                UUID queryPolicyLuid,
                UUID entitlementRelationGroupLuid,
                ModificationDetails modificationDetails) {
            super(luid, modificationDetails);
            checkNotNull(queryPolicyLuid);
            checkNotNull(entitlementRelationGroupLuid);
            this.queryPolicyLuid = queryPolicyLuid;
            this.entitlementRelationGroupLuid = entitlementRelationGroupLuid;
        }

        public final UUID queryPolicyLuid;
        public final UUID entitlementRelationGroupLuid;

        @Override
        public void accept(Visitor patchVisitor) {
            checkNotNull(patchVisitor);
            patchVisitor.visit(this);
        }
    }

    /**
     * Double-dispatch target with one overload per concrete patch; adding a Patch subclass needs a
     * new overload here and an accept that calls it, and every implementer then has to handle it.
     */
    public interface Visitor {

        void visit(CreateQueryPolicy createQueryPolicy);

        void visit(UpdateQueryPolicy updateQueryPolicy);

        void visit(DeleteQueryPolicy deleteQueryPolicy);

        void visit(CreateTableAssociation createTableAssociation);

        void visit(UpdateTableAssociation updateTableAssociation);

        void visit(DeleteTableAssociation deleteTableAssociation);

        void visit(CreateEntitlementRelation createEntitlementRelation);

        void visit(DeleteEntitlementRelation deleteEntitlementRelation);

    }
}
