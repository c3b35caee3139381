/*
 * Holds the query policies of one collection keyed by policy luid, and caps their count with
 * QUERY_POLICY_LIMIT from ConfigurationLocator. Policies are added, replaced or removed whole,
 * while changes inside a policy go through QueryPolicy's own commands. batchModify first passes
 * every patch through a validation visitor. It then replays the patches in list order against this
 * collection through a live visitor. Lookups include finding the single policy whose associations
 * target a given table.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;
import com.google.common.collect.Iterables;
import com.vallalor.querypolicy.domainmodel.common.ConfigurationLocator;
import com.vallalor.querypolicy.domainmodel.common.LimitGuardValues;
import com.vallalor.querypolicy.domainmodel.common.Merger;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;
import com.vallalor.querypolicy.domainmodel.updates.Patch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class QueryPolicyCollection {

    private final LimitGuardValues limitGuardValues;

    private final Map<UUID, QueryPolicy> policies;
    public final UUID luid;

    public QueryPolicyCollection(UUID luid,
                                 List<QueryPolicy> policies
    ) {
        checkNotNull(luid);
        checkNotNull(policies);
        limitGuardValues = ConfigurationLocator.getLimitGuardValues();
        // The count check runs before the map is built.
        ensureNotExceedRestrictionSize(luid, policies.size());
        this.luid = luid;
        // Unlike QueryPolicy.toMap, a duplicate policy luid here surfaces as Collectors.toMap's
        // IllegalStateException, not as BrokenDomainInvariantException.
        this.policies = toMap(policies);
    }

    /**
     * Each policy is cloned through its constructor, so every size limit is checked again under
     * the current configuration. The copy gets cloneLuid as its own id.
     */
    public static QueryPolicyCollection createClone(UUID cloneLuid, QueryPolicyCollection other) {

        List<QueryPolicy> policies = new ArrayList<>();
        for (QueryPolicy queryPolicy : other.policies.values()) {
            policies.add(QueryPolicy.createClone(queryPolicy));
        }
        return new QueryPolicyCollection(cloneLuid, policies);
    }

    public void batchModify(List<Patch> patches) {
        checkNotNull(patches);
        // Every patch is validated before the first one is applied. If a patch fails during
        // replay, nothing in this method rolls back the patches already applied.
        validatePatchBatch(patches);
        Patch.Visitor visitor = new LiveReplayPatchVisitor(this);
        for (Patch patch: patches) {
            patch.accept(visitor);
        }
    }

    public void addPolicy(Patch.CreateQueryPolicy source) {
        checkNotNull(source);
        if (policyExists(source.entityLuid)) {
            _throwInvalidUpdate("Policy already exists", source.entityLuid);
        }

        // The count is checked with the policy about to be added. For example, with a limit of 50
        // and 50 stored, 51 throws.
        ensureNotExceedRestrictionSize(luid, policies.size() + 1);

        QueryPolicy policy = new QueryPolicy(
                source.entityLuid,
                source.displayName,
                source.description,
                source.template,
                source.tableAssociations,
                source.entitlement,
                source.modificationDetails);

        // Inserted only after the QueryPolicy constructor has passed its own limit checks.
        policies.put(policy.luid, policy);
    }

    public void deletePolicy(UUID luid) {

        checkNotNull(luid);
        if (!policyExists(luid)) {
            _throwInvalidUpdate("Couldn't find policy to delete", luid);
        }

        policies.remove(luid);
    }

    public void updatePolicy(Patch.UpdateQueryPolicy source) {

        checkNotNull(source);
        UUID policyLuid = source.entityLuid;
        if (!policyExists(policyLuid)) {
            _throwInvalidUpdate("Couldn't find policy to update", policyLuid);
        }

        QueryPolicy destination = policies.get(policyLuid);
        Optional<String> displayName = Merger.resolveUpdate(source.displayName, destination.displayName);
        Optional<String> description = Merger.resolveUpdate(source.description, destination.description);
        Optional<QueryPolicyTemplate> template = Merger.resolveUpdate(source.template, destination.template);
        // getTableAssociations returns a fresh list, so the merged value never shares the old
        // policy's map.
        Optional<List<TableAssociation>> tableAssociations = Merger.resolveUpdate(source.tableAssociations, destination.getTableAssociations());
        Optional<Entitlement> entitlement = Merger.resolveUpdateForNullable(source.entitlement, destination.getEntitlement());
        ModificationDetails modificationDetails = new ModificationDetails(
                destination.getModificationDetails().createTimeMillis,
                destination.getModificationDetails().createUserId,
                destination.getModificationDetails().createUserName,
                source.modificationDetails.modifyTimeMillis,
                source.modificationDetails.modifyUserId,
                source.modificationDetails.modifyUserName);

        // The stored policy is replaced by a new instance rather than changed. References obtained
        // earlier from getPolicy keep the old state, and a limit failure leaves the old policy in
        // place.
        QueryPolicy updatedPolicy = new QueryPolicy(policyLuid, displayName, description, template, tableAssociations, entitlement, modificationDetails);
        policies.replace(policyLuid, updatedPolicy);
    }

    public Optional<QueryPolicy> getPolicy(UUID policyLuid) {
        checkNotNull(policyLuid);
        if (!policyExists(policyLuid))
            return Optional.empty();
        else {
            QueryPolicy policy = policies.get(policyLuid);
            return Optional.of(policy);
        }
    }

    public Collection<QueryPolicy> getPolicies() {
        // This is the live values view of the map: it reflects later adds and deletes, and
        // removals made through it remove policies.
        return policies.values();
    }

    public Optional<QueryPolicy> getPolicyForTable(String tableId) {
        checkNotNull(tableId);
        // A set, so one policy with several associations to the same table counts once.
        // QueryPolicy does not override equals, so identity decides.
        Set<QueryPolicy> foundPolicies = new HashSet<>();
        for (QueryPolicy policy : policies.values()) {

            Optional<List<TableAssociation>> tableAssociations = policy.getTableAssociations();
            if (tableAssociations.isPresent()) {
                for (TableAssociation tableAssociation : tableAssociations.get()) {
                    if (tableAssociation.targetTable.isPresent() && tableAssociation.targetTable.get().equals(tableId))
                        foundPolicies.add(policy);
                }
            }
        }

        if (foundPolicies.isEmpty())
            return Optional.empty();

        // For example, if policies A and B both target "t1", the set holds 2 entries and the
        // lookup throws instead of choosing one.
        if (foundPolicies.size() > 1) {
            throw new BrokenDomainInvariantException(String.format("More than one policy found for for a queryable table with id:%s", tableId), luid);
        }

        return Optional.of(Iterables.getOnlyElement(foundPolicies));
    }

    private void ensureNotExceedRestrictionSize(UUID luid, int policyListSize) {
        // Strictly greater, so exactly QUERY_POLICY_LIMIT policies is allowed.
        if (policyListSize > limitGuardValues.QUERY_POLICY_LIMIT) {
            _throwInvalidUpdate(String.format(
                    "The size of polices list in QueryPolicyCollection id=[%s] is '%d', exceeds the restriction size '%d'",
                    luid, policyListSize, limitGuardValues.QUERY_POLICY_LIMIT), luid);
        }
    }

    private Map<UUID, QueryPolicy> toMap(List<QueryPolicy> policies) {
        return policies.stream().collect(Collectors.toMap(x -> x.luid, x -> x));
    }

    private boolean policyExists(UUID luid) {
        return policies.containsKey(luid);
    }

    private void _throwInvalidUpdate(String msg, UUID entityLuid) {
        throw new BrokenDomainInvariantException(msg, entityLuid);
    }

    private void validatePatchBatch(List<Patch> batch) {
        Patch.Visitor validationVisitor = new PatchBatchValidationVisitor();
        for (Patch patch: batch) {
            patch.accept(validationVisitor);
        }
    }
}
