/*
 * Decides whether a request needs permission filtering and builds the per-column checks that match
 * vertices against the caller's user id and permission set ids. continuePermissionsCheck gates the
 * work, and buildPermissionChecks then returns a list of PermissionCheck objects. Each check can
 * be rendered as a Gremlin has-step with a Sqlg array predicate or as a SQL clause with one bound
 * parameter. Which columns are checked depends on the split-owner-ids flag and on whether a
 * derived check is needed.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.db.permissions.SchemaPermissionUpdater;
import com.vallalor.datacat.commons.db.sql.SqlClauseBuilder;
import com.vallalor.datacat.commons.db.sql.SqlgHelper;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.permission.ContainerPermissionEdgeIndex;
import com.vallalor.datacat.commons.schema.permission.PermissionsSchemaHelper;
import com.vallalor.datacat.commons.scope.IScopeSettings;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.__;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;
import org.umlg.sqlg.predicate.ArrayContains;
import org.umlg.sqlg.predicate.ArrayOverlaps;

@Component
@AllArgsConstructor
public class PermissionsHelper {

    private final CommonConfiguration commonConfiguration;
    private final IScopeSettings scopeSettings;
    private final ContainerPermissionEdgeIndex containerPermissionEdgeIndex;

    /**
     * This is to determine if request flow should continue to QueryPermissionFetcher.
     * return true: invoke the QueryPermFetcher
     * return false: skip QueryPermFetcher
     */
    public boolean continuePermissionsCheck(final AuthorizedUser authorizedUser) {
        // With the global switch off, no user is checked, admin or not.
        if (!commonConfiguration.isPermissionCheckEnabled()) {
            return false;
        }

        // Unauthenticated users and admins skip the check
        if (isUserNull(authorizedUser) || isUserAdmin(authorizedUser)) {
            return false;
        }

        // If a user's permission sets are not initialized, the check is skipped
        if (authorizedUser.getPermissionSets() == null) {
            return false;
        }

        return true;
    }

    public boolean isUserAdmin(final AuthorizedUser authorizedUser) {
        // Operator precedence makes this serverAdmin || (siteScoped && siteAdmin). A site admin
        // counts only when scope settings report site scoping, while a server admin counts
        // whenever a user is present.
        return !isUserNull(authorizedUser)
                && (authorizedUser.getUser().getIsServerAdmin()
                || scopeSettings.isSiteScoped() && authorizedUser.getUser().getIsSiteAdmin());
    }

    public List<PermissionCheck> buildPermissionChecks(final AuthorizedUser authorizedUser,
                                                       final DataCatTypeDefinition typeDefinition) {
        final boolean needDerivedCheck;

        // In split mode the type is ignored and only the user's site setting and licence matter.
        // Without split mode, a type that cannot derive permissions forces the derived check.
        if (commonConfiguration.isSplitOwnerIdsEnabled()) {
            needDerivedCheck = isDerivedCheckEnabled(authorizedUser);
        } else {
            needDerivedCheck = doesTypeNeedDerivedCheck(authorizedUser, typeDefinition);
        }

        // We should send up only the CONTAINS/OVERLAPS checks depending on what the site is licensed for
        // overlap requires both the right hand and left hand values to be arrays
        // OVERLAPS: myTags (array of _allowedSetIds) overlaps with ['setId1', 'setId2', ...]
        // CONTAINS: myUsers (array of _allowedOwnerIds) contains ['user1', 'user2', ...]
        List<PermissionCheck> permissionChecks = new ArrayList<>(4);
        // Output order follows PERMISSION_COLUMNS, and names the switch does not list add nothing.
        // If each name appears once, split mode yields at most four checks (direct owner, derived
        // owner, derived sets, sets) and non-split mode at most three (owner, derived sets, sets).
        SchemaPermissionUpdater.PERMISSION_COLUMNS.forEach(pc -> {
            switch (pc) {
                case "_allowedDirectOwnerIds" :
                    if (commonConfiguration.isSplitOwnerIdsEnabled()) {
                        // The direct owner check is added whenever split mode is on, regardless of
                        // needDerivedCheck.
                        permissionChecks.add(new PermissionCheck(
                                "_allowedDirectOwnerIds",
                                PermissionCheck.Type.CONTAINS,
                                new Integer[] {authorizedUser.getUserId()}
                        ));
                    }
                    break;
                case "_allowedDerivedOwnerIds":
                    if (commonConfiguration.isSplitOwnerIdsEnabled() && needDerivedCheck) {
                        permissionChecks.add(new PermissionCheck(
                                "_allowedDerivedOwnerIds",
                                PermissionCheck.Type.CONTAINS,
                                new Integer[] {authorizedUser.getUserId()}
                        ));
                    }
                    break;
                case "_allowedOwnerIds":
                    // This is only included if splitOwnerIds flag is off
                    if (!commonConfiguration.isSplitOwnerIdsEnabled() && needDerivedCheck) {
                        permissionChecks.add(new PermissionCheck(
                                "_allowedOwnerIds",
                                PermissionCheck.Type.CONTAINS,
                                new Integer[] {authorizedUser.getUserId()}
                        ));
                    }
                    break;
                case "_allowedDerivedSetIds" :
                    if (needDerivedCheck) {
                        permissionChecks.add(new PermissionCheck(
                                "_allowedDerivedSetIds",
                                PermissionCheck.Type.OVERLAPS,
                                commonConfiguration.isSplitOwnerIdsEnabled() ? authorizedUser.getPermissionSetIds()
                                        : authorizedUser.getDownstreamPermissionSetIds()
                        ));
                    }
                    break;
                case "_allowedSetIds":
                    // Added unconditionally. For example, with split off, a type that can derive
                    // and a user whose site is not derived-enabled, needDerivedCheck is false and
                    // this is the only check produced.
                    permissionChecks.add(new PermissionCheck(
                            "_allowedSetIds",
                            PermissionCheck.Type.OVERLAPS,
                            authorizedUser.getPermissionSetIds()
                    ));
                    break;
                default :
                    break;
            }
        });

        return permissionChecks;
    }

    /*
    A derived check is needed when:
    - the type cannot derive permissions, or
    - derived permissions are enabled for the user's site and the user is licensed higher than viewer
     */
    @VisibleForTesting
    boolean doesTypeNeedDerivedCheck(final AuthorizedUser authorizedUser,
                                     final DataCatTypeDefinition typeDefinition) {
        final boolean canTypeDerivePermission = PermissionsSchemaHelper.canDerivePermissions(typeDefinition, containerPermissionEdgeIndex);
        // Example: a type that can derive, for a viewer-licensed user on a derived-enabled site,
        // gives false || (true && false) = false.
        final boolean needDerivedCheck = !canTypeDerivePermission
                || authorizedUser.isUserDerivedPermissionSiteEnabled() && authorizedUser.isUserLicensedHigherThanViewer();

        return needDerivedCheck;
    }

    boolean isDerivedCheckEnabled(final AuthorizedUser authorizedUser) {
        // The same user condition as the second half of doesTypeNeedDerivedCheck, but without the
        // type test; it is used in split-owner-ids mode.
        return authorizedUser.isUserDerivedPermissionSiteEnabled() && authorizedUser.isUserLicensedHigherThanViewer();
    }

    private boolean isUserNull(final AuthorizedUser authorizedUser) {
        // A wrapper without a User object is treated the same as no user at all.
        return authorizedUser == null || authorizedUser.getUser() == null;
    }

    @AllArgsConstructor
    public static class PermissionCheck {

        public enum Type { CONTAINS, OVERLAPS }

        private final String property; // vertex property whose value should be checked
        private final Type type; // how to check: CONTAINS/OVERLAPS
        private final Integer[] values; // values to check

        public GraphTraversal<Vertex, Vertex> asGraphTraversal() {
            // CONTAINS requires the property array to hold every value, and OVERLAPS requires at
            // least one shared element.
            P<Integer[]> predicate = (type == Type.CONTAINS)
                    ? (new ArrayContains(values)).getPredicate()
                    : (new ArrayOverlaps(values)).getPredicate();
            // Returned as an anonymous traversal so it can serve as a filter step inside another
            // traversal.
            return __.has(property, predicate);
        }

        public SqlClauseBuilder.SqlClauseWithParameters asSqlClauseWithParameters(final String vertexWithPermissionsLabel) {
            // These are PostgreSQL array operators: @> means the column holds all given values and
            // && means they share an element. SqlgHelper resolves the column name from the label
            // and property.
            final String clause = (type == Type.CONTAINS) ?
                    String.format("%s @> ?", SqlgHelper.getSqlgColumnNameForVertexProperty(vertexWithPermissionsLabel, property) ) :
                    String.format("%s && ?", SqlgHelper.getSqlgColumnNameForVertexProperty(vertexWithPermissionsLabel, property))
                    ;
            final List<Object> parameters = new ArrayList<>();
            // The whole Integer array is bound as a single parameter to the one placeholder, not
            // expanded into one placeholder per value.
            parameters.add(values);
            return new SqlClauseBuilder.SqlClauseWithParameters(
                    clause,
                    parameters
            );
        }
    }
}
