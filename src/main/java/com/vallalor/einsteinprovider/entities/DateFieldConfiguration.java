/*
 * Date variant of the field configuration, which Jackson chooses when "type" is "date". It adds a
 * minimum date, a maximum date and an interval string to the inherited name, display name and
 * flags.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

@JsonTypeName("date")
public class DateFieldConfiguration extends AbstractFieldConfiguration {

	@JsonProperty("min")
	private Date m_min;

	@JsonProperty("max")
	private Date m_max;

	@JsonProperty("interval")
	private String m_interval;

	public DateFieldConfiguration() {
		super();
	}

	public DateFieldConfiguration(String name, String display, FilterFieldEnum type,
								  Boolean ignored, Boolean protect, Boolean sensitive, Boolean highCardinality,
								  Date min, Date max, String interval) {
		// Passes the type through unchanged; this constructor does not check it against the date
		// subtype.
		super(name, display, type, ignored, protect, sensitive, highCardinality);
		m_min = min;
		m_max = max;
		m_interval = interval;
	}

	public Date getMin() {
		return m_min;
	}
	public void setMin(Date min) {
		this.m_min = min;
	}

	public Date getMax() {
		return m_max;
	}
	public void setMax(Date max) {
		this.m_max = max;
	}

	public String getInterval() {
		return m_interval;
	}
	public void setInterval(String interval) {
		this.m_interval = interval;
	}
}
