/*
 * Converts values of one fixed class to and from JSON with a Jackson mapper that also understands
 * Guava collections, Optional types and java.time values. Any failure in either direction is
 * logged and rethrown as an unchecked RuntimeException.
 */
package com.vallalor.dataprofiling.engine.persist.dao;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectMapperWrapper<T> {

  private static final Logger LOGGER = LoggerFactory.getLogger(ObjectMapperWrapper.class);

  private final Class<T> valueType;

  private final ObjectMapper objectMapper;

  public ObjectMapperWrapper(Class<T> valueType) {
    this.valueType = valueType;
    this.objectMapper = new ObjectMapper()
        .registerModule(new GuavaModule())
        // Data types Optional, OptionalLong, OptionalDouble
        .registerModule(new Jdk8Module())
        // Date/time (java.time.*) data types
        .registerModule(new JavaTimeModule());
  }

  public T readValue(final String content) {
    try {
      // On failure the thrown message embeds the whole input text, so a large payload yields a
      // large message.
      return objectMapper.readValue(content, valueType);
    } catch (Exception e) {
      LOGGER.error("Fail to deserialize object. Target Class: {}; Exception: {}", valueType, e);
      throw new RuntimeException(String.format("Fail to deserialize '%s'", content), e);
    }
  }

  public String writeValueAsString(final T object) {
    try {
      // writerFor serializes against the declared valueType rather than the runtime class of the
      // object.
      return objectMapper.writerFor(valueType).writeValueAsString(object);
    } catch (Exception e) {
      LOGGER.error("Fail to serialize object. Target Class: {}; Value: {}", valueType, object);
      throw new RuntimeException("Fail to serialize object", e);
    }
  }
}
