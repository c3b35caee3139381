/*
 * Wraps a QueryPolicy only after it passes error checks for one table, then gives read access to
 * its row filter, table associations, columns and entitlement relations. The static from method
 * runs the ErrorChecker for the given table id and returns a Try that holds either the wrapped
 * policy or the error result. Most getters unwrap Optionals with get, so they throw
 * NoSuchElementException when the template, row filter, columns or association map is absent. The
 * id-to-column map is built on first request and cached in the instance.
 */
package com.vallalor.querypolicy.domainmodel.compiler;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;
import com.vallalor.querypolicy.domainmodel.RowFilter;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompilableQueryPolicy {
  private final QueryPolicy policyToCompile;
  /**
   * Null until getQueryPolicyColumnsMap first builds it; later calls return the same cached map
   * without rebuilding it.
   */
  private Map<UUID, QueryPolicyColumn> queryPolicyColumns;

  private CompilableQueryPolicy(QueryPolicy policyToCompile) {
    this.policyToCompile = policyToCompile;
    this.queryPolicyColumns = null;
  }

  public static Try from(
          QueryPolicy policyToCompile, String tableId, FilterExpressionCompiler expressionCompiler) {
    Preconditions.checkNotNull(policyToCompile);
    Preconditions.checkNotNull(tableId);
    ErrorChecker.ForSinglePolicy checker = ErrorChecker.createFor(policyToCompile);
    ErrorCheck.Result.ForSinglePolicy errorCheckResult =
            checker.checkForTable(tableId, expressionCompiler);
    // Only errors send the result down the failure branch, so a policy whose check finds only
    // warnings still becomes compilable.
    Try attempt =
            errorCheckResult.hasErrors()
            ? new Try(errorCheckResult)
            : new Try(new CompilableQueryPolicy(policyToCompile));
    return attempt;
  }

  public UUID getLuid() {
    return policyToCompile.luid;
  }

  /**
   * The template Optional and the inner row filter Optional are both unwrapped with get, so either
   * one missing throws NoSuchElementException.
   */
  public RowFilter getRowFilter() {
    return policyToCompile
            .template
            .map(item -> item.rowFilter)
            .map(Optional::get)
            .get();
  }

  /**
   * If the map is present but has no such key, map returns an empty Optional and the final get
   * throws instead of returning null.
   */
  public TableAssociation getTable(UUID tableLuid) {
    Preconditions.checkNotNull(tableLuid);
    TableAssociation result =
            policyToCompile
                    .getTableAssociationMap()
                    .map(map -> map.get(tableLuid))
                    .get();
    return result;
  }

  public Map<UUID, QueryPolicyColumn> getQueryPolicyColumnsMap() {
    if (queryPolicyColumns == null) {
      // Collectors.toMap throws IllegalStateException when two columns share a luid, so duplicate
      // column ids fail here on first use.
      Map<UUID, QueryPolicyColumn> result =
              policyToCompile
                      .template
                      .map(item -> item.columns)
                      .map(Optional::get)
                      .get()
                      .stream()
                      .collect(Collectors.toMap(item -> item.luid, item -> item));
      queryPolicyColumns = result;
    }
    return queryPolicyColumns;
  }

  public QueryPolicyColumn getQueryPolicyColumnByLuid(UUID luid) {
    Preconditions.checkNotNull(luid);
    // A plain map lookup, so an unknown luid gives null.
    return getQueryPolicyColumnsMap().get(luid);
  }

  /**
   * @throws java.lang.IllegalArgumentException
   *     if corresponding table association has more than 1 matching.
   */
  public TableAssociation getTableAssociation(String tableId) {
    Preconditions.checkNotNull(tableId);
    List<TableAssociation> tableAssociations = policyToCompile.getTableAssociations(tableId);
    // getOnlyElement throws NoSuchElementException when no association matches, and
    // IllegalArgumentException when more than one does.
    return Iterables.getOnlyElement(tableAssociations);
  }

  /**
   * @throws java.lang.IllegalStateException
   *     if the policy doesn't have an entitlement.
   */
  public Entitlement getEntitlement() {
    if (!policyToCompile.getEntitlement().isPresent()) {
      throw new IllegalStateException(
              String.format("The policy Id=[%s] doesn't have entitlements specified.", policyToCompile.luid));
    }

    return policyToCompile.getEntitlement().get();
  }

  /**
   * @throws java.lang.IllegalArgumentException
   *     when entitlements aren't available.
   */
  public List<Entitlement.Relation> getEntitlementRelationsFor(String dataTableIdentifier) {
    Preconditions.checkNotNull(dataTableIdentifier);

    // This check ensures that the entitlement is present, so the get on the next statement finds a
    // value.
    if (!hasEntitlementsDefinedFor(dataTableIdentifier)) {
      throw new IllegalArgumentException(
              String.format("Couldn't find entitlements for tableId=[%s], policy Id=[%s].",
                      dataTableIdentifier, policyToCompile.luid));
    }

    Entitlement entitlement = policyToCompile.getEntitlement().get();

    // Throws here if the table id matches zero or several associations, as it would already have
    // inside hasEntitlementsDefinedFor.
    TableAssociation dataTableAssociation = getTableAssociation(dataTableIdentifier);

    // Above hasEntitlementsDefinedFor call ensures relations exist for this table
    Optional<List<Entitlement.Relation>> relations =
            entitlement.maybeGetRelationsFor(dataTableAssociation.luid);

    return relations.get();
  }

  /**
   * Returns false only when the entitlement is missing; a table id that matches no association or
   * several throws from getTableAssociation instead.
   */
  public boolean hasEntitlementsDefinedFor(String dataTableIdentifier) {
    Preconditions.checkNotNull(dataTableIdentifier);
    Optional<Entitlement> entitlement = policyToCompile.getEntitlement();
    if (!entitlement.isPresent()) {
      return false;
    }

    TableAssociation dataTableAssociation = getTableAssociation(dataTableIdentifier);
    boolean hasRelations =
            entitlement.get().hasRelationsFor(dataTableAssociation.luid);
    return hasRelations;
  }

  /**
   * Either-style outcome: exactly one of compilablePolicy and compilationErrors is present, so
   * callers test one Optional to pick a branch.
   */
  public static class Try {
    public final Optional<CompilableQueryPolicy> compilablePolicy;
    public final Optional<ErrorCheck.Result.ForSinglePolicy> compilationErrors;

    private Try(
            Optional<CompilableQueryPolicy> compilablePolicy,
            Optional<ErrorCheck.Result.ForSinglePolicy> compilationErrors) {
      Preconditions.checkNotNull(compilablePolicy);
      Preconditions.checkNotNull(compilationErrors);
      // Equal presence means both or neither is set, and both cases are rejected.
      if (compilablePolicy.isPresent() == compilationErrors.isPresent()) {
        throw new IllegalArgumentException("Mutually exclusive values.");
      }

      this.compilablePolicy = compilablePolicy;
      this.compilationErrors = compilationErrors;
    }

    private Try(CompilableQueryPolicy compilablePolicy) {
      this(Optional.of(compilablePolicy), Optional.empty());
    }

    private Try(ErrorCheck.Result.ForSinglePolicy compilationErrors) {
      this(Optional.empty(), Optional.of(compilationErrors));
    }
  }
}
