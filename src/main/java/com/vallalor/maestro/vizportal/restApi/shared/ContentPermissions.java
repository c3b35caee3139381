package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * Who sets the permissions of a project's or database's content; the name is the REST attribute value.
 */
public enum ContentPermissions {
    LockedToProject,
    ManagedByOwner
}
