/*
 * Read accessors shared by the message and its Builder, giving each field as a String or UTF-8
 * bytes.
 */
package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface GetVersionResponseOrBuilder extends MessageOrBuilder {
  String getServiceName();
  
  ByteString getServiceNameBytes();
  
  String getVersion();
  
  ByteString getVersionBytes();
}
