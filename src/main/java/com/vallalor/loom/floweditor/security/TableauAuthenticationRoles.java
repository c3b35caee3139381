package com.vallalor.loom.floweditor.security;

/**
 * Role names without the "ROLE_" prefix; see TableauAuthenticationUtils.
 */
public class TableauAuthenticationRoles {
/*
* Roles for editor user site role.
* */
  public static final String FLOW_EDITOR = "FLOW_EDITOR";
}
