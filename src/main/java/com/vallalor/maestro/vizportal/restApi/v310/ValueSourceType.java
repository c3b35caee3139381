/*
 * JAXB binding for the valueSourceType XML type. It holds at most one datasourceValueStore child
 * element, read and written through the field, and the getter and setter pass the reference
 * through unchanged.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD )
@XmlType ( name = "valueSourceType", propOrder = { "datasourceValueStore" })
public class ValueSourceType
{
	protected DataSourceValueStoreType datasourceValueStore;

	public DataSourceValueStoreType getDatasourceValueStore()
	{
		return datasourceValueStore;
	}

	public void setDatasourceValueStore( DataSourceValueStoreType value )
	{
		this.datasourceValueStore = value;
	}

}
