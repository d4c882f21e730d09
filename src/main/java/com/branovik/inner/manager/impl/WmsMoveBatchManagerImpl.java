/*
 * Stores batch move orders and delegates move work to WmsMoveManager. getDetail attaches the moves
 * that share the batch id, and completion notices pass straight through to the move manager.
 */
package com.branovik.inner.manager.impl;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.BeanUtils;
import com.branovik.inner.dao.WmsMoveBatchDao;
import com.branovik.inner.manager.WmsMoveBatchManager;
import com.branovik.inner.manager.WmsMoveManager;
import com.branovik.inner.model.WmsMoveBatch;
import com.branovik.wcs.model.WmsWcsTask;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 一键移库单
 */
@Service
public class WmsMoveBatchManagerImpl extends BaseManagerImpl<WmsMoveBatchDao, WmsMoveBatch> implements WmsMoveBatchManager {

    /**
     * Supplies the moves attached in getDetail and handles the completion notices forwarded below.
     */
    @Resource
    private WmsMoveManager wmsMoveManager;

    /**
     * 一键移库单及其移库单
     */
    @Override
    public WmsMoveBatch getDetail(String id) {
        WmsMoveBatch wmsMoveBatch = this.get(id);
        // A missing batch is returned as is, without querying any moves.
        if (BeanUtils.isNotEmpty(wmsMoveBatch)) {
            wmsMoveBatch.setMoveList(wmsMoveManager.queryByBatchId(id));
        }
        return wmsMoveBatch;
    }

    @Override
    @Transactional
    public void createOrUpdate(WmsMoveBatch wmsMoveBatch) {
        // MyBatis-Plus saveOrUpdate inserts when the id is unset or not found and updates
        // otherwise.
        this.saveOrUpdate(wmsMoveBatch);
    }

    /**
     * wcs移库任务完成：移库单完成，最后一个移库单完成时一键移库单也完成
     */
    @Override
    public void noticeCompleteTask(WmsWcsTask wcsTask) {
        // Only forwards the task, and no batch row is read or written in this method.
        wmsMoveManager.noticeCompleteTask(wcsTask);
    }
}
