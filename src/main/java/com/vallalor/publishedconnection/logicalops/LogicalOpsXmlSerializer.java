/*
 * Serializes a logical query to a string through a JaxbSerializer created fresh on each call, so
 * no serializer state is shared between calls.
 */
package com.vallalor.publishedconnection.logicalops;

import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.serialization.JaxbSerializer;

import org.springframework.stereotype.Component;

@Component
public class LogicalOpsXmlSerializer {
  public String serialize(LogicalQueryType query) {
    JaxbSerializer serializer = new JaxbSerializer();
    return serializer.serialize(query);
  }
}
