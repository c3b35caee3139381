/*
 * Checks, without touching any policy, that a batch of patches visited in order forms a valid
 * create/update/delete sequence for each entity. States are kept per policy LUID and, under each
 * policy, per child LUID, and each entry is created lazily as Unknown when first seen. Every child
 * patch also counts as an update of its parent policy, so any child patch that comes after
 * DeleteQueryPolicy for the same policy throws. An invalid transition throws
 * BrokenDomainInvariantException naming the command. State builds up across all visit calls on one
 * instance, so reusing an instance carries earlier patches into later checks.
 */
package com.vallalor.querypolicy.domainmodel;

import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;
import com.vallalor.querypolicy.domainmodel.updates.Patch;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A stateful visitor that sees any query policy or any of its immediate child, and
 * can validate them for being in an invalid state.
 */
public class PatchBatchValidationVisitor implements Patch.Visitor {
    /**
     * Keyed by policy LUID; child states live inside each policy's entry, so the same child LUID
     * under two policies is tracked separately.
     */
    private final Map<UUID, QueryPolicyUpdateState> policiesUpdateState;

    public PatchBatchValidationVisitor() {
        policiesUpdateState = new HashMap<>();
    }

    @Override
    public void visit(Patch.CreateQueryPolicy patch) {
        // Unknown or Deleted becomes Created; a second create, or a create after any update in the
        // batch, throws.
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.entityLuid).policyState;
        policyUpdateState.handleCreate("CreateQueryPolicy");
    }

    @Override
    public void visit(Patch.UpdateQueryPolicy patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.entityLuid).policyState;
        policyUpdateState.handleUpdate("UpdateQueryPolicy");
    }

    @Override
    public void visit(Patch.DeleteQueryPolicy patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.entityLuid).policyState;
        policyUpdateState.handleDelete("DeleteQueryPolicy");
    }

    @Override
    public void visit(Patch.CreateTableAssociation patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.queryPolicyLuid).policyState;
        // Example: CreateQueryPolicy P then CreateTableAssociation T moves P from Created to
        // Updated and T from Unknown to Created; a later CreateQueryPolicy P would then throw,
        // because P is Updated.
        policyUpdateState.handleUpdate("CreateTableAssociation");

        EntityUpdateState childState = getChildUpdateState(patch.queryPolicyLuid, patch.entityLuid);
        childState.handleCreate("CreateTableAssociation");
    }

    @Override
    public void visit(Patch.UpdateTableAssociation patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.queryPolicyLuid).policyState;
        policyUpdateState.handleUpdate("UpdateTableAssociation");

        EntityUpdateState childState = getChildUpdateState(patch.queryPolicyLuid, patch.entityLuid);
        childState.handleUpdate("UpdateTableAssociation");
    }

    @Override
    public void visit(Patch.DeleteTableAssociation patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.queryPolicyLuid).policyState;
        policyUpdateState.handleUpdate("DeleteTableAssociation");

        EntityUpdateState childState = getChildUpdateState(patch.queryPolicyLuid, patch.entityLuid);
        childState.handleDelete("DeleteTableAssociation");
    }

    @Override
    public void visit(Patch.CreateEntitlementRelation patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.queryPolicyLuid).policyState;
        policyUpdateState.handleUpdate("CreateEntitlementRelation");

        EntityUpdateState childState = getChildUpdateState(patch.queryPolicyLuid, patch.entityLuid);
        // Entitlement relations and table associations share one child map keyed only by LUID, so
        // a relation and an association with equal LUIDs would share one state.
        childState.handleCreate("CreateEntitlementRelation");
    }

    @Override
    public void visit(Patch.DeleteEntitlementRelation patch) {
        EntityUpdateState policyUpdateState = getPolicyUpdateState(patch.queryPolicyLuid).policyState;
        policyUpdateState.handleUpdate("DeleteEntitlementRelation");

        EntityUpdateState childState = getChildUpdateState(patch.queryPolicyLuid, patch.entityLuid);
        childState.handleDelete("DeleteEntitlementRelation");
    }

    /**
     * Adds an Unknown entry on first lookup, so even a lookup that leads to an exception leaves
     * the entry behind.
     */
    private QueryPolicyUpdateState getPolicyUpdateState(UUID policyLuid) {
        QueryPolicyUpdateState policyUpdateState = policiesUpdateState.get(policyLuid);
        if (policyUpdateState == null) {
            policyUpdateState = new QueryPolicyUpdateState(policyLuid);
            policiesUpdateState.put(policyLuid, policyUpdateState);
        }

        return policyUpdateState;
    }

    /**
     * Also creates the parent policy's entry when it is missing, through getPolicyUpdateState.
     */
    private EntityUpdateState getChildUpdateState(UUID policyLuid, UUID childLuid) {
        Map<UUID, EntityUpdateState> allPolicyChildrenStates = getPolicyUpdateState(policyLuid).childrenStates;
        EntityUpdateState childState = allPolicyChildrenStates.get(childLuid);
        if(childState == null) {
            childState = new EntityUpdateState(childLuid);
            allPolicyChildrenStates.put(childLuid, childState);
        }

        return childState;
    }

    private static class QueryPolicyUpdateState {
        public final EntityUpdateState policyState;
        public final Map<UUID, EntityUpdateState> childrenStates;

        public QueryPolicyUpdateState(UUID policyLuid) {
            this.policyState = new EntityUpdateState(policyLuid);
            this.childrenStates = new HashMap<>();
        }
    }

    private static class EntityUpdateState {
        /**
         * Unknown means not yet seen in this batch; whether the entity exists outside the batch is
         * never checked.
         */
        private enum EntityState {
            Unknown,
            Created,
            Updated,
            Deleted,
        }

        // Maintain the LUID for debugging purposes only (throwing exception)
        private final UUID entityLuid;

        private EntityState entityState;

        public EntityUpdateState(UUID entityLuid) {
            this.entityLuid = entityLuid;
            this.entityState = EntityState.Unknown;
        }

        /**
         * Only Unknown and Deleted accept a create; Created and Updated reject it.
         */
        public void handleCreate(String commandName) {
            switch (this.entityState) {
                case Unknown:
                    this.entityState = EntityState.Created;
                    break;
                case Created:
                    _throwInvalidUpdate(commandName);
                    break;
                case Updated:
                    _throwInvalidUpdate(commandName);
                    break;
                case Deleted:
                    // Repeated creation is permitted even over a deleted entity
                    // (it will be assumed that the object was created in betwen)
                    this.entityState = EntityState.Created;
                    break;
            }
        }

        /**
         * An update is accepted from any state except Deleted and always leaves the entity
         * Updated.
         */
        public void handleUpdate(String commandName) {
            switch (this.entityState) {
                case Unknown:
                    this.entityState = EntityState.Updated;
                    break;
                case Created:
                    this.entityState = EntityState.Updated;
                    break;
                case Updated:
                    this.entityState = EntityState.Updated;
                    break;
                case Deleted:
                    _throwInvalidUpdate(commandName);
                    break;
            }
        }

        /**
         * A delete is accepted after a create or update in the same batch; only a second delete
         * throws.
         */
        public void handleDelete(String commandName) {
            switch (this.entityState) {
                case Unknown:
                    this.entityState = EntityState.Deleted;
                    break;
                case Created:
                    this.entityState = EntityState.Deleted;
                    break;
                case Updated:
                    this.entityState = EntityState.Deleted;
                    break;
                case Deleted:
                    // Repeated deletion is not permitted
                    _throwInvalidUpdate(commandName);
                    break;
            }
        }

        /**
         * Always throws; the message names the command and the exception carries the entity's
         * LUID.
         */
        private void _throwInvalidUpdate(String commandName) {
            throw new BrokenDomainInvariantException(
                    String.format("Invalid position of [%s] command.", commandName),
                    this.entityLuid);
        }
    }
}
