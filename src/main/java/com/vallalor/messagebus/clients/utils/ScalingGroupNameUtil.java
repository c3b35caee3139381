package com.vallalor.messagebus.clients.utils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScalingGroupNameUtil {
  private static final String TOPIC_NAME_SEPERATOR = "-";
  private static final Logger LOGGER = LoggerFactory.getLogger(ScalingGroupNameUtil.class);

  /**
   * This method, given topic name will construct a Scaling group name. Having conventions around Topic name, Service names and camelCase names becomes important for this method to construct a valid scaling group name.
   *
   * Code Complexity= O(n)
   * String Split + Upper cased String = (2* Topic Name Length)
   * String Join + Component Name Length = (Topic Name Length)
   * Total ~ 3 * Topic Name Length  i.e. O(n)
   */
  public static String getScalingGroupNameForTopic(String topicName, String appendString)
          throws InvalidParameterException {
    // Whitespace-only names are rejected as well as null and empty ones.
    if (StringUtils.isBlank(topicName)) {
      throw new InvalidParameterException("Topic name is either null or empty");
    }

    //
    // Remove Env name prefix from topic name
    //
    int startIndex = topicName.indexOf(TOPIC_NAME_SEPERATOR);
    if (startIndex == -1) {
      LOGGER.error("Topic Name: " + topicName + "is invalid" + topicName);
      throw new InvalidParameterException(String.format("Invalid Topic name - %s. Could not derive scaling group name", topicName));
    }
    // The kept leading separator is harmless because StringUtils.split drops empty tokens.
    // Example: "prod-content-migration" with appendString "Mb" becomes "MbContentMigration".
    topicName = topicName.substring(startIndex, topicName.length());
    // Consecutive separators collapse, so "prod-" yields no tokens and the result is appendString
    // alone.
    String[] topicNameArray = StringUtils.split(topicName, TOPIC_NAME_SEPERATOR);
    List<String> camelCasedStringArray = new ArrayList<>();
    // Code Complexity O(n)
    // Upper case each string in the array.
    for (String splitString : topicNameArray) {
      // charAt(0) cannot fail here because split never returns empty tokens.
      splitString = Character.toUpperCase(splitString.charAt(0)) + splitString.substring(1);
      camelCasedStringArray.add(splitString);
    }
    // Code Complexity O(Topic Name Length) because the join will read through all topic names
    String camelCasedName = StringUtils.join(camelCasedStringArray, "");
    StringBuilder builder = new StringBuilder();
    builder.append(appendString).append(camelCasedName);
    return builder.toString();
  }
}
