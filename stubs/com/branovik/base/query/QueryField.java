/* Stand-in for the company framework's query condition (the framework can't be had). */
package com.branovik.base.query;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** One condition: a column (or its property name), a value, an operator, its relation and group. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryField {
    private String property;
    private Object value;
    private QueryOP operation = QueryOP.EQUAL;
    private FieldRelation relation = FieldRelation.AND;
    private String group = "main";
}
