/*
 * Combines URL validators so that a URL passes when at least one added validator passes; with no
 * validators every URL fails, because anyMatch on an empty stream is false.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class AnyUrlValidator implements IUrlValidator {

    private List<IUrlValidator> m_validators = new ArrayList<>();

    /**
     * The fixed prefix of every failure message.
     */
    private String m_failureMessage;

    public AnyUrlValidator(String failureMessage) {
        m_failureMessage = failureMessage;
    }

    public void addValidator(IUrlValidator validator) {
        m_validators.add(validator);
    }

    @Override
    public void validate(URL url) throws MalformedURLException {
        // validate is called only after check has failed, so that each validator's reason can be
        // collected.
        if (!check(url)) {
            StringBuilder details = new StringBuilder();
            m_validators.forEach((x) -> {
                try {
                    x.validate(url);
                } catch (MalformedURLException | UnknownHostException ex) {
                    // The reasons are appended straight after each other with no separator.
                    details.append(ex.getMessage());
                }
            });
            // For example, if no validator threw, the message is the prefix alone; otherwise it is
            // the prefix followed directly by the joined reasons.
            throw new MalformedURLException(details.length() == 0 ? m_failureMessage : m_failureMessage + details);
        }
    }

    @Override
    public boolean check(URL url) {
        return m_validators.stream().anyMatch(x -> x.check(url));
    }
}
