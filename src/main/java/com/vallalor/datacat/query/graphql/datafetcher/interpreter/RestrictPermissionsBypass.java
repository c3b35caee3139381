package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.ObfuscateProperties;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
public class RestrictPermissionsBypass {

    private final ObfuscateProperties obfuscateProperties;
    private final PermissionsHelper permissionsHelper;
    private final DataCatTypeRegistry dataCatTypeRegistry;

    public boolean shouldRestrictPermissions(final AuthorizedUser user, final String typeName) {
        DataCatTypeDefinition typeDefinition = dataCatTypeRegistry.getTypeDefinition(typeName);
        // Admins are never restricted, though the type definition is looked up before the admin
        // check.
        return !permissionsHelper.isUserAdmin(user)
                && typeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.RESTRICT_PERMISSION;
    }

    public List<Map<String, Object>> filter(DataFetchingEnvironment environment,
                                            Connection.ParentData parentData) {
        // The execution context must be a QueryServiceGraphQLContext, and parentData must be
        // non-null because its type and field label the error.
        QueryServiceGraphQLContext context = environment.getContext();
        context.addRestrictPermissionsGraphQLError(environment.getExecutionContext(), parentData.getParentType(), parentData.getParentField(), PermissionMode.FILTER);
        // A fresh mutable list, so the caller gets an empty result rather than null.
        return new ArrayList<>();
    }

    public List<Map<String, Object>> obfuscate(DataFetchingEnvironment environment,
                                               Connection.ParentData parentData,
                                               String type,
                                               List<Map<String, Object>> propertyMapList,
                                               AuthorizedUser authorizedUser) {
        QueryServiceGraphQLContext context = environment.getContext();
        context.addRestrictPermissionsGraphQLError(environment.getExecutionContext(), parentData.getParentType(), parentData.getParentField(), PermissionMode.OBFUSCATE);
        return obfuscateProperties.obfuscate(type, Collections.emptySet(), propertyMapList, authorizedUser);
    }
}
