package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.ContainerType;

/**
 * Names a container by its id and type.
 */
public interface IContainerParams {
    int getId();

    ContainerType getContainerType();
}
