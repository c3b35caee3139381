/*
 * JAXB binding for webhookListType, a repeating webhook element held in a list.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "webhookListType", propOrder = { "webhook" })
public class WebhookListType
{
	protected List<WebhookType> webhook;

	// Creates the list on first call, so callers never get null and can add to it directly.
	public List<WebhookType> getWebhook()
	{
		if ( webhook == null )
		{
			webhook = new ArrayList<WebhookType>();
		}
		return this.webhook;
	}
}
