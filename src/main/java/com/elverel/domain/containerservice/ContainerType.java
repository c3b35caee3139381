package com.elverel.domain.containerservice;

/**
 * The kinds of container that content lives in.
 */
public enum ContainerType {
    PROJECT,
    PERSONAL_SPACE
}
