/*
 * Adds an LDAP entry's UUID, distinguished name and username to the common fields. Lombok's
 * equality and toString include the base fields, and accept picks the visitor's LDAP overload.
 */
package com.vallalor.authn.dto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class LdapUserIdentityDto extends UserIdentityDto {
    private UUID entryUuid;

    private String distinguishedName;

    private String username;

    @Override
    public <T> T accept(final IUserIdentityDtoVisitor<T> v) {
        return v.visit(this);
    }
}
