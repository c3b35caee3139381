package com.elverel.endeavour.client;

/** The names of the string attributes a traced request's span carries about who sent it. */
public final class StandardStringAttributes {
  private StandardStringAttributes() {}

  public static final String SITE_LUID = "site.luid";
  public static final String USER_LUID = "user.luid";
  public static final String SESSION_ID = "session.id";
}
