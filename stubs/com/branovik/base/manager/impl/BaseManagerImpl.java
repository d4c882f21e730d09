/* Stand-in for the company framework's manager base (the framework can't be had), on
 * MyBatis-Plus's ServiceImpl. */
package com.branovik.base.manager.impl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.branovik.base.manager.BaseManager;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import java.io.Serializable;
import java.util.List;

public class BaseManagerImpl<D extends BaseMapper<T>, T> extends ServiceImpl<D, T> implements BaseManager<T> {

    @Override
    public T get(Serializable id) {
        return id == null ? null : getById(id);
    }

    @Override
    public void create(T entity) {
        save(entity);
    }

    @Override
    public void update(T entity) {
        updateById(entity);
    }

    @Override
    public PageList<T> query(QueryFilter<T> filter) {
        QueryFilter<T> f = filter == null ? new QueryFilter<>() : filter;
        PageBean pageBean = f.getPageBean() == null ? new PageBean(1, 10) : f.getPageBean();
        if (pageBean.getPageSize() == PageBean.WITHOUT_PAGE) {
            List<T> rows = list(f.toWrapper(getEntityClass()));
            return new PageList<>(rows, rows.size(), 1, PageBean.WITHOUT_PAGE);
        }
        Page<T> page = page(new Page<>(pageBean.getPage(), pageBean.getPageSize()), f.toWrapper(getEntityClass()));
        return new PageList<>(page.getRecords(), page.getTotal(), pageBean.getPage(), pageBean.getPageSize());
    }

    @Override
    public List<T> queryNoPage(QueryFilter<T> filter) {
        return list((filter == null ? new QueryFilter<T>() : filter).toWrapper(getEntityClass()));
    }
}
