package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for webhookSourceEventWorkbookRefreshSucceededType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookSourceEventWorkbookRefreshSucceededType")
public class WebhookSourceEventWorkbookRefreshSucceededType {

}
