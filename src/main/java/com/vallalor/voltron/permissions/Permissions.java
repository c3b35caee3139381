/*
 * Mutable holder for one resource's direct and derived permission set ids and its direct and
 * derived role ids, filled by the provider's response converters and read by PermissionsBroker.
 */
package com.vallalor.voltron.permissions;

import java.util.HashSet;
import java.util.Set;

public class Permissions
{
    /**
     * Every set starts empty so getters return a usable set until a setter replaces it; setters
     * store the given set as-is and getters hand out the live set.
     */
    private Set<Long> permissionSets = new HashSet<>();
    private Set<Long> derivedPermissionSets = new HashSet<>();
    private Set<Long> directRoles = new HashSet<>();
    private Set<Long> derivedRoles = new HashSet<>();

    public Permissions() {}

    public Set<Long> getPermissionSets() {
        return permissionSets;
    }

    public void setPermissionSets(Set<Long> permissionSets) {
        this.permissionSets = permissionSets;
    }

    public Set<Long> getDerivedPermissionSets() {
        return derivedPermissionSets;
    }

    public void setDerivedPermissionSets(Set<Long> derivedPermissionSets) {
        this.derivedPermissionSets = derivedPermissionSets;
    }

    public Set<Long> getDirectRoles() {
        return directRoles;
    }

    public void setDirectRoles(Set<Long> directRoles) {
        this.directRoles = directRoles;
    }

    public Set<Long> getDerivedRoles() {
        return derivedRoles;
    }

    public void setDerivedRoles(Set<Long> derivedRoles) {
        this.derivedRoles = derivedRoles;
    }
}
