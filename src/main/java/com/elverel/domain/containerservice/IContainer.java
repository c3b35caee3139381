package com.elverel.domain.containerservice;

import java.util.UUID;

/**
 * A container of content: a project or a personal space.
 */
public interface IContainer {
    int getId();

    UUID getLuid();

    String getName();

    ContainerType getContainerType();
}
