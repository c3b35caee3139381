/*
 * Builds the warning e-mail with a fixed English Localization and checks both renderings. One
 * warning is severe, with a link and a message holding markup and a newline. The other is not
 * severe, has no link or name, and its content must not appear. A second test expects building
 * with no warnings to throw IllegalStateException.
 */
package com.vallalor.modules.dataquality.subscriptions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;

import org.junit.jupiter.api.Test;

/**
 * The data quality warning e-mail: one block per warning, redacted where the reader may not see
 * the content, the warning's message escaped.
 */
class EmailContentTest {
    /**
     * Each text is distinct, so the assertions can tell which localized piece landed where;
     * warningType lower-cases its input, which is why STALE_DATA shows as stale_data.
     */
    private static final Localization ENGLISH = new Localization() {
        @Override public String introductionText() { return "Data you use has warnings."; }
        @Override public String introductionHtml() { return "<b>Data you use has warnings.</b>"; }
        @Override public String severeWarning() { return "Severe warning"; }
        @Override public String standardWarning() { return "Warning"; }
        @Override public String redacted() { return "(hidden)"; }
        @Override public String permissionRequired() { return "You need permission to see this content."; }
        @Override public String warningType(String warningType) { return warningType.toLowerCase(); }
    };

    @Test
    void buildsOneBlockPerWarningAndRedactsContentTheReaderMayNotSee() {
        EmailContent content = new EmailContent(ENGLISH);
        // The first argument true goes with the severe label in the output; the angle brackets and
        // newline in the message check escaping and the line break.
        content.addWarning(new Warning(true, "STALE_DATA", "Refresh <failed>\nlast night", URI.create("https://server/ds/1"), "Orders"));
        // With false and a null link and name, the expected output has (hidden) in place of
        // secret, and the text form shows a line with ! and the standard label.
        content.addWarning(new Warning(false, "DEPRECATED", "secret", null, null));

        String html = content.buildHtmlString();
        assertTrue(html.contains("&#x26A0;"), html);
        assertTrue(html.contains("Severe warning - stale_data: "), html);
        assertTrue(html.contains("<a href=\"https://server/ds/1\">Orders</a>"), html);
        assertTrue(html.contains("Refresh &lt;failed&gt;<br>last night"), html);
        assertTrue(html.contains("<em>(hidden)</em>"), html);
        assertFalse(html.contains("secret"), html);

        String text = content.buildTextString();
        assertTrue(text.startsWith("Data you use has warnings."), text);
        assertTrue(text.contains("! Warning - deprecated: (hidden)"), text);
    }

    @Test
    void refusesAnEmailWithoutWarnings() {
        assertThrows(IllegalStateException.class, () -> new EmailContent(ENGLISH).buildHtmlString());
    }
}
