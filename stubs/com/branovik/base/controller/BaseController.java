/* Stand-in for the company framework's controller base (the framework can't be had). */
package com.branovik.base.controller;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** Gives a controller its manager, injected by its generic type, a paged list and a single delete. */
public class BaseController<M extends BaseManager<T>, T> {

    @Autowired
    protected M baseService;

    @PostMapping("/query")
    public PageList<T> query(@RequestBody QueryFilter<T> queryFilter) {
        return baseService.query(queryFilter);
    }

    @DeleteMapping("/{id}")
    public CommonResult<String> remove(@PathVariable("id") String id) {
        baseService.removeById(id);
        return CommonResult.ok();
    }
}
