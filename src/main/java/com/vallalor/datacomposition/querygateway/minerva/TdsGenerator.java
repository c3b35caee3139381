/*
 * Turns a collection of connections and their relations into a datasource XML string, and writes
 * such a string to a new file. generateTdsXml builds a DOM tree: a datasource root holds one
 * federated connection, which holds a named-connections element with one entry per connection,
 * followed by a relation collection. The tree is then serialized with indentation.
 * generateTdsTempFile works on its own: it gets an empty file from the provider, writes the XML
 * into it as UTF-8, and returns its path. Checked failures in both paths are rethrown unchecked.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelations;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelationsCollection;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.Relation;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates temporary TDS files for Minerva to use.
 */
@Component
@Lazy
public class TdsGenerator {

  private final TdsFilePathProvider pathProvider;

  public TdsGenerator(TdsFilePathProvider pathProvider) {
    this.pathProvider = pathProvider;
  }

  public Path generateTdsTempFile(String tdsXml) {

    //Create temp file.
    Path tdsPath;
    try {
      tdsPath = pathProvider.createEmptyFileForTds();
    } catch (IOException e) {
      throw new RuntimeException("Problem encountered creating a temp TDS file.", e);
    }

    // The encoding is fixed as UTF-8, so the bytes in the file do not depend on the platform's
    // default charset.
    byte[] tdsBytes = tdsXml.getBytes(StandardCharsets.UTF_8);

    try {
      // With no open options, Files.write creates or truncates the file and then writes all the
      // bytes.
      Files.write(tdsPath, tdsBytes);
    } catch (IOException e) {
      throw new RuntimeException("Problem encountered writing a temp TDS file.", e);
    }

    return tdsPath;
  }

  public String generateTdsXml(
          ConnectionAndRelationsCollection connectionAndRelationsCollection,
          String minervaSessionId) {

    Document doc = buildDatasourceDocument(connectionAndRelationsCollection, minervaSessionId);

    return serializeDocumentToXmlString(doc);
  }

  private String serializeDocumentToXmlString(Document doc) {
    // serialize the document into an xml string
    try {
      // The default JAXP transformer is used. INDENT turns line breaks on, and the indent-amount
      // property sets each nesting level to four spaces.
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
      StreamResult result = new StreamResult(new StringWriter());
      DOMSource source = new DOMSource(doc);
      transformer.transform(source, result);
      return result.getWriter().toString();
    } catch (Exception e) {
      // Any transformation error is wrapped unchecked, so generateTdsXml declares no checked
      // exceptions.
      throw new RuntimeException(e);
    }
  }

  private Document initiateDocument() {
    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder docBuilder;
    try {
      docBuilder = docFactory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      // This only fails if the factory cannot be configured, which is treated as a broken
      // environment rather than bad input.
      throw new IllegalStateException(e);
    }
    return docBuilder.newDocument();
  }

  private Document buildDatasourceDocument(
          ConnectionAndRelationsCollection connectionAndRelationsCollection, String minervaSessionId) {

    Document doc = initiateDocument();

    Element datasourceElem = buildDatasourceElement(doc, connectionAndRelationsCollection, minervaSessionId);
    doc.appendChild(datasourceElem);

    return doc;
  }

  private Element buildDatasourceElement(Document doc,
      ConnectionAndRelationsCollection connectionAndRelationsCollection, String minervaSessionId) {

    Element el = doc.createElement("datasource");
    el.setAttribute("formatted-name", "generated-tds");
    el.setAttribute("inline", "true");
    el.setAttribute("source-platform", "win");
    el.setAttribute("version", "18.1");
    el.setAttribute("xmlns:user", "http://www.elverel.com/xml/user");

    // A null session id leaves out the session-id attribute entirely; it is not written as an
    // empty value.
    if (minervaSessionId != null) {
      el.setAttribute("session-id", minervaSessionId);
    }

    el.appendChild(buildFederatedConnectionElement(doc, connectionAndRelationsCollection));

    return el;
  }

