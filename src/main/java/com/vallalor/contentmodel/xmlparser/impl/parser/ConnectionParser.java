package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ConnectionXmlElement;
import com.elverel.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

/**
 * Parses the connection portion of the datasource file and populates the connections attribute in the model.
 */
public class ConnectionParser {
  /**
   * Each ConnectionParser keeps its own parser instances for all of its calls.
   */
  private JaxbOverStaxParser<ConnectionXmlElement> jaxbOverStaxParser =
          new JaxbOverStaxParser<>(ConnectionXmlElement.class);
  private ConnectionXmlElementParser connectionXmlElementParser = new ConnectionXmlElementParser();
  private RelationXmlElementParser relationXmlElementParser = new RelationXmlElementParser();

  /**
   * Parse the connection XML under <connection> tag to connection and relation objects stored in the model.
   *
   * @param connectionSteam The input stream of the TDS file.
   * @return a datasource model object
   */
  public DatasourceModel parse(InputStream connectionSteam) {
    // Leaves the caption and both datasource names null for the connection and relation parsers.
    return parse(connectionSteam, null, null, null);
  }

  @Instrumented(INSTRUMENTATION_PREFIX + "parse")
  public DatasourceModel parse(InputStream connectionSteam, String datasourceCaption,
                               String datasourceName, String formattedDatasourceName) {
    // The whole stream is read into one connection element before any model objects are built.
    ConnectionXmlElement connectionXmlElement = jaxbOverStaxParser.parseToXmlElement(connectionSteam);
    Set connections = connectionXmlElementParser
      .parseToConnections(connectionXmlElement, datasourceCaption, datasourceName);
    List relations = relationXmlElementParser
      .parseToRelations(connectionXmlElement, datasourceName, formattedDatasourceName);

    // The new model holds only connections and relations. Every other field is left at its
    // default.
    DatasourceModel datasourceModel = new DatasourceModel();
    datasourceModel.setConnections(connections);
    datasourceModel.setRelations(relations);
    return datasourceModel;
  }
  
  private static final String INSTRUMENTATION_PREFIX = "microservice.contentModelXmlParser.ConnectionParser.";
}
