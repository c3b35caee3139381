/*
 * One listed table as JSON; isEnabled is always written, since a primitive boolean is never null,
 * while null texts are dropped.
 */
package com.vallalor.loom.nativeapi.presmodels;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.enums.TablePillIcon;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;

/**
 * One table a connection offers, as it is listed: its name, caption, icon, tooltip and ordering.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ConnectionTableInfoPresModel extends BasePresentationModel
{
	@JsonProperty(value = "name") public String name;
	@JsonProperty(value = "caption") public String caption;
	@JsonProperty(value = "iconEnum") public TablePillIcon iconEnum;
	@JsonProperty(value = "isEnabled") public boolean isEnabled;
	/**
	 * Ranking and sortKey are carried as text; this class does not order by them itself.
	 */
	@JsonProperty(value = "ranking") public String ranking;
	@JsonProperty(value = "sortKey") public String sortKey;
	@JsonProperty(value = "tooltip") public String tooltip;
}
