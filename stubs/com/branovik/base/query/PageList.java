/* Stand-in for the company framework's page of rows (the framework can't be had). */
package com.branovik.base.query;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PageList<E> {
    private List<E> rows;
    private long total;
    private int page;
    private int pageSize;
}
