/*
 * Visitor over identity entities, with one visit overload per entity type returning T, chosen
 * through the entities' accept methods.
 */
package com.vallalor.authn.entity;

public interface IUserIdentityEntityVisitor<T> {
    T visit(UserIdentityEntity userIdentityEntity);

    T visit(ActiveDirectoryUserIdentityEntity adUserIdentityEntity);

    T visit(LdapUserIdentityEntity ldapUserIdentityEntity);

    T visit(LocalUserIdentityEntity localUserIdentityEntity);
}
