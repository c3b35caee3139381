/*
 * Maps one connection element of an XML document to a JAXB-bound object, with attributes bound to
 * strings and child elements bound to lists of nested element objects. Field access makes JAXB
 * read and write the fields directly, while Lombok generates the getters, setters, equality and
 * string form used by calling code.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ConnectionXmlElement {

  /**
   * Unlike the other lists this one has no initializer, so it starts as null and stays null rather
   * than empty when the calculations wrapper is absent.
   */
  @XmlElement(name = "calculation")
  @XmlElementWrapper(name = "calculations")
  private List<CalculationXmlElement> calculationXmlElements;

  /**
   * Every attribute is kept as a raw string, so a missing attribute leaves null and values such as
   * port are neither parsed nor checked here.
   */
  @XmlAttribute(name = "class")
  private String connectionClass;

  @XmlAttribute(name = "connection-type")
  private String extendedConnectionType;

  @XmlAttribute(name = "dbname")
  private String dbName;

  @XmlAttribute(name = "project")
  private String project;

  @XmlAttribute(name = "filename")
  private String fileName;

  @XmlAttribute(name = "origfilename")
  private String origFileName;

  @XmlAttribute(name = "directory")
  private String directory;

  @XmlAttribute(name = "schema")
  private String schema;

  @XmlAttribute(name = "server")
  private String server;

  @XmlAttribute(name = "port")
  private String port;

  @XmlAttribute(name = "cloudFileExtension")
  private String cloudFileExtension;

  @XmlAttribute(name = "cloudFileId")
  private String cloudFileId;

  @XmlAttribute(name = "cloudFileName")
  private String cloudFileName;

  @XmlAttribute(name = "cloudFileProvider")
  private String cloudFileProvider;

  @XmlAttribute(name = "cloudFileRequestURL")
  private String cloudFileRequestUrl;

  @XmlAttribute(name = "channel")
  private String channel;

  @XmlAttribute(name = "path")
  private String path;
  @XmlAttribute(name = "connectionData")
  private String connectionData;
  @XmlAttribute(name = "googleSheetId")
  private String googleSheetId;
  @XmlAttribute(name = "mimeType")
  private String mimeType;
  /**
   * XML names are case-sensitive, so only an attribute spelled exactly SCOPE is bound to this
   * field.
   */
  @XmlAttribute(name = "SCOPE")
  private String scope;
  @XmlAttribute(name = "service")
  private String service;
  @XmlAttribute(name = "profile-name")
  private String profileName;
  @XmlAttribute(name = "profile-id")
  private String profileId;
  @XmlAttribute(name = "resourceId")
  private String resourceId;

  @XmlElement(name = "metadata-record")
  @XmlElementWrapper(name = "metadata-records")
  private List<MetadataRecordXmlElement> metadataRecordXmlElements = new ArrayList<>();

  @XmlElement(name = "named-connection")
  @XmlElementWrapper(name = "named-connections")
  private List<NamedConnectionXmlElement> namedConnections = new ArrayList<>();

  /**
   * There is no wrapper element, so direct children under either name are collected into this one
   * list in document order, each bound as a RelationXmlElement.
   */
  @XmlElements(value = {
      @XmlElement(name = "relation"),
      @XmlElement(name = "_.fcp.ObjectModelEncapsulateLegacy.true...relation")
  })
  private List<RelationXmlElement> relationXmlElements = new ArrayList<>();
}
