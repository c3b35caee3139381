/*
 * Compiles one table of a published connection into a query plus the connections it needs,
 * applying a query policy when one exists. compile reads the resolution modes. BYPASS_POLICY goes
 * straight to compileTable; otherwise the connection's policy id, if present, is sent with the
 * table id to the policy service. A returned template is expanded by compiling every table it
 * references and splicing their queries in. compileTable chooses full-query or modelled
 * compilation, then may rename columns between names and ids using fetched column metadata.
 */
package com.vallalor.publishedconnection.compilation;

import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryConnection;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Hidden;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.publishedconnection.clients.querypolicy.QueryPolicyService;
import com.vallalor.publishedconnection.compilation.connection.TableConnection;
import com.vallalor.publishedconnection.compilation.errors.ErrorValidationCode;
import com.vallalor.publishedconnection.compilation.errors.PolicyResolutionException;
import com.vallalor.publishedconnection.metadata.PublishedConnectionMetadataFetcher;
import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class PConnTableCompiler {
  private final Logger logger = LoggerFactory.getLogger(PConnTableCompiler.class);

  private final QueryPolicyService policyService;
  private final PConnTableModelingCompiler tableModelingCompiler;
  private final PublishedConnectionMetadataFetcher metadataFetcher;

  @Autowired
  public PConnTableCompiler(QueryPolicyService policyService,
                            PConnTableModelingCompiler tableModelingCompiler,
                            PublishedConnectionMetadataFetcher metadataFetcher) {
    this.policyService = policyService;
    this.tableModelingCompiler = tableModelingCompiler;
    this.metadataFetcher = metadataFetcher;
  }


  /**
   * Passes no table connection; a policy, if applied, uses its own null connection anyway.
   */
  public QueryWithConnections compile(PublishedConnection pConn, UUID targetTable, ResolutionModes modes, boolean withStableId) {
    return compile(pConn, null, targetTable, modes, withStableId);
  }

  /**
   * Same as above with stable ids off, so column names are left as compiled unless extract mode
   * asks for conversion.
   */
  public QueryWithConnections compile(PublishedConnection pConn, UUID targetTable, ResolutionModes modes) {
    return compile(pConn, null, targetTable, modes, false);
  }

  public QueryWithConnections compile(PublishedConnection pConn, TableConnection tableConnection, UUID targetTable, ResolutionModes modes, boolean withStableId) {
    // The mode flags are read once and passed down to every table compiled, including each table
    // referenced by a policy.
    boolean bypassModelling = modes.contains(ResolutionMode.BYPASS_MODELLING);
    boolean isQueryingExtractGeneratedWithColumnStableId = modes.contains(ResolutionMode.EXTRACT_WITH_COLUMN_ID);
    if (modes.contains(ResolutionMode.BYPASS_POLICY)) {
      return compileTable(pConn, tableConnection, targetTable, withStableId, bypassModelling, isQueryingExtractGeneratedWithColumnStableId);
    }

    // A connection without a policy id skips the policy service entirely.
    Optional<UUID> maybePolicyLuid = getPolicyLuid(pConn);
    Optional<Query<Template>> potentialPolicy = maybePolicyLuid
        .flatMap(luid -> resolvePolicy(luid, targetTable));


    // The plain table path runs when there is no policy id or the service reports not-found; the
    // given tableConnection is used only on this path.
    return potentialPolicy.map(policy -> compileWithPolicy(pConn, targetTable, policy, withStableId, bypassModelling, isQueryingExtractGeneratedWithColumnStableId))
        .orElseGet(() -> compileTable(pConn, tableConnection, targetTable, withStableId, bypassModelling, isQueryingExtractGeneratedWithColumnStableId)
    );
  }

  /**
   * The policy's leaf templates are read as table UUIDs; a template id that is not a UUID makes
   * UUID.fromString throw IllegalArgumentException.
   */
  private QueryWithConnections compileWithPolicy(PublishedConnection pConn, UUID targetTable, Query<Template> policy, boolean withStableId, boolean bypassModelling, boolean isQueryingExtractGeneratedWithColumnStableId) {
    // we resolve all tables used in the policy and check that it contains the target table
    Set<UUID> tables = policy.leafNodesStream()
        .map(p -> UUID.fromString(p.getTemplateId()))
        .collect(Collectors.toSet());

    // The target must appear among the policy leaves, or the policy cannot describe it, and
    // compilation stops.
    if (!tables.contains(targetTable)) {
      throw new PolicyResolutionException(String.format(
              "Policy for pConn %s with revision %s doesn't contain target table %s",
              pConn.getLuid(), pConn.getRevisionLuid(), targetTable));
    }

    // now we grab all the fully resolved query and grab all the tables used inside it to get the resulting relation
    Map<String, QueryWithConnections>
        queriesInPolicy = tables.stream()
        .collect(Collectors.toMap(UUID::toString, id ->
            compileTable(pConn, null, id, false, bypassModelling, isQueryingExtractGeneratedWithColumnStableId)));

    // Replaces each leaf template with the compiled query of the table whose id it names, keeping
    // the policy's structure around them.
    Query<Source> resolvedTable = policy
        .flatMap(t -> queriesInPolicy.get(t.getTemplateId()).getUnderlyingQuery());

    // Merges every table's connections into one set, so a connection shared by several tables
    // appears once.
    Set<QueryConnection> connections = queriesInPolicy
            .values().stream()
            .flatMap(c -> c.getConnections().stream())
            .collect(Collectors.toSet());

    QueryWithConnections fullQuery = new QueryWithConnections(resolvedTable, connections);

    // Stable ids are applied once, to the combined result, using the target table's column
    // metadata; leaf tables were compiled without them.
    return withStableId ? applyColumnNamesAndColumnIdsConversion(fullQuery, pConn, targetTable, true) : fullQuery;
  }


  public QueryWithConnections compileTable(PublishedConnection pConn, TableConnection tableConnection, UUID targetTable, boolean withStableId, boolean bypassModelling, boolean isQueryingExtractGeneratedWithColumnStableId) {
    QueryWithConnections ret;
    // Bypassing modelling compiles the stored table directly; requireTableWithLuid is expected to
    // fail for an unknown table id.
    if (bypassModelling) {
      ret = tableModelingCompiler.compileFullQuery(pConn, pConn.requireTableWithLuid(targetTable));
    } else {
      ret = tableModelingCompiler.compile(pConn, tableConnection, targetTable, true);
    }

    // With both flags, the extract already has id columns, so nothing changes; stable ids alone
    // rename names to ids; extract mode alone renames ids back to names; with neither, the query
    // is returned unchanged.
    if (withStableId && isQueryingExtractGeneratedWithColumnStableId) {
      return ret;
    } else if (withStableId) {
      return applyColumnNamesAndColumnIdsConversion(ret, pConn, targetTable, true);
    } else if (isQueryingExtractGeneratedWithColumnStableId) {
      return applyColumnNamesAndColumnIdsConversion(ret, pConn, targetTable, false);
    } else {
      return ret;
    }
  }

  public static Attribute[] convertAttributes(Connection connection) {
    // Keeps each attribute's order and secure flag, so secure values stay marked as secure in the
    // result.
    return connection.getConnectionAttributes().stream().map(attribute -> {
      if (attribute.isSecure()) {
        return Attribute.secureAttribute(attribute.getAttributeName(), attribute.getAttributeValue());
      } else {
        return Attribute.unsecureAttribute(attribute.getAttributeName(), attribute.getAttributeValue());
      }
    }).toArray(Attribute[]::new);
  }

  private Optional<Query<Template>> resolvePolicy(UUID policyLuid, UUID tableId) {
    try {
      // Ids are sent as their string form.
      Query<Template> result = policyService.resolveTablePolicy(policyLuid.toString(), tableId.toString());

      logger.info("Successfully resolved table {} for policy {}, returning query fragment from Query Policy Service.", tableId, policyLuid);

      return Optional.of(result);
    } catch (RemoteResourceNotFoundException e) {
      logger.info("Query Policy Service did not find a policy for table {} for policy {}. Continuing to resolve query without a policy.", tableId, policyLuid);
      return Optional.empty();
    } catch (RemoteOperationArgumentInvalidException e) {
      // Both branches log and then throw the same exception; only the log message differs by
      // validation code.
      if (ErrorValidationCode.isInvalidPolicyError(e.getValidationCode())) {
        logger.warn("Cannot resolve query, errors found in query policy {} for table {}: {}.", policyLuid, tableId, e.getMessage());
      } else {
        logger.warn("Query Policy Service cannot resolve query for table {} for policy {}: {}.", tableId, policyLuid, e.getMessage());
      }
      throw new PolicyResolutionException(e.getMessage());
    } catch (Exception e) {
      // Any other failure also aborts compilation, with only the message carried into
      // PolicyResolutionException.
      logger.warn("Query Policy Service cannot resolve query for table {} for policy {}: {}.", tableId, policyLuid, e.getMessage());
      throw new PolicyResolutionException(e.getMessage());
    }
  }

  private static Optional<UUID> getPolicyLuid(PublishedConnection pConn) {
    return Optional.ofNullable(pConn.getPolicyLuid());
  }

  // takes a resolved table and renames its columns from names to ids, or from ids back to names
  private QueryWithConnections applyColumnNamesAndColumnIdsConversion(QueryWithConnections resolvedPConnTable, PublishedConnection pConn, UUID targetTable, boolean nameToId) {
    // Metadata is always fetched for the target table, even when the query came from a policy that
    // combines several tables.
    Collection<PublishedConnectionColumnMetadata> columnsMetadata = metadataFetcher.fetchColumnsMetadata(pConn.requireTableWithLuid(targetTable), pConn);

    // Columns whose name already equals their id need no rename and are skipped, so the projection
    // lists only columns that change.
    List<ProjectableColumn> renames = columnsMetadata.stream()
        .filter(f -> !f.getName().equals(f.getLuid()))
        .map(f -> generateRename(f, nameToId))
        .collect(Collectors.toList());

    // With nothing to rename, the query is returned without a projection step.
    if (renames.isEmpty()) {
      return resolvedPConnTable;
    } else {
      return resolvedPConnTable.project(renames);
    }
  }

  private static ProjectableColumn generateRename(PublishedConnectionColumnMetadata metadata, boolean nameToId) {
    if (nameToId) {
      // Only in the name-to-id direction is an excluded column hidden; for example, a column named
      // "Sales" with id "c1" becomes Alias("Sales", "c1"), or Hidden("Sales") if excluded. An
      // excluded column whose name equals its id was filtered out above and is not hidden.
      if (metadata.isExclude()) {
        return new Hidden(metadata.getName());
      } else {
        return new Alias(metadata.getName(), metadata.getLuid());
      }
    } else {
      // The reverse direction maps id to name for every listed column, whether or not it is
      // excluded.
      return new Alias(metadata.getLuid(), metadata.getName());
    }
  }


}
