/*
 * Keeps the accepted event type names, and the subset treated as meta events, in static fields
 * shared by every caller. initialize seeds both sets from the built-in names, marking admin
 * demotion and site deletion as meta, then adds configured names to the general set only. valueOf
 * checks a name against that set. Instances only carry an echo body template.
 */
package com.vallalor.extensibility.webhooks.domain.model;

import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhookEventTypeException;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class EventType {

    private enum LegacyEventType {
        DatasourceRefreshStarted,
        DatasourceRefreshSucceeded,
        DatasourceRefreshFailed,
        DatasourceUpdated,
        DatasourceCreated,
        DatasourceDeleted,
        WorkbookUpdated,
        WorkbookCreated,
        WorkbookDeleted,

        //meta event
        AdminDemoted,
        SiteDeleted,

        ViewDeleted,
        WorkbookRefreshStarted,
        WorkbookRefreshSucceeded,
        WorkbookRefreshFailed,
        FlowCompleted
    }

    /**
     * Both sets are static and shared by all instances. The constructor creates empty sets only
     * when none exist yet, keeping anything registered before it ran.
     */
    private static Set<String> s_eventTypeSet;
    private static Set<String> s_metaEventTypeSet;

    private MessageFormat m_bodyTemplate;
    private final String m_template = "{0}";

    EventType() {
        // Echo back the entire message using the {0} template
        m_bodyTemplate = new MessageFormat(m_template);
        // Both sets stay null until initialize or this constructor runs, so static lookups such as
        // valueOf and isMetaEvent need one of them to have run first.
        if (s_eventTypeSet == null) {
            s_eventTypeSet = new HashSet<>();
        }
        if (s_metaEventTypeSet == null) {
            s_metaEventTypeSet = new HashSet<>();
        }

    }
    /**
     * Replaces both sets outright and discards anything added earlier. Views returned before this
     * call keep pointing at the old sets.
     */
    public static void initialize(List<String> eventTypeList) {
        s_eventTypeSet = Stream.of(LegacyEventType.values())
                .map(LegacyEventType::toString)
                .collect(Collectors.toCollection(HashSet::new));

        s_metaEventTypeSet = Stream.of(LegacyEventType.AdminDemoted, LegacyEventType.SiteDeleted)
                .map(LegacyEventType::toString)
                .collect(Collectors.toCollection(HashSet::new));
        addToEventType(eventTypeList);
    }

    public static void addToEventType(List<String> eventTypeList) {
        // Names are added to the general set only, so a configured name is never a meta event, and
        // the set absorbs duplicates.
        s_eventTypeSet.addAll(eventTypeList);
    }

    /**
     * @param eventType
     * @return String reprsentation of the event type
     * @throws WebhooksException
     */
    public static String valueOf(String eventType) throws WebhooksException {
        // Returns the input unchanged on a match. The lookup is case-sensitive: after initialize,
        // WorkbookCreated passes but workbookcreated throws.
        if (s_eventTypeSet.contains(eventType)) {
            return eventType;
        } else {
            throw new InvalidWebhookEventTypeException("Invalid Webhooks Event Type", eventType);
        }
    }

    public static boolean isMetaEvent(String eventType) {
        return s_metaEventTypeSet.contains(eventType);
    }

    public Set<String> getEventTypeSet() {
        // This is a read-only view, so names added later through addToEventType show up in it.
        return Collections.unmodifiableSet(s_eventTypeSet);
    }

    public Set<String> getMetaEventTypeSet() {
        return Collections.unmodifiableSet(s_metaEventTypeSet);
    }

    public static boolean isAdminDemoted(String eventType) {
        // A null argument throws NullPointerException.
        return eventType.equals(LegacyEventType.AdminDemoted.toString());
    }

    public static boolean isSiteDeleted(String eventType) {
        return eventType.equals(LegacyEventType.SiteDeleted.toString());
    }

    public String applyBodyTemplate(Object[] args) {
        // With the {0} pattern, args {"hello", 5} format to hello, because extra arguments are
        // ignored.
        return m_bodyTemplate.format(args);
    }

    public String getBodyTemplate() {
        return m_bodyTemplate.toPattern();
    }
}
