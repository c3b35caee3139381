package com.vallalor.publishedconnection.model;

/**
 * Encapsulates the different types of capabilities
 * we provide for operations at the object level
 */
public enum PublishedConnectionCapability {
    /**
     * Kinds of object-level operations, declared in this order.
     */
    EDIT,
    CONNECT,
    READ,
}
