package com.elverel.domain.content.datasources.metadata;

import com.elverel.domain.content.datasources.IDatasource;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * A change of a data source, as its observers are told of it.
 */
public interface IDatasourceChangeMetadata {
    DatasourceLifeCycleEventType getChangeEventType();

    IDatasource getDatasource();

    String getSiteLuid();

    /**
     * @return whether the change gave the data source another owner
     */
    boolean hasDatasourceOwnerChanged();

    /**
     * @return the user who made the change
     */
    IAuthenticatedUser getAuthenticatedUser();
}
