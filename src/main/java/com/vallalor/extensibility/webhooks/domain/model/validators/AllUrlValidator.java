/*
 * Combines URL validators so that a URL passes only when every added validator passes; with no
 * validators every URL passes, because allMatch on an empty stream is true.
 */
package com.vallalor.extensibility.webhooks.domain.model.validators;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class AllUrlValidator implements IUrlValidator {

    /**
     * The validators are run in the order they were added.
     */
    private List<IUrlValidator> m_validators = new ArrayList<>();

    public AllUrlValidator() { }

    public void addValidator(IUrlValidator validator) {
        m_validators.add(validator);
    }

    @Override
    public void validate(URL url) throws MalformedURLException {
        StringBuilder failureMessage = new StringBuilder();
        // The cheap boolean check runs first, and validate is called on each validator only to
        // collect the failure reasons.
        if (!check(url)) {
            m_validators.forEach((x) -> {
                try {
                    x.validate(url);
                } catch (MalformedURLException | UnknownHostException ex) {
                    // Messages are joined with no separator, and validators that pass add nothing.
                    failureMessage.append(ex.getMessage());
                }
            });
            // The throw follows a failed check even when no validator threw, in which case the
            // message is empty.
            throw new MalformedURLException(failureMessage.toString());
        }
    }

    @Override
    public boolean check(URL url) {
        return m_validators.stream().allMatch(x -> x.check(url));
    }
}
