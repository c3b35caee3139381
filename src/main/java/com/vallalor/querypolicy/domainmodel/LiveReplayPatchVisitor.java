/*
 * Applies each visited patch straight to one shared QueryPolicyCollection, changing it in place as
 * patches arrive. Policy-level patches go directly to the collection's add, update or delete
 * method. Table-association and entitlement-relation patches first fetch their parent policy
 * through getPolicy, then call the matching method on that policy. A parent that is absent at that
 * moment throws BrokenDomainInvariantException, so a policy must be created before any patch that
 * targets its children is replayed.
 */
package com.vallalor.querypolicy.domainmodel;

import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;
import com.vallalor.querypolicy.domainmodel.updates.Patch;

import java.util.Optional;
import java.util.UUID;

/**
 * The patch visitor for the live replay of patch commands.
 */
public class LiveReplayPatchVisitor implements Patch.Visitor {
    /**
     * The only state of the visitor; every visit writes through to this collection, and nothing is
     * buffered or rolled back.
     */
    private final QueryPolicyCollection policyCollection;

    public LiveReplayPatchVisitor(QueryPolicyCollection policyCollection) {
        this.policyCollection = policyCollection;
    }

    @Override
    public void visit(Patch.CreateQueryPolicy patch) {
        policyCollection.addPolicy(patch);
    }

    @Override
    public void visit(Patch.UpdateQueryPolicy patch) {
        policyCollection.updatePolicy(patch);
    }

    @Override
    public void visit(Patch.DeleteQueryPolicy patch) {
        // Only the entity LUID is passed on, unlike create and update, which hand over the whole
        // patch.
        policyCollection.deletePolicy(patch.entityLuid);
    }

    @Override
    public void visit(Patch.CreateTableAssociation patch) {
        QueryPolicy policy = getPolicy(patch.queryPolicyLuid, "creating table association", patch.entityLuid);
        policy.addTableAssociation(patch);
    }

    @Override
    public void visit(Patch.UpdateTableAssociation patch) {
        QueryPolicy policy = getPolicy(patch.queryPolicyLuid, "updating table association", patch.entityLuid);
        policy.updateTableAssociation(patch);
    }

    @Override
    public void visit(Patch.DeleteTableAssociation patch) {
        QueryPolicy policy = getPolicy(patch.queryPolicyLuid, "deleting table association", patch.entityLuid);
        policy.deleteTableAssociation(patch);
    }

    @Override
    public void visit(Patch.CreateEntitlementRelation patch) {
        QueryPolicy policy = getPolicy(patch.queryPolicyLuid, "creating entitlement relation", patch.entityLuid);
        policy.addEntitlementRelation(patch);
    }

    @Override
    public void visit(Patch.DeleteEntitlementRelation patch) {
        QueryPolicy policy = getPolicy(patch.queryPolicyLuid, "deleting entitlement relation", patch.entityLuid);
        policy.deleteEntitlementRelation(patch);
    }

    /**
     * The third parameter receives whichever child LUID the caller has, including entitlement
     * relation LUIDs, and is used only in the message; the exception itself carries the parent
     * policy LUID.
     */
    private QueryPolicy getPolicy(UUID luid, String forOperation, UUID tableAssociationLuid) {
        Optional<QueryPolicy> policy = policyCollection.getPolicy(luid);
        if (!policy.isPresent()) {
            String errorMessage = String.format("Error %s id=[%s]. Parent query policy id=[%s] doesn't exist.",
                    forOperation,
                    tableAssociationLuid,
                    luid);
            throw new BrokenDomainInvariantException(errorMessage, luid);
        }

        return policy.get();
    }
}
