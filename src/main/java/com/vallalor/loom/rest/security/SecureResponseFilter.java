package com.vallalor.loom.rest.security;

import com.google.common.base.Joiner;
import com.vallalor.loom.common.FeatureFlags;

import java.io.IOException;
import java.util.TreeMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Webserver filter to change server response.
 */
public class SecureResponseFilter implements Filter {

  /** The logger. */
  private static final Logger logger = LoggerFactory.getLogger(SecureResponseFilter.class);

  /**
   * Feature flag name that decides whether frame-ancestors is sent.
   */
  private String PREP_EMBEDDING_FF = "prepEmbedding";

  /**
   * Registration URI for licensing.
   */
  private String registrationUri;

  /**
   * Hashes of inlined redux dev tools scripts.
   */
  private static final String reduxDevToolsScriptHashes = "'sha256-T9oXk+Q36ipraPWSTq67s1+uEjr8aQsC45iEyyM9Ztk=' " +
      "'sha256-6H5xH0BWKSKHJkgq2LGQiCWsEuOHg89uIcsPhMz0oIs='";

  /**
   * Joined into connect-src so the browser may call these storage APIs directly. The leading
   * wildcard matches any subdomain.
   */
  private static final String[] external_content_urls = {
      "https://api.dropboxapi.com",
      "https://www.googleapis.com",
      "https://graph.microsoft.com",
      "https://api.box.com",
      "https://*.dfs.core.windows.net"
  };

  /**
   * The available content security policy directives
   */
  private enum CspDirective {
    /**
     * Header order follows this declaration order, because TreeMap sorts enum keys by ordinal, not
     * by name. Reordering constants changes the header text.
     */
    BASEURI("base-uri"),
    BLOCKALLMIXEDCONTENT("block-all-mixed-content"),
    CHILDSRC("child-src"),
    CONNECTSRC("connect-src"),
    DEFAULTSRC("default-src"),
    FONTSRC("font-src"),
    FORMACTION("form-action"),
    FRAMEANCESTORS("frame-ancestors"),
    FRAMESRC("frame-src"),
    IMGSRC("img-src"),
    MANIFESTSRC("manifest-src"),
    MEDIASRC("media-src"),
    OBJECTSRC("object-src"),
    PLUGINTYPES("plugin-types"),
    REFERRER("referrer"),
    REPORTURI("report-uri"),
    REQUIRESRIFOR("require-sri-for"),
    SANDBOX("sandbox"),
    SCRIPTSRC("script-src"),
    STYLESRC("style-src"),
    UPGRADEINSECUREREQUESTS("upgrade-insecure-requests"),
    WORKERSRC("worker-src");

    private String name;

    CspDirective(String n) {
      name = n;
    }

    public String getName() {
      return name;
    }

    @Override
    public String toString() {
      return getName();
    }
  }

  /**
   * Internal class to simplify generation of a content security policy.
   */
  private class ContentSecurityPolicy {
    /**
     * Each directive holds one value. Setting it again replaces the value, which is how the
     * page-specific policies override the generic one.
     */
    private TreeMap<CspDirective, String> policy;

    public ContentSecurityPolicy() {
      policy = new TreeMap<CspDirective, String>();
    }

    /**
     * Set a value of the given name in the policy.
     *
     * @param name the name of the directive to set
     * @param value the value of the directive to set
     */
    public void setDirective(CspDirective name, String value) {
      policy.put(name, value);
    }

    /**
     * Returns a string representations of the content security policy.
     * TreeMap used to facilitate deterministic/ordered output.
     */
    public String toString() {
      // For example, {DEFAULTSRC='self', IMGSRC='self' data:} gives "default-src 'self'; img-src
      // 'self' data:". There is no trailing separator, and an empty policy yields an empty string.
      return Joiner.on("; ").withKeyValueSeparator(" ").join(policy);
    }
  }

  /**
   * Constructor for the filter.
   * @param registrationUri - uri for licensing
   */
  public SecureResponseFilter(String registrationUri) {
    this.registrationUri = registrationUri;
  }

