/*
 * Empty JAXB binding with no attributes or children, so it marks presence and nothing else.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "webhookSourceEventWorkbookRefreshFailedType" )
public class WebhookSourceEventWorkbookRefreshFailedType
{

}
