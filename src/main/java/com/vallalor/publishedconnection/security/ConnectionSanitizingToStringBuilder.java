package com.vallalor.publishedconnection.security;

import com.google.common.collect.ImmutableSet;
import com.vallalor.extract.extractableresource.v2.ExtractableResourceServiceProtobuf;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/** Builds sanitized representations of specific objects and collections. */
@Component
public class ConnectionSanitizingToStringBuilder {

  private static final String REDACTION = "******";
  private static Set<String> whitelist;

  static {
    ImmutableSet.Builder<String> whitelistBuilder = ImmutableSet.builder();
    whitelistBuilder.add("server", "port", "dbname");
    whitelist = whitelistBuilder.build();
  }

  /**
   * Creates a secure String representation of the connection attributes passed in
   * by redacting variables that are not expected to be informative about the
   * data being provided by the connection
   *
   * @return String of the connectionAttributes with sensitive values redacted
   */
  public String toString(Map<String, String> unsanitized) {
    // Collectors.toMap yields a HashMap, so the output order need not follow the input order; a
    // whitelisted key with a null value makes toMap throw.
    return unsanitized
        .entrySet()
        .stream()
        .map(this::sanitizeEntry)
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
        .toString();
  }

  /**
   * Creates a secure String representation of the connection attributes passed in
   * by redacting variables that are not expected to be informative about the
   * data being provided by the connection
   *
   * @return String of the connectionAttributes with sensitive values redacted
   */
  public String toString(List<ExtractableResourceServiceProtobuf.ConnectionAttribute> attributes) {
    // Duplicate attribute names make Collectors.toMap throw IllegalStateException instead of
    // keeping one value.
    return attributes
        .stream()
        .map(this::sanitizeConnectionAttribute)
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue))
        .toString();
  }

  private Map.Entry<String, String> sanitizeEntry(Map.Entry<String, String> entry) {
    return new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), sanitizeAttributeValue(entry.getKey(), entry.getValue()));
  }

  private Map.Entry<String, String> sanitizeConnectionAttribute(ExtractableResourceServiceProtobuf.ConnectionAttribute attribute) {
      // Here redaction depends on the value case rather than the whitelist: only secured values
      // are hidden, and unsecured values pass through whatever their name.
      return new AbstractMap.SimpleImmutableEntry<>(attribute.getAttributeName(),
              (ExtractableResourceServiceProtobuf.ConnectionAttribute.AttributeValueCase.SECURED_VALUE.equals(attribute.getAttributeValueCase())) ?
                      REDACTION : attribute.getUnsecuredValue());
  }

  private String sanitizeAttributeValue(String key, String unsanitized) {
    // Matching is exact and case-sensitive, so "Server" or "PORT" are redacted.
    if (whitelist.contains(key)) {
      return unsanitized;
    } else {
      return REDACTION;
    }
  }
}
