/*
 * Produces a random version-4 UUID string, 36 characters long, per call.
 */
package com.vallalor.dataprofiling.restservice.handlers;

import java.util.UUID;

public class RequestIdGeneratorImpl implements RequestIdGenerator {

  @Override
  public String generate() {
    return UUID.randomUUID().toString();
  }
}
