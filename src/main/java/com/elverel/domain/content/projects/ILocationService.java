package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.ContainerType;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Where content lives: which container holds it.
 */
public interface ILocationService {
    IContainer getContainerForContent(IAuthenticatedUser user, ContentParams contentParams);

    /**
     * Moves the content into the container.
     *
     * @param notifyOwners whether owners are told of the move
     * @param reason why it moved, for the history; may be null
     */
    IContainer addContentToContainer(IAuthenticatedUser user, IContainerParams containerParams, ContentParams contentParams,
                                     boolean notifyOwners, String reason);

    /**
     * Takes the content out of its container.
     */
    void deleteContentFromContainer(IAuthenticatedUser user, ContentParams contentParams);

    /**
     * @return the container type under which the authorization keeps the permissions of a container of this type
     */
    com.elverel.domain.authorization.ContainerType getAuthorizationContainerType(ContainerType containerType);
}
