package com.vallalor.loom.nativeapi.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

// still left to do: aggregations that have params, like Ptile13 and unique; "computed perntage aggs" when addressing has been applied
// "count-across", "avg-across", etc, with no parameters
// "Weird Count" "query-count"
public enum AggType
{
	// this base set is what's needed for LO coexistence
	sum("sum"),
	average("average"),
	min("min"),
	max("max"),
	stdDev("std-dev"),
	stdDevP("std-dev-p"),
	var("var"),
	varP("var-p"),
	count("count"),
	countD("count-d"),
	median("median"),
	attr("attr"),
	none("none"),
	percentile("percentile"),

	// date trunc ops
	// and atoms
	year("year"),
	qtr("qtr"),
	month("month"),
	day("day"),
	hour("hour"),
	minute("minute"),
	second("second"),
	week("week"),
	weekday("weekday"),
	monthYear("month-year"),
	mdy("mdy"),
	end("end"),

	isoYear("iso-year"),
	isoQtr("iso-qtr"),
	isoWeek("iso-week"),
	isoWeekday("iso-weekday"),

	// atoms
	truncYear("trunc-year"),
	truncQtr("trunc-qtr"),
	truncMonth("trunc-month"),
	truncWeek("trunc-week"),
	truncDay("trunc-day"),
	truncHour("trunc-hour"),
	truncMinute("trunc-minute"),
	truncSecond("trunc-second"),

	truncIsoYear("trunc-iso-year"),
	truncIsoQtr("trunc-iso-qtr"),
	truncIsoWeek("trunc-iso-week"),
	truncIsoWeekday("trunc-iso-weekday"),





	// other agg ops (uncollected)
	quart1("quart1"),
	quart3("quart3"),
	skewness("skewness"),
	kurtosis("kurtosis"),
	//user destred
	inOut("in-out"),

	sumXsqr("sum-xsqr"),
    user("user"), // indicates a calculation which is aggregated in a special manner not captured by other aggregation types
    collect("collect"),
    covar("covar"),
    covarp("covarp"),
    corr("corr"),
    downgraded("downgraded"),       // when an agg coming in is unrecognized and we decide to treat it as 'none' or attr. 
    concatenate("concatenate");



	private String m_commandArgString; //  this is what gets sent to the command pipe

	AggType(String commandArgString)
	{
		m_commandArgString = commandArgString;
	}

	/**
	 * Jackson writes each constant as this string, not as its enum name. For example, stdDev
	 * serializes as "std-dev". Renaming a constant leaves JSON unchanged, but editing a string
	 * changes what is written and accepted.
	 */
	@JsonValue
	public String getCommandArgString()
	{
		return m_commandArgString;
	}

	/**
	 * Jackson reads JSON through this method, so the command strings are the only accepted input.
	 * The enum names themselves are rejected: "stdDev" throws, while "std-dev" returns stdDev.
	 */
	@JsonCreator
	public static AggType forValue(String strValue)
	{
		// This is a linear scan in declaration order. Each command string must stay unique, or the
		// earlier constant always wins.
		for(AggType val : AggType.values())
		{
			// Calling equals on strValue means a null argument throws NullPointerException before
			// the message below is built. The match is case-sensitive, so "Sum" fails.
			if(strValue.equals(val.getCommandArgString()))
			{
				return val;
			}
		}
		// Unrecognized text always throws. It never falls back to downgraded, which is returned
		// only for the exact text "downgraded".
		throw new RuntimeException("Unrecognized AggType value '" + strValue + "'");
	}

}
