package com.vallalor.contentmodel.model.field;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * One group of a group field: its name and the member values it gathers.
 */
@AllArgsConstructor
@EqualsAndHashCode
@Getter
@ToString
public class DatasourceGroup {
    private String name;
    private List<String> members;
}
