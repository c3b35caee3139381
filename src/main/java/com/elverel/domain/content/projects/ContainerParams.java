/*
 * Holds an immutable pair of id and container type that names a container.
 */
package com.elverel.domain.content.projects;

import com.elverel.domain.containerservice.ContainerType;

/**
 * The id and type of a container.
 */
public class ContainerParams implements IContainerParams {
    private final int m_id;
    private final ContainerType m_containerType;

    /**
     * The constructor is private and fromProject is the only factory, so every instance names a
     * container of type PROJECT.
     */
    private ContainerParams(int id, ContainerType containerType) {
        m_id = id;
        m_containerType = containerType;
    }

    public static ContainerParams fromProject(int projectId) {
        return new ContainerParams(projectId, ContainerType.PROJECT);
    }

    @Override
    public int getId() {
        return m_id;
    }

    @Override
    public ContainerType getContainerType() {
        return m_containerType;
    }
}
