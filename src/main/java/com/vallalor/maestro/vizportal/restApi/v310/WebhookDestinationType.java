package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for webhookDestinationType, which wraps one HTTP destination written as the child
 * element named webhook-destination-http. A null value leaves that element out.
 */
@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "webhookDestinationType", propOrder = { "webhookDestinationHttp" })
public class WebhookDestinationType
{
	@XmlElement ( name = "webhook-destination-http" )
	protected WebhookDestinationHttpType webhookDestinationHttp;

	public WebhookDestinationHttpType getWebhookDestinationHttp()
	{
		return webhookDestinationHttp;
	}

	public void setWebhookDestinationHttp( WebhookDestinationHttpType value )
	{
		this.webhookDestinationHttp = value;
	}

}
