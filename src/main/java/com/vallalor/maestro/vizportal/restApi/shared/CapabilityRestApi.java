package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * The capabilities a permission names; the name is the REST value.
 */
public enum CapabilityRestApi {
    Read,
    Write,
    Delete,
    ChangePermissions,
    ChangeHierarchy,
    ExportXml,
    Connect,
    Execute
}
