/*
 * Live provider variant whose connection name is the pConn LUID, so every table of the pConn
 * shares one connection name regardless of its attributes.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.PublishedConnection;

import java.util.Collection;

/**
 * Use the pConn luid as connection name.
 */
public class LiveTableForExtractConnectionProvider extends LiveTableConnectionProvider {
  public LiveTableForExtractConnectionProvider(PublishedConnection pConn,
      PhysicalResourceNameProvider physicalResourceNameProvider) {
    // No encoder is passed because the base class uses it only in generateConnectionName, which is
    // overridden here.
    super(pConn, null, physicalResourceNameProvider);
  }

  @Override
  public String generateConnectionName(Collection<ConnectionAttribute> connectionAttributes) {
    return pConn.getLuid().toString();
  }
}
