/*
 * Represents a placeholder for a sub-query, identified only by a non-blank template id. The
 * constructor rejects a blank id with IllegalStateException. Two templates are equal exactly when
 * their ids are equal, so templates built from the same source id match each other.
 */
package com.vallalor.datacomposition.queryresolution.api.model.template;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.queryresolution.api.model.Query;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * Represents a stand in for some sub-query.
 */
public final class Template implements Query<Template> {
    private final String templateId;

    public Template(final String templateId) {
        Preconditions.checkState(StringUtils.isNotBlank(templateId));
        this.templateId = templateId;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Template template = (Template) o;
        return templateId.equals(template.templateId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(templateId);
    }

    @Override
    public String toString() {
        return "Template{" +
                "templateId='" + templateId + '\'' +
                '}';
    }
}
