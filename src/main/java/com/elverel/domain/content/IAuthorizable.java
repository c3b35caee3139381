package com.elverel.domain.content;

/**
 * An entity that permissions are kept for: its id, luid and type.
 */
public interface IAuthorizable {
    Integer getId();

    String getAuthorizableLuid();

    AuthorizableType getAuthorizableType();

    Integer getOwnerId();

    Integer getSiteId();
}
