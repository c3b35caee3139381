package com.elverel.domain.content.dao;

import com.elverel.domain.content.AuthorizableType;

import java.util.List;

/**
 * The DAO of an authorizable entity type.
 */
public interface IAuthorizableDao<T> {
    AuthorizableType getAuthorizableType();

    Class<T> getEntityClass();

    int getCountByProjects(List<Integer> projectIds);
}
