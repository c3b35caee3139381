/*
 * Adds Active Directory attributes to the common identity fields. Lombok's equality and toString
 * include the base fields, and its builder chains with the base builder. accept dispatches to the
 * visitor overload for this class.
 */
package com.vallalor.authn.dto;

import java.util.Optional;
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
public class ActiveDirectoryUserIdentityDto extends UserIdentityDto {
    private String securityId;

    private String samAccountName;

    private String fqdn;

    private Optional<String> upn;

    private UUID guid;

    @Override
    public <T> T accept(final IUserIdentityDtoVisitor<T> v) {
        return v.visit(this);
    }
}
