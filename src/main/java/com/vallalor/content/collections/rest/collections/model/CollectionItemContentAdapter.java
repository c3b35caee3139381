/*
 * Converts an ISearchableContent into a generic XML fragment for JAXB output. Marshalling goes one
 * way only: unmarshal always throws. A static map, built once when the class loads, links each
 * content-type name to the interface that declares that type. marshal looks up the interface for
 * the item's content type and reflects over its public methods. Each annotated getter that returns
 * a value becomes a child of a "fields" element, which is wrapped in an AdaptedValue.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.google.common.collect.Maps;
import com.vallalor.voltron.types.ISearchableCollection;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.ISearchableDataRole;
import com.vallalor.voltron.types.ISearchableDatabase;
import com.vallalor.voltron.types.ISearchableFlow;
import com.vallalor.voltron.types.ISearchableLens;
import com.vallalor.voltron.types.ISearchableMetric;
import com.vallalor.voltron.types.ISearchableProject;
import com.vallalor.voltron.types.ISearchablePublishedConnection;
import com.vallalor.voltron.types.ISearchablePublishedConnectionTable;
import com.vallalor.voltron.types.ISearchableTable;
import com.vallalor.voltron.types.ISearchableUnifiedDatasource;
import com.vallalor.voltron.types.ISearchableView;
import com.vallalor.voltron.types.ISearchableVirtualConnection;
import com.vallalor.voltron.types.ISearchableVirtualConnectionTable;
import com.vallalor.voltron.types.ISearchableWorkbook;
import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.ContentTypeDefinition;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CollectionItemContentAdapter extends XmlAdapter<AdaptedValue, ISearchableContent> {
	private static final Logger LOGGER = LoggerFactory.getLogger(CollectionItemContentAdapter.class);
	/**
	 * Keyed by the name in each interface's ContentTypeDefinition annotation, so the content type
	 * an item reports must match that name exactly. If two interfaces declared the same name, the
	 * later put would replace the earlier one.
	 */
	public static final Map<String, Class> TYPE_TO_CLASS = buildTypeToClassMap();

	/**
	 * Every listed interface must carry ContentTypeDefinition: getAnnotation would return null for
	 * one that doesn't, and the resulting exception would fail class initialisation. Adding a new
	 * searchable type means adding one line here, or marshal rejects it.
	 */
	private static Map<String, Class> buildTypeToClassMap() {
		Map<String, Class> typeToClassMap = Maps.newHashMap();

		typeToClassMap.put(ISearchableView.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableView.class);
		typeToClassMap.put(ISearchableProject.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableProject.class);
		typeToClassMap.put(ISearchableWorkbook.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableWorkbook.class);
		typeToClassMap.put(ISearchableUnifiedDatasource.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableUnifiedDatasource.class);
		typeToClassMap.put(ISearchableFlow.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableFlow.class);
		typeToClassMap.put(ISearchableDataRole.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableDataRole.class);
		typeToClassMap.put(ISearchableLens.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableLens.class);
		typeToClassMap.put(ISearchableMetric.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableMetric.class);
		typeToClassMap.put(ISearchableTable.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableTable.class);
		typeToClassMap.put(ISearchableDatabase.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableDatabase.class);
		typeToClassMap.put(ISearchablePublishedConnection.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchablePublishedConnection.class);
		typeToClassMap.put(ISearchablePublishedConnectionTable.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchablePublishedConnectionTable.class);
		typeToClassMap.put(ISearchableCollection.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableCollection.class);
		typeToClassMap.put(ISearchableVirtualConnection.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableVirtualConnection.class);
		typeToClassMap.put(ISearchableVirtualConnectionTable.class.getAnnotation(ContentTypeDefinition.class).name(), ISearchableVirtualConnectionTable.class);
		return typeToClassMap;
	}

	@Override
	public ISearchableContent unmarshal(AdaptedValue v) throws Exception {
		// Only the serialising direction is supported, so any attempt to read this element back
		// fails at once.
		throw new RuntimeException("Unimplemented");
	}

	@Override
	public AdaptedValue marshal(ISearchableContent searchableContent) throws Exception {
		// A fresh DocumentBuilder and Document are made on every call, so concurrent marshal calls
		// share no DOM state.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.newDocument();
		Element rootElement = doc.createElement("fields");
		doc.appendChild(rootElement);

		// Checked before any reflection, so an unmapped type, including a null one (HashMap
		// reports no null key here), fails the whole item rather than producing an empty element.
		if (!TYPE_TO_CLASS.containsKey(searchableContent.getContentType())) {
			throw new Exception("Missing class mapping: " + searchableContent.getContentType());
		}

		Class subClass = TYPE_TO_CLASS.get(searchableContent.getContentType());
		// getMethods on an interface also returns methods inherited from superinterfaces, and its
		// order is not specified, so child element order in the output is not fixed.
		Method[] methods = subClass.getMethods();

		// Each getter annotated with a field definition becomes a child element; list values become <value> children
		Arrays.stream(methods).forEach(method -> {
			try {
				// A method without ContentFieldDefinition yields null here, so cfd.name() throws.
				// The catch below logs it and the method adds no element.
				ContentFieldDefinition cfd = method.getAnnotation(ContentFieldDefinition.class);
				Element child = doc.createElement(cfd.name());
				Object value = method.invoke(searchableContent);
				// A null result is skipped entirely, so absent fields produce no element at all.
				// An empty element would look like an empty value.
				if (value != null) {
					// A List with "a" and "b" becomes the element with two value children holding
					// "a" and "b"; each entry uses toString, so a null entry would throw and drop
					// the whole field.
					if (value instanceof List) {
						((List)value).stream().forEach(v -> {
							Element listChild = doc.createElement("value");
							listChild.appendChild(doc.createTextNode(v.toString()));
							child.appendChild(listChild);
						});
					} else {
						child.appendChild(doc.createTextNode(value.toString()));
					}
					rootElement.appendChild(child);
				}
			} catch (Exception e) {
				// Failures are logged per method and the loop continues, so one failing getter
				// omits only its own field.
				LOGGER.info("Exception when serializing ISearchableContent", e);
			}
		});
		AdaptedValue adaptedValue = new AdaptedValue();
		// The document element is the "fields" root created above, carrying every child added
		// during the loop.
		adaptedValue.setValue(doc.getDocumentElement());
		return adaptedValue;
	}
}
