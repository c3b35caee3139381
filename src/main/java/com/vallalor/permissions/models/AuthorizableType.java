/*
 * Kinds of objects whose permissions and owners can be looked up.
 */
package com.vallalor.permissions.models;

public enum AuthorizableType {
  WORKBOOK,
  VIEW,
  DATASOURCE,
  FLOW,
  DATABASE,
  TABLE,
  VIRTUALCONNECTION,
  VIRTUALCONNECTIONTABLE,
  LENS,
}
