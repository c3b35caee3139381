/*
 * Stores a list of formatted text runs as JSON array text in one column and parses it back, using
 * one ObjectMapper per converter instance and auto-applied to attributes of that list type. Writes
 * omit each property whose value equals the one in a no-arg FormattedTextRunJson, so stored JSON
 * holds only what differs. Reads never return null: a null column or unparseable text both yield a
 * one-element list holding a default run.
 */
package com.vallalor.tdsservice.repository.converter;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.tdsservice.repository.dto.FormattedTextRunJson;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import lombok.extern.slf4j.Slf4j;

/**
 * Convert a java.util.List<FormattedTextRunJson> to a JSON string that looks something like this
 *   [{"text":"User Description"}]
 */
@Converter(autoApply = true)
@Slf4j
public class UserDescriptionConverter
        implements AttributeConverter<List<FormattedTextRunJson>, String>
{
    private ObjectMapper mapper = new ObjectMapper();

    @Override
    public String convertToDatabaseColumn(List<FormattedTextRunJson> formattedTextRunJsons) {
        try {
            // This setting is applied to the shared mapper on every write, but it only affects
            // output. Example: a run with text "Hi" and every other field left at its default is
            // written as {"text":"Hi"}, dropping the false flags, zero margins and null fields.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
            return mapper.writeValueAsString(formattedTextRunJsons);
        }
        catch (JsonProcessingException e) {
            log.error("Could not convert list to JSON string: {}.", formattedTextRunJsons, e);
            return null;
        }
    }

    @Override
    public List<FormattedTextRunJson> convertToEntityAttribute(String userDescriptionFormattedTextRunsJson) {
        if (userDescriptionFormattedTextRunsJson == null) {
            // The fallback run comes from the no-arg constructor, so its text is null while its
            // flags and margins keep their defaults; Arrays.asList gives a fixed-size list.
            FormattedTextRunJson formattedTextRunJson = new FormattedTextRunJson();
            List<FormattedTextRunJson> formattedTextRunJsons = Arrays.asList(formattedTextRunJson);
            return formattedTextRunJsons;
        }

        try {
            final JavaType javaType = mapper.getTypeFactory().constructCollectionType(List.class, FormattedTextRunJson.class);
            return mapper.readValue(userDescriptionFormattedTextRunsJson, javaType);
        }
        catch (IOException e) {
            log.error("Could not parse string to JSON: '{}'.", userDescriptionFormattedTextRunsJson, e);
            // A parse failure returns the same one-run fallback as a null column, after logging
            // the text.
            FormattedTextRunJson formattedTextRunJson = new FormattedTextRunJson();
            List<FormattedTextRunJson> formattedTextRunJsons = Arrays.asList(formattedTextRunJson);
            return formattedTextRunJsons;
        }
    }
}
