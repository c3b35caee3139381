package com.elverel.endeavour.client.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Helpers for what the tracing client records. */
public final class EndeavourUtils {
  private EndeavourUtils() {}

  /**
   * A stable stand-in for a personal value (user name, user id): the hex SHA-256 of its UTF-8
   * bytes, so the same user is recognised across spans without being named. Null stays null.
   */
  public static String anonymizeString(String value) {
    if (value == null) {
      return null;
    }
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
