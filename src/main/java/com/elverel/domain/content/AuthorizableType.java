package com.elverel.domain.content;

/**
 * The type of an authorizable content item, as its entity reports it.
 */
public enum AuthorizableType {
    Lens
}
