package com.elverel.maestro.logicalQuery.builder;

/** Builds one &lt;map&gt; element of &lt;cols&gt;: a column and the column it is renamed to. */
public class ColsMappingBuilder extends ElementBuilder<ColsMappingBuilder> {

  public ColsMappingBuilder(String key, String value) {
    super("map");
    set("key", key);
    set("value", value);
  }
}
