package io.opentelemetry.common;

/**
 * Stand-in: the tracing library's standard span attribute names, which the published
 * opentelemetry-api 0.6.0 does not hold. Names as the tracing client records them.
 */
public final class AttributeName {
  private AttributeName() {}

  /** Attribute names every traced product uses. */
  public static final class Standard {
    private Standard() {}

    public static final String USER_NAME = "user.name";
    public static final String USER_LUID = "user.luid";
    public static final String SITE_LUID = "site.luid";
    public static final String DOMAIN_ID = "domain.id";
  }
}
