package com.elverel.domain.authorization;

/**
 * A named set of capabilities offered for one kind of content.
 */
public interface IRole {
    String getName();
}
