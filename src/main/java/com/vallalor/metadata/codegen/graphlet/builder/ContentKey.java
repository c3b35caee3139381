/*
 * Immutable content type and id pair with value equality, converted on demand into a protobuf
 * ContentNodeKey.
 */
package com.vallalor.metadata.codegen.graphlet.builder;

import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;

import lombok.NonNull;
import lombok.Value;

@Value
public class ContentKey {
  @NonNull private final String contentType;
  @NonNull private final String contentId;

  public ContentNodeKey getContentNodeKey() {
    return ContentNodeKey.newBuilder().setType(contentType).setId(contentId).build();
  }
}
