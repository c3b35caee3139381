/*
 * Reads from a Story what the query builders need: its setup fields as typed configurations, the
 * dataset and dataset version ids, and the outcome name. getStorySetupFields serializes each raw
 * setup entry to JSON and reads it back through JsonUtils, so every entry is rebuilt as an
 * AbstractFieldConfiguration.
 */
package com.vallalor.einsteinprovider.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.einsteinprovider.entities.AbstractFieldConfiguration;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.exceptions.JsonSerializationException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class StorySelector {

    public static List<AbstractFieldConfiguration> getStorySetupFields(Story story) {
        // Unchecked cast: setup is expected to hold a "fields" list, and if that key is absent the
        // loop below throws.
        List<Object> setupFields = (List<Object>) story.getSetup().get("fields");
        List<AbstractFieldConfiguration> result = new ArrayList<>();
        try {
            for (Object field : setupFields) {
                String fieldJson = JsonUtils.getObjectMapper().writeValueAsString(field);
                result.add(JsonUtils.getObjectFromJson(fieldJson, AbstractFieldConfiguration.class));
            }
            return result;
        } catch (JsonProcessingException ex) {
            throw new JsonSerializationException(ex);
        }
    }

    public static List<String> getFieldsColumnName(List<AbstractFieldConfiguration> fields) {
        // Ignored and protected fields are excluded, and the remaining names keep their input
        // order.
        return fields.stream()
                .filter(field -> !field.getIgnored() && !field.getProtected())
                .map(AbstractFieldConfiguration::getName)
                .collect(Collectors.toList());
    }

    public static String getStoryDatasetId(Story story) {
        return story.getInput().getDataset().getId();
    }

    public static String getStoryDatasetVersionId(Story story) {
        return story.getInput().getDatasetVersion().getId();
    }

    public static String getStoryOutcomeName(Story story) {
        return story.getOutcome().getName();
    }
}
