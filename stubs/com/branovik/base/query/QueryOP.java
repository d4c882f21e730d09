/* Stand-in for the company framework's query operators (the framework can't be had). */
package com.branovik.base.query;

public enum QueryOP {
    EQUAL, NOT_EQUAL, LESS, LESS_EQUAL, GREAT, GREAT_EQUAL, LIKE, LEFT_LIKE, RIGHT_LIKE, IN, NOT_IN, IS_NULL, NOTNULL, BETWEEN
}
