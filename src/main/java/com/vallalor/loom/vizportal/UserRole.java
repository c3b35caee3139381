package com.vallalor.loom.vizportal;

/**
 * Site roles of a server user that VizportalAdaptor checks by name (compared with the upper-cased
 * role the server reports).
 */
public enum UserRole {
    UNLICENSED,
    VIEWER,
    BASICUSER
}