  public void init(final FilterConfig filterConfig) {
  }

  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response, FilterChain chain)
      throws java.io.IOException, ServletException {
    HttpServletRequest req = (HttpServletRequest) request;
    HttpServletResponse resp = (HttpServletResponse) response;

    ContentSecurityPolicy csp;

    // The unlicensed page needs an exact match and the registration files need a prefix match;
    // every other path gets the generic policy. getRequestURI excludes the query string.
    if (req.getRequestURI().equals("/static/unlicensed.html")) {
      csp = getLicensingCsp();
    } else if (req.getRequestURI().startsWith("/static/offlineRegistrationFiles/")) {
      csp = getOfflineTrialRegistrationCsp();
    } else {
      csp = getGenericCsp();
    }

    // Both headers are set before the chain runs so they are in place before the response can
    // commit. setHeader replaces any earlier value with the same name.
    resp.setHeader("x-xss-protection", "1; mode=block");
    resp.setHeader("Content-Security-Policy", csp.toString());

    chain.doFilter(request, response);
  }

  @Override
  public void destroy() {
  }

  /**
   *  Create the default content security policy for our application.
   *
   *  @return Generic ContentSecurityPolicy object
   */
  private ContentSecurityPolicy getGenericCsp() {
    ContentSecurityPolicy csp = new ContentSecurityPolicy();

    csp.setDirective(CspDirective.DEFAULTSRC, "'self'");
    csp.setDirective(CspDirective.STYLESRC, "'self' 'unsafe-inline'");
    csp.setDirective(CspDirective.IMGSRC, "'self' data:"); // add data URLs like base64 images.
    csp.setDirective(CspDirective.SCRIPTSRC, "'self' chrome-extension: " + reduxDevToolsScriptHashes);
    csp.setDirective(CspDirective.OBJECTSRC, "'self' data:");
    // Only data URLs may be framed; same-origin frames are not listed.
    csp.setDirective(CspDirective.FRAMESRC, "data:"); // add data URLs
    csp.setDirective(CspDirective.CONNECTSRC, "'self' " + String.join(" ", external_content_urls));
    // When the flag is off, no frame-ancestors directive is sent at all.
    if (FeatureFlags.isFeatureFlagEnabled(PREP_EMBEDDING_FF)) {
      csp.setDirective(CspDirective.FRAMEANCESTORS, "'self'");
    }
    return csp;
  }

  /**
   * Create a standard content security policy for the unlicensed page.
   *
   * @return A ContentSecurityPolicy object
   */
  private ContentSecurityPolicy getLicensingCsp() {
    ContentSecurityPolicy csp = getGenericCsp();

    // Replaces the generic object-src entirely. A null registrationUri would be written as the
    // text "null".
    csp.setDirective(CspDirective.OBJECTSRC, "data: 'self' " + registrationUri);

    return csp;
  }

  /**
   * Create a content security policy for the trial offline registration page.
   *
   * @return A ContentSecurityPolicy object
   */
  private ContentSecurityPolicy getOfflineTrialRegistrationCsp() {
    ContentSecurityPolicy csp = getGenericCsp();

    //This hash is added as a script-src value so inline scripts in registration HTML file function.
    //If the hash is changed in the HTML file, this hash will have to be updated, or security is lost.
    String inlinedScripts = "'sha256-msmgCalw7zU3D8eRkfDPsI24lhiwgvmEz2ChjvBTxmk=' " +
        "'sha256-kyaV2A3dlzKHsmoyv2CTCj3qOrTA9/kZmIsItC19I5o=' " +
        "'sha256-k8Kx+oSRaLZ+X7/r67j0Mow6bzS2pemyX++9YAOg3BU=' " +
        "'sha256-qwc3Rp4oiFv3AsN+xiyv/1r8CzXyc/8ydjhWSB2Xiaw=' " +
        "'sha256-ANuUfc4OBtsolIVrMA8q7rlQ637qa5OJISyxpd5Z84c=' " +
        "'sha256-FI8lyJOLfzGf2dZHrIFF0TuICByRZzqUpeNm7M6LrII=' " +
        "'sha256-yRuIai6bGaoPer+1nLRSPIGPJXi0aHJSV9NgY4CaPKY=' " +
        "'sha256-Sg/FVvjUXOPZZ8Q1tj/qN0aaXVlm4XV+9CMtvWIjvZ8=' " +
        "'sha256-H9caBqunRraCcSxlPmfKI0WRUsh6hcLuziAcTPAz8+U=' " +
        "'sha256-pVxaW4FZgVfG879HV/f1YtqIbhIRCMOcanm4BjsEDlA=' " +
        "'sha256-HC1RdPoHHM/JEHfxmZC9DsSNcQiwNZzYKv8s/zpeV1g=' " +
        "'sha256-hR7hXY4ubU2/ygbRnweiAYrXa8tFNCtjSapHCpNCbxE=' " +
        "'sha256-GnNGbCXOux59d7hXyLEoHyEwy9sauP4EgsBfqOQbEm0=' " +
        "'sha256-XYayyeWFdGp56daBNnYDe3aPeYkniWgE3zpyKkhIszg=' " +
        "'sha256-fmspGmFqIbuHRnVVD8RVr/ilvlwG933Zrqe9c+oNcqU=' " +
        "'sha256-7qsIJZdApuujO3snc2idtuyMz2jAdHNWS2ZLL6weF/A=' " +
        "'sha256-3phYnwDcc712452fcX7cLwJ3tPngHkYefte/1fBFeeE=' " +
        "'sha256-FFZvex4DDBRRJyTdzJS62yKHTwlAEqhJTDMhqQKuHgE=' " +
        "'sha256-nTwtT1VwXnT4yPWbM9PACh1biCvHoSzye/u3Z00+ZCY=' " +
        "'sha256-/OKTCpRN3GPGsm6NXlG5YZJua3MIh19QXMM4E/QB558=' " +
        "'sha256-+cWKHXk27yOIHD9k1Z0o0gpuAbQKtURlBv1CWOEfyWw=' " +
        "'sha256-fpOeIPatF03c4CbDpcrnOLW5PgIbDzEt379+pJz7fxc=' " +
        "'sha256-viE160jYuPuXgUCv7dU/sIZfwBFekRAWYQJAd6EBnNo=' " +
        "'sha256-hvLL/SQq/hVu7+J3CHsNq5rNgfdl5ynA5JFGrwRH/68=' " +
        "'sha256-C4adTAo/lVyAGD6rs7xOcm+KOMbSQOX04KXt8G93CBo=' " +
        "'sha256-vpiSiwZ6DghKY7+C2wyHRA8V0HFBWmIr/hFGGpkQEW0=' " +
        "'sha256-1zRWiJzL99JQbVWdgCZ7BrWBSTdHzJOY/fZ0SDfIRCo=' " +
        "'sha256-yjmiTr0z2DMEwTc+ZaVkhDpk9a8AnjVCzjM7cfa/VzI=' " +
        "'sha256-Guy50RpqBGnbTHVit9Dlzb1quS3cS6SF5lnrLc9rJLI=' " +
        "'sha256-M0F6idc6I05mXJSxAr1QqJAplREoo0bUsMWH24crT5M=' " +
        "'sha256-FiT2JeTEhBBTbzuX7GJx7IzsKWrPLO3643Tiq6FrrcE=' " +
        "'sha256-o/FXf1avFoOrvNc1WhVgN1zXZfY22f1eYJXkIYOkP+M=' " +
        "'sha256-aBNHkfOd2JeummjGhltM/LUrptl4VI4oLZtP7l7iD4Y=' " +
        "'sha256-DY15eJT55qCuS8XZbv83gegZWxmczc6hxitMw0rYEu4=' " +
        "'sha256-7ZwgWiW5U7ENs/E0BYglmSgLeDkabjhvDd0vsWcuZC8=' " +
        "'sha256-T6Az5uqJESBOVPH/57c7+UBAANLidVfYt8CJHjDA0N4=' " +
        "'sha256-tCAYumcW6vUZOFcIOmGqJIcfpqpW80LM8rugBTLk5fk=' " +
        "'sha256-fAmgAI4vdG+FOsmK5nGgcJnqr2Q4YKN82zmnluY9KbA=' " +
        "'sha256-Y8Ie6RexTAKwlEv+aQwkPKlRVGyOv+SKGZbn5MNvuzg=' " +
        "'sha256-kiuypOVA/SZBSkLNb0PGydvHhQn2oifZ6Kg0wqrJ77Y=' " +
        "'sha256-hgR5Pnw6D8cKsdMXNsu8GYhPSXxYd2ZJpD//A33aPTY=' " +
        "'sha256-DggvsYhFUu3kFcyZXcgBqpcgLzbBhLSdXNuA9B9+3dk=' " +
        "'sha256-81t/s5SDELPSoiwcslwbT/1SFzAMOecfRWYRsotF5FM='";

    // Font sources are allowed only on this page.
    csp.setDirective(CspDirective.FONTSRC, "'self' data:");
    // Replaces the generic script-src, so the dev tools hashes are dropped here and only these
    // page hashes are allowed.
    csp.setDirective(CspDirective.SCRIPTSRC, "'self' chrome-extension: " + inlinedScripts);

    return csp;
  }
}
