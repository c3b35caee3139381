package com.elverel.domain.content.datasources;

import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Service;

/**
 * The published data sources of the server repository: their permission sets.
 */
@Service
public class DatasourceService implements IDatasourceService {
    private final IAuthorizationService m_authorizationService;

    public DatasourceService(IAuthorizationService authorizationService) {
        m_authorizationService = authorizationService;
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForDatasource(IAuthenticatedUser user, int datasourceId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.DATASOURCE, datasourceId, PermissionSetUseCase.VIEW);
    }
}
