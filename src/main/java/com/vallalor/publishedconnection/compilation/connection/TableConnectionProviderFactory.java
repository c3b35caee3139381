/*
 * Chooses how pConn tables resolve to connections: extract-enabled pConns get an
 * ExtractTableConnectionProvider, all others a LiveTableConnectionProvider, both built from the
 * dependencies this factory holds.
 */
package com.vallalor.publishedconnection.compilation.connection;

import com.vallalor.publishedconnection.clients.extract.ExtractConnectionRetriever;
import com.vallalor.publishedconnection.logicalops.ExpressionEncoder;
import com.vallalor.publishedconnection.model.PublishedConnection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class TableConnectionProviderFactory {
  private final ExtractConnectionRetriever extractConnectionRetriever;
  private final ExpressionEncoder expressionEncoder;
  private final PhysicalResourceNameProvider physicalResourceNameProvider;

  @Autowired
  public TableConnectionProviderFactory(
      ExtractConnectionRetriever extractConnectionRetriever,
      ExpressionEncoder expressionEncoder,
      PhysicalResourceNameProvider physicalResourceNameProvider) {
    this.extractConnectionRetriever = extractConnectionRetriever;
    this.expressionEncoder = expressionEncoder;
    this.physicalResourceNameProvider = physicalResourceNameProvider;
  }

  /**
   * A new provider is created on every call, so the extract connection memoized inside an
   * ExtractTableConnectionProvider is reused only through that one instance;
   * PConnTableModelingCompiler creates a provider per compile call.
   */
  public TableConnectionProvider createProviderFor(PublishedConnection pConn) {
    if (pConn.isExtractEnabled()) {
      return new ExtractTableConnectionProvider(pConn, extractConnectionRetriever, expressionEncoder);
    }

    return new LiveTableConnectionProvider(pConn, expressionEncoder, physicalResourceNameProvider);
  }
}
