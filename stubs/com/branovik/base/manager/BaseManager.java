/* Stand-in for the company framework's manager interface (the framework can't be had). */
package com.branovik.base.manager;

import com.baomidou.mybatisplus.extension.service.IService;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.io.Serializable;
import java.util.List;

public interface BaseManager<T> extends IService<T> {

    /** The row of the id, or null. */
    T get(Serializable id);

    /** Inserts the entity; ids, sequence numbers and audit fields are filled on insert. */
    void create(T entity);

    /** Updates the entity by its id. */
    void update(T entity);

    /** One page of the rows the filter selects; a page size of PageBean.WITHOUT_PAGE gives every row. */
    PageList<T> query(QueryFilter<T> filter);

    /** Every row the filter selects. */
    List<T> queryNoPage(QueryFilter<T> filter);
}
