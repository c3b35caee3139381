/*
 * Source of fresh request ids for RequestIdHandler, one per call.
 */
package com.vallalor.dataprofiling.restservice.handlers;

public interface RequestIdGenerator {
  String generate();
}
