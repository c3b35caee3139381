/*
 * JAXB binding for warningListType, a repeating warning element mapped onto a list.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "warningListType", propOrder = { "warning" })
public class WarningListType
{
	protected List<WarningType> warning;

	// The list is created lazily on first access, so this never returns null, and callers add
	// warnings straight into the returned field list.
	public List<WarningType> getWarning()
	{
		if ( warning == null )
		{
			warning = new ArrayList<WarningType>();
		}
		return this.warning;
	}

}
