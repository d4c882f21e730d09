/* Stand-in for the company framework's manager base of project-owned rows (the framework can't
 * be had); its callers use only what BaseManagerImpl offers. */
package com.branovik.base.manager.impl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public class ProjectBaseManagerImpl<D extends BaseMapper<T>, T> extends BaseManagerImpl<D, T> {
}
