/* Stand-in for the company framework's paging bean (the framework can't be had). */
package com.branovik.base.query;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class PageBean {

    /** A page size that means every matching row. */
    public static final int WITHOUT_PAGE = -1;

    private int page = 1;
    private int pageSize = 10;

    public PageBean(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}
