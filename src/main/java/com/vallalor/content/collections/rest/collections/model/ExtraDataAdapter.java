/*
 * Turns a map of names to long values into a DOM element for XML output, with one child per entry
 * under a "fields" root, and wraps that element in an AdaptedValue.
 */
package com.vallalor.content.collections.rest.collections.model;

import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ExtraDataAdapter extends XmlAdapter<AdaptedValue, Map<String, Long>>
{
    @Override
    public Map<String, Long> unmarshal(AdaptedValue v) throws Exception
    {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public AdaptedValue marshal(Map<String, Long> extraData) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.newDocument();
        // A null map yields an AdaptedValue with no element set.
        if (extraData == null)
        {
            return new AdaptedValue();
        }
        Element rootElement = doc.createElement(FIELDS_TAG);
        doc.appendChild(rootElement);
        // Each key becomes an element name, so keys must be legal XML names. For example,
        // {"views": 3} marshals to <fields><views>3</views></fields>. The map's iteration order
        // decides the order of the children.
        extraData.entrySet().stream().forEach((entry) -> {
            Element child = doc.createElement(entry.getKey());
            child.appendChild(doc.createTextNode(entry.getValue().toString()));
            rootElement.appendChild(child);
        });

        AdaptedValue adaptedValue = new AdaptedValue();
        // The document element is the "fields" root appended above, now holding every child.
        adaptedValue.setValue(doc.getDocumentElement());
        return adaptedValue;
    }

    private static final String FIELDS_TAG = "fields";
}
