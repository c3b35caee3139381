/*
 * Tags trace data with a product name and version. The constructor is private, so each factory
 * fixes one of four product names and the caller supplies only the version.
 */
package com.elverel.endeavour.client;

/** The product and version that send trace data. */
public class ProductResource extends Resource {
  /**
   * A null version is left out, since put skips null values.
   */
  private ProductResource(String product, String version) {
    put("product.name", product);
    put("product.version", version);
  }

  public static ProductResource createTableauPrepBuilder(String version) {
    return new ProductResource("prep_builder", version);
  }

  public static ProductResource createTableauPrepConductor(String version) {
    return new ProductResource("prep_conductor", version);
  }

  public static ProductResource createTableauServer(String version) {
    return new ProductResource("server", version);
  }

  public static ProductResource createTableauOnline(String version) {
    return new ProductResource("online", version);
  }
}