  private Element buildFederatedConnectionElement(Document doc,
      ConnectionAndRelationsCollection connectionAndRelationsCollection) {

    Element el = doc.createElement("connection");
    el.setAttribute("class", "federated");

    // Named connections are appended before the relation collection, so they come first in the
    // XML.
    el.appendChild(buildNamedConnectionsElement(doc, connectionAndRelationsCollection));

    el.appendChild(buildRelationCollectionElement(doc, connectionAndRelationsCollection));

    return el;
  }

  private Element buildNamedConnectionsElement(Document doc,
      ConnectionAndRelationsCollection connectionAndRelationsCollection) {

    Element el = doc.createElement("named-connections");

    // An empty collection gives an empty named-connections element.
    for(ConnectionAndRelations connectionAndRelations: connectionAndRelationsCollection) {
      el.appendChild(buildNamedConnectionElement(doc, connectionAndRelations));
    }

    return el;
  }

  private Element buildNamedConnectionElement(Document doc,
      ConnectionAndRelations connectionAndRelations) {

    // <named-connection name='pgsql.1y2tmip05yhup213vy6op0lk6y6q' caption='Connection - (pgsql)'>
    //      <connection class='postgres' />
    //</named-connection>
    Element el = doc.createElement("named-connection");
    // This name must match the connection attribute that each relation gets at 642; that match is
    // what links a relation to its connection.
    el.setAttribute("name", connectionAndRelations.getConnectionName());

    Element innerConnEl = doc.createElement("connection");

    // With null attributes, the inner connection element is written with no attributes.
    if (connectionAndRelations.getAttributes() != null) {
      for (ConnectionAttribute attribute : connectionAndRelations.getAttributes().getAllAttributes()) {
        // Attributes with a secured value are never written to the XML. If two attributes share a
        // name, setAttribute makes the later value replace the earlier one.
        if (!attribute.hasSecuredValue()) {
          innerConnEl.setAttribute(attribute.getName(), attribute.getValue());
        }
      }
    }

    el.appendChild(innerConnEl);
    return el;
  }

  private Element buildRelationCollectionElement(Document doc,
      ConnectionAndRelationsCollection connectionAndRelationsCollection) {

    //<relation type='collection'>
    //  <relation connection='pgsql.1y2tmip05yhup213vy6op0lk6y6q' name='data-table' table='[public].[teststudents]' type='table' />
    //  <relation connection='excel-direct.15w1fjx1pnrdd61fjcynm0pfwasb' name='Sheet1$' table='[Sheet1$]' type='table' />
    //  <relation connection='excel-direct.15w1fjx1pnrdd61fjcynm0pfwasb' name='SQL Query' type='text'>
    //      SELECT * FROM [Sheet1$]
    //  </relation>
    //</relation>
    Element el = doc.createElement("relation");
    el.setAttribute("type", "collection");

    for(ConnectionAndRelations connectionAndRelations: connectionAndRelationsCollection) {
      // getRelations must not be null. A connection with no relations adds nothing to the
      // collection.
      for(Relation relation: connectionAndRelations.getRelations()) {
        Element innerRelationEl = doc.createElement("relation");
        innerRelationEl.setAttribute("connection", connectionAndRelations.getConnectionName());
        innerRelationEl.setAttribute("name", relation.getName());
        innerRelationEl.setAttribute("type", relation.getType());

        // The type is compared ignoring case, but the type attribute keeps its case. For example,
        // "TEXT" gets the query as escaped text content and type="TEXT", and "Table" gets a table
        // attribute set from the relation id. Any other type throws and aborts the whole document.
        if (relation.getType().equalsIgnoreCase("text")) {
          innerRelationEl.setTextContent(relation.getQuery());
        } else if (relation.getType().equalsIgnoreCase("table")) {
          innerRelationEl.setAttribute("table", relation.getId());
        } else {
          throw new UnsupportedOperationException("Only Table and CustomSQL are currently supported");
        }
        el.appendChild(innerRelationEl);
      }
    }

    return el;
  }
}
