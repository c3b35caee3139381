package com.vallalor.messagebus.assets;

import com.vallalor.messagebus.assets.models.TopicModel;

import java.util.Map;

/**
 * Reader for topic configuration files.
 */
public interface ITopicConfigFileReader {

    /**
     * Read a topic config file and return a map from the topic name to TopicModel
     * object
     *
     * @param topicFilePath path to the topic config file
     * @return map from topic name to a TopicModel object
     */
    Map<String, TopicModel> readTopicConfig(String topicFilePath);
}
