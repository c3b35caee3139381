package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for webhookSourceEventWorkbookUpdatedType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookSourceEventWorkbookUpdatedType")
public class WebhookSourceEventWorkbookUpdatedType {

}
