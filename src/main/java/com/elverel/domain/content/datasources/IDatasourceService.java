package com.elverel.domain.content.datasources;

import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Map;
import java.util.Set;

/**
 * The published data sources of the server repository.
 */
public interface IDatasourceService {
    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForDatasource(IAuthenticatedUser user, int datasourceId);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the user's site has no data source of that luid
     */
    IDatasource getDatasourceByLuid(IAuthenticatedUser user, String datasourceLuid);
}
