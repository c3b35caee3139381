/*
 * Stores a list of strings as JSON array text in one database column and parses it back, using one
 * Jackson ObjectMapper held by each converter instance. Because autoApply is true, JPA applies it
 * to mapped entity attributes of type List<String> without a per-field annotation. Both directions
 * log Jackson failures and return null instead of throwing.
 */
package com.vallalor.tdsservice.repository.converter;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import lombok.extern.slf4j.Slf4j;

/**
 * Convert a java.util.List<String> to a JSON string that looks something like this:
 *   ["[pg_catalog]", "[currentdatabase]"]
 */
@Converter(autoApply = true)
@Slf4j
public class QualifiedNameConverter
        implements AttributeConverter<List<String>, String>
{
    private ObjectMapper mapper = new ObjectMapper();

    @Override
    public String convertToDatabaseColumn(List<String> qualifiedNameComponents) {
        try {
            // A null list is written by Jackson as the text null, which reads back as a null list.
            return mapper.writeValueAsString(qualifiedNameComponents);
        }
        catch (JsonProcessingException e) {
            log.error("Could not convert list to JSON string: {}.", qualifiedNameComponents, e);
            return null;
        }
    }

    @Override
    public List<String> convertToEntityAttribute(String qualifiedNameComponentsJson) {
        // A SQL NULL column maps to a null list without parsing.
        if (qualifiedNameComponentsJson == null) {
            return null;
        }

        try {
            // The collection type carries the String element type that List.class alone loses to
            // erasure.
            final JavaType javaType = mapper.getTypeFactory().constructCollectionType(List.class, String.class);
            return mapper.readValue(qualifiedNameComponentsJson, javaType);
        }
        catch (IOException e) {
            log.error("Could not parse string to JSON: '{}'.", qualifiedNameComponentsJson, e);
            return null;
        }
    }
}
