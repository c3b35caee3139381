package com.vallalor.maestro.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The 2.8 REST schema's subscriptionType; no caller reads its content, so it binds none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptionType")
public class SubscriptionType {
}
