/*
 * JAXB binding for webhookDestinationHttpType. Method and url are mapped as XML attributes rather
 * than child elements, and the plain setters store whatever strings they receive without checks.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "webhookDestinationHttpType" )
public class WebhookDestinationHttpType
{
	@XmlAttribute ( name = "method" )
	protected String method;
	@XmlAttribute ( name = "url" )
	protected String url;

	public String getMethod()
	{
		return method;
	}

	public void setMethod( String value )
	{
		this.method = value;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl( String value )
	{
		this.url = value;
	}

}
