package com.elverel.domain.content.dataconnections;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * The data connections of the server repository.
 */
public interface IDataConnectionService {
    /**
     * @return the data connections of the content of that type and id
     */
    List<IDataConnection> findByOwnerId(IAuthenticatedUser user, int ownerId, ContentType ownerType);
}
