/* Stand-in for the company framework's controller base (the framework can't be had). */
package com.branovik.base.controller;

import com.branovik.base.manager.BaseManager;

import org.springframework.beans.factory.annotation.Autowired;

/** Gives a controller its manager, injected by its generic type. */
public class BaseController<M extends BaseManager<T>, T> {

    @Autowired
    protected M baseService;
}
