/*
 * Builds one WebDataConnector content node through chained calls. Each setter stores a value under
 * a fixed string key through the inherited setScalar, and each edge method links the node to
 * another node under a fixed edge name. An edge can be attached in up to three ways: addEdge with
 * a builder the caller already holds, createConnectedType to make a new child of a named type, or
 * addReference with just a type name and id. The downcast on each return keeps this subclass's
 * methods available to the rest of the chain.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class WebDataConnectorContentNodeBuilder extends ContentNodeBuilder {

	/**
	 * Forwards to the inherited setPermissions. The cast succeeds only if that call returns an
	 * instance of this class; otherwise it throws ClassCastException.
	 */
	public WebDataConnectorContentNodeBuilder setWebDataConnectorPermissions(Permissions value) {
		return (WebDataConnectorContentNodeBuilder) this.setPermissions(value);
	}

	/**
	 * The literal key is the only link between a setter and its stored value. Every setter in this
	 * class uses its method-name suffix with a lowercase first letter; for example,
	 * setConnectorUrl stores under "connectorUrl".
	 */
	public WebDataConnectorContentNodeBuilder setVizportalId(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("vizportalId", value);
	}

	public WebDataConnectorContentNodeBuilder setLuid(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("luid", value);
	}

	public WebDataConnectorContentNodeBuilder setName(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("name", value);
	}

	public WebDataConnectorContentNodeBuilder setConnectionType(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("connectionType", value);
	}

	/**
	 * Five boolean keys are passed straight to setScalar: isEmbedded, isCertified,
	 * isControlledPermissionsEnabled, isGrouped and hasActiveWarning.
	 */
	public WebDataConnectorContentNodeBuilder setIsEmbedded(boolean value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("isEmbedded", value);
	}

	public WebDataConnectorContentNodeBuilder setConnectorUrl(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("connectorUrl", value);
	}

	public WebDataConnectorContentNodeBuilder setDescription(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("description", value);
	}

	/**
	 * Attaches a TableauUser builder the caller already holds and returns this connector, so
	 * chaining continues on the parent.
	 */
	public WebDataConnectorContentNodeBuilder addContactEdge(TableauUserContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("contact", child);
	}

	/**
	 * Returns the new TableauUser child, not this connector, so any calls chained after it
	 * configure the user. Keep a reference to the connector if more of its fields must be set.
	 */
	public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String id) {
		return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "contact");
	}

	/**
	 * Links "contact" by type name and id only. No builder object is involved, so no user fields
	 * are set here.
	 */
	public WebDataConnectorContentNodeBuilder addExternalContactEdge(String id) {
		return (WebDataConnectorContentNodeBuilder) this.addReference("contact", "TableauUser", id);
	}

	public WebDataConnectorContentNodeBuilder setIsCertified(boolean value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("isCertified", value);
	}

	public WebDataConnectorContentNodeBuilder setIsControlledPermissionsEnabled(boolean value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("isControlledPermissionsEnabled", value);
	}

	public WebDataConnectorContentNodeBuilder setIsGrouped(boolean value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("isGrouped", value);
	}

	public WebDataConnectorContentNodeBuilder setCertificationNote(String value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("certificationNote", value);
	}

	/**
	 * Certifier offers the same three forms as contact and targets the same TableauUser type, but
	 * under a separate edge name.
	 */
	public WebDataConnectorContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("certifier", child);
	}

	public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String id) {
		return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "certifier");
	}

	public WebDataConnectorContentNodeBuilder addExternalCertifierEdge(String id) {
		return (WebDataConnectorContentNodeBuilder) this.addReference("certifier", "TableauUser", id);
	}

	public WebDataConnectorContentNodeBuilder setHasActiveWarning(boolean value) {
		return (WebDataConnectorContentNodeBuilder) this.setScalar("hasActiveWarning", value);
	}

	/**
	 * "dataQualityWarning" here and the plural "dataQualityWarnings" in the next pair are distinct
	 * edge names, and both take DataQualityWarning builders. Neither has an id-only reference
	 * form.
	 */
	public WebDataConnectorContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("dataQualityWarning", child);
	}

	public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String id) {
		return (DataQualityWarningContentNodeBuilder) this.createConnectedType("DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
	}

	public WebDataConnectorContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("dataQualityWarnings", child);
	}

	public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String id) {
		return (DataQualityWarningContentNodeBuilder) this.createConnectedType("DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
	}

	public WebDataConnectorContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("dataQualityCertifications", child);
	}

	public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String id) {
		return (DataQualityCertificationContentNodeBuilder) this.createConnectedType("DataQualityCertification", id, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
	}

	/**
	 * Tags is the third edge with an id-only form, after contact and certifier; its type name is
	 * "Tag".
	 */
	public WebDataConnectorContentNodeBuilder addTagsEdge(TagContentNodeBuilder child) {
		return (WebDataConnectorContentNodeBuilder) this.addEdge("tags", child);
	}

	public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
		return (TagContentNodeBuilder) this.createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
	}

	public WebDataConnectorContentNodeBuilder addExternalTagsEdge(String id) {
		return (WebDataConnectorContentNodeBuilder) this.addReference("tags", "Tag", id);
	}

	/**
	 * Fixes the type name to "WebDataConnector". The two-argument constructor lets a caller pass
	 * another subtype name with the same duid.
	 */
	public WebDataConnectorContentNodeBuilder(String duid) {
		super("WebDataConnector", duid);
	}

	public WebDataConnectorContentNodeBuilder(String subtype, String duid) {
		super(subtype, duid);
	}

	public WebDataConnectorContentNodeBuilder(ContentKey key) {
		super(key);
	}
}
