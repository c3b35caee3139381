/*
 * Loads topic definitions from the .yml files sitting directly in one directory into a map keyed
 * by topic name. readTopicConfig checks the path, lists the files and passes them to
 * readTopicConfigFiles, which parses each file with a strict YAML mapper, validates it and stores
 * it. A file that fails is metered and skipped, so one bad file does not stop the rest. A null or
 * blank path throws, while a failure during listing returns an empty map.
 */
package com.vallalor.messagebus.assets;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.vallalor.messagebus.assets.instrumentation.Metrics;
import com.vallalor.messagebus.assets.models.TopicModel;
import com.vallalor.messagebus.assets.utils.ValidationHelper;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TopicConfigFileReader implements ITopicConfigFileReader {
  private static final Logger LOGGER = LoggerFactory.getLogger(TopicConfigFileReader.class);
  private static final String YML_EXT = "yml";
  /**
   * FileUtils.listFiles takes extensions without the dot, so only names ending in ".yml" match and
   * ".yaml" files are ignored.
   */
  private static final String[] TOPIC_CONFIG_FILE_EXT = {YML_EXT};

  @Override
  @Instrumented("messagebus.assets.topicConfigFileReader.readTopicConfig")
  public Map<String, TopicModel> readTopicConfig(String topicConfigDirPath) {
    // This runs outside the try, so a bad path reaches the caller as an exception instead of an
    // empty map.
    validateTopicConfigDirPath(topicConfigDirPath);

    LOGGER.debug("Read topic config from path: " + topicConfigDirPath);
    Map<String, TopicModel> topicMap = new HashMap<>();
    try {
      File topicConfigDir = new File(topicConfigDirPath);
      // The false flag keeps the search to the top level; subdirectories are not scanned.
      Collection<File> files = FileUtils.listFiles(topicConfigDir, TOPIC_CONFIG_FILE_EXT, false);
      Objects.requireNonNull(files, "Parameter 'files' is null");
      LOGGER.info("Topic Config Files Count: " + files.size());
      Instrumentation.sample("messagebus.assets.numTopicFiles", files.size());
      // If anything above throws, this assignment never happens and the empty map from the start
      // is returned.
      topicMap = readTopicConfigFiles(files);
      Instrumentation.meter(Metrics.join("messagebus.assets.readTopicConfigDir", "success"));
    } catch (Exception e) {
      Instrumentation.meter(Metrics.join("messagebus.assets.readTopicConfigDir", "fail"));
      LOGGER.error("Error reading topic config files", e);
    }
    return topicMap;
  }

  @Instrumented("messagebus.assets.topicConfigFileReader.validateTopicConfigDirPath")
  private static void validateTopicConfigDirPath(String topicConfigDirPath) {
    Objects.requireNonNull(topicConfigDirPath, "Parameter 'topicConfigDirPath' is null");
    // A whitespace-only path such as "   " passes the null check but is rejected here.
    if (StringUtils.isBlank(topicConfigDirPath)) {
      throw new InvalidParameterException("Parameter 'topicConfigDirPath' is blank");
    }
  }

  @Instrumented("messagebus.assets.topicConfigFileReader.readTopicConfigFiles")
  private static Map<String, TopicModel> readTopicConfigFiles(Collection<File> files) {
    Map<String, TopicModel> topicMap = new HashMap<>();
    ValidationHelper validationHelper = new ValidationHelper();
    for (File file : files) {
      try {
        Objects.requireNonNull(file, "Parameter 'file' is null");
        LOGGER.debug("Read Topic config from file: " + file.getName());
        TopicModel topic = readTopicFromYaml(file);

        // validate the topic
        validationHelper.validateTopic(topic);
        // Topics are keyed by the name inside the YAML, not the file name, so a later file with a
        // duplicate name silently replaces an earlier one.
        topicMap.put(topic.getName(), topic);
        Instrumentation.meter(Metrics.join("messagebus.assets.readTopicConfigFile", "success"));
      } catch (Exception e) {
        // The failing file's name is added to the metric name, which gives each bad file its own
        // counter.
        Instrumentation.meter(Metrics.join("messagebus.assets.readTopicConfigFile", "fail", file.getName()));
        LOGGER.warn("Error reading topic config. Skipping file: " + file.getName(), e);
      }
    }
    return topicMap;
  }

  @Instrumented("messagebus.assets.topicConfigFileReader.readTopicFromYaml")
  private static TopicModel readTopicFromYaml(File topicConfigYamlFile) throws IOException {
    // A new mapper is built for every file, so these strict settings apply to each read on its
    // own.
    ObjectMapper mapper = new ObjectMapper(new YAMLFactory());

    // don't convert scalar values between types automatically
    mapper.disable(MapperFeature.ALLOW_COERCION_OF_SCALARS);

    // treat nulls from string/boolean as errors
    mapper
        .configOverride(String.class)
        .setSetterInfo(JsonSetter.Value.forValueNulls(Nulls.FAIL));
    mapper
        .configOverride(Boolean.class)
        .setSetterInfo(JsonSetter.Value.forValueNulls(Nulls.FAIL));

    // Null strings or booleans, or scalars of the wrong type, make this throw, and the caller then
    // skips the file.
    TopicModel topic = mapper.readValue(topicConfigYamlFile, TopicModel.class);
    LOGGER.debug("Topic Name: " + topic.getName());
    return topic;
  }
}
