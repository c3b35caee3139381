/*
 * Handles each identity DTO kind through one overload per class, chosen by that class's accept.
 */
package com.vallalor.authn.dto;

public interface IUserIdentityDtoVisitor<T> {
    T visit(UserIdentityDto userIdentityDto);

    T visit(ActiveDirectoryUserIdentityDto adUserIdentityDto);

    T visit(LdapUserIdentityDto ldapUserIdentityDto);

    T visit(LocalUserIdentityDto localUserIdentityDto);
}
