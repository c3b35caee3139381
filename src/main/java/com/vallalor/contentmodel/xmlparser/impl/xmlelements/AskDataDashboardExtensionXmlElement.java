/*
 * Binds one dashboard extension element through JAXB field access into a Lombok data object,
 * reading one attribute and the setting children of a wrapper element.
 */
package com.vallalor.contentmodel.xmlparser.impl.xmlelements;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import lombok.Data;

/**
 * Ask Data dashboard extension element: its instance-id attribute and the
 * setting elements wrapped in instance-settings.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class AskDataDashboardExtensionXmlElement {
    /**
     * Stays null when the instance-id attribute is absent.
     */
    @XmlAttribute(name = "instance-id")
    private String instanceId;

    /**
     * Only setting elements inside the instance-settings wrapper are collected, and the list
     * starts empty.
     */
    @XmlElementWrapper(name = "instance-settings")
    @XmlElement(name = "setting")
    private List<InstanceSettingXmlElement> instanceSettingXmlElements = new ArrayList<>();
}
