/*
 * Holds the message-bus topic name used for permission-changed events.
 */
package com.elverel.domain.content.common.permission.helper;

public class Topic {
  public static final String PERMISSION_CHANGED = "permission-events";
}
