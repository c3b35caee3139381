package com.elverel.endeavour.client;

/** The licence under which trace data is sent: its kind and its id. */
public class LicenseResource extends Resource {
  public enum LicenseType {
    ATR_CHAIN("atr_chain"),
    FULFILLMENT("fulfillment");

    private final String value;

    LicenseType(String value) {
      this.value = value;
    }
  }

  public LicenseResource(LicenseType type, String licenseId) {
    put("license.type", type.value);
    put("license.id", licenseId);
  }
}
