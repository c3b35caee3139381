package com.elverel.domain.content.permissions;

/**
 * Optional parameters of a permission data lookup.
 */
public class PermissionDataParams {
}
