package com.vallalor.core.entity;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

/**
 * Base of the JPA entities of the core layer.
 */
@MappedSuperclass
public abstract class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
