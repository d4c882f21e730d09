/* Stand-in for the company framework's query relations (the framework can't be had). */
package com.branovik.base.query;

public enum FieldRelation {
    AND, OR
}
