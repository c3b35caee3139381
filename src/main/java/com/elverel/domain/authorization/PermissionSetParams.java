/*
 * Value object naming one permission set: the resource's type and id, plus the set's class. It can
 * serve as a map key or set element because equality and hashing use the same three fields.
 */
package com.elverel.domain.authorization;

import java.util.Objects;

/**
 * Used to describe PermissionSetClasses for methods to call
 */
public class PermissionSetParams {
    public AuthorizableType authorizableType;
    public int authorizableId;
    public PermissionSetClass permissionSetClass;

    public PermissionSetParams() {
    }

    public PermissionSetParams(AuthorizableType authorizableType, int authorizableId, PermissionSetClass permissionSetClass
    ) {
        this.authorizableType = authorizableType;
        this.authorizableId = authorizableId;
        this.permissionSetClass = permissionSetClass;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof PermissionSetParams)) {
            return false;
        }

        PermissionSetParams psp = (PermissionSetParams) obj;

        return (
                Objects.equals(psp.authorizableId, authorizableId) &&
                        Objects.equals(psp.authorizableType, authorizableType) &&
                        Objects.equals(psp.permissionSetClass, permissionSetClass)
        );
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. The fields are public and mutable, so changing one
        // while the object sits in a hash collection breaks lookups.
        return Objects.hash(authorizableId, authorizableType, permissionSetClass);
    }
}
