/*
 * Saves manually entered inventory rows in bulk. saveBatch rejects an empty row list, then asks
 * the goods service over Feign for the goods matching the rows' codes under the request's owner.
 * It copies the shared project, warehouse center, owner and location fields from the request onto
 * each row, links each row to its goods id, and saves all rows in one transaction.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.lang.Assert;

import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.BeanUtils;
import com.branovik.inner.dao.WmsInventoryManualDao;
import com.branovik.inner.manager.WmsInventoryManualManager;
import com.branovik.inner.model.WmsInventoryManual;
import com.branovik.inner.vo.SaveInventoryManualVO;
import com.branovik.store.feignclient.WmsGoodsFeignClient;
import com.branovik.store.model.WmsGoods;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class WmsInventoryManualManagerImpl extends BaseManagerImpl<WmsInventoryManualDao, WmsInventoryManual> implements WmsInventoryManualManager {

    /**
     * Remote goods client used to turn goods codes into goods ids.
     */
    @Resource
    WmsGoodsFeignClient wmsGoodsFeignClient;
    @Override
    public WmsInventoryManual getDetail(String id) {
        WmsInventoryManual wmsInventoryManual = get(id);
        return wmsInventoryManual;
    }

    @Override
    @Transactional
    public void createOrUpdate(WmsInventoryManual wmsInventoryManual) {
        saveOrUpdate(wmsInventoryManual);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void saveBatch(SaveInventoryManualVO inventoryManualVO) {
        // An empty row list is rejected before the remote call is made.
        Assert.isTrue(BeanUtils.isNotEmpty(inventoryManualVO.getInventoryManualList()), I18nUtil.getMessage("WMS_A0B43308", LocaleContextHolder.getLocale()));
        //填充必要数据
        if (BeanUtils.isNotEmpty(inventoryManualVO)) {
            //查询商品信息
            CommonResult<List<WmsGoods>> listCommonResult = wmsGoodsFeignClient.listByCodes(inventoryManualVO.getOwnerId(),inventoryManualVO.getInventoryManualList().stream().map(WmsInventoryManual::getGoodsCode).collect(Collectors.toSet()));
            // A failed remote result stops the save, with the remote message appended to the
            // localized text.
            Assert.isTrue(listCommonResult.getState(), I18nUtil.getMessage("WMS_74BEA0C2", LocaleContextHolder.getLocale()) + listCommonResult.getMessage());
            List<WmsInventoryManual> inventoryManualList = inventoryManualVO.getInventoryManualList();
            // Keyed by goods code; if the remote list holds two goods with the same code,
            // Collectors.toMap throws IllegalStateException.
            Map<String, WmsGoods> wmsGoodsMap = listCommonResult.getValue().stream().collect(Collectors.toMap(WmsGoods::getGoodsCode, entity -> entity));

            //赋值
            inventoryManualList.forEach(entity -> {
                // Request-level fields overwrite whatever each row carried, so every row in a
                // batch shares the same project, center, owner and location.
                entity.setProjectId(inventoryManualVO.getProjectId());
                entity.setProjectName(inventoryManualVO.getProjectName());
                entity.setWhcenterId(inventoryManualVO.getWhcenterId());
                entity.setWhcenterName(inventoryManualVO.getWhcenterName());
                entity.setOwnerId(inventoryManualVO.getOwnerId());
                entity.setOwnerName(inventoryManualVO.getOwnerName());
                entity.setLocationCode(inventoryManualVO.getLocationCode());
                WmsGoods wmsGoods = wmsGoodsMap.get(entity.getGoodsCode());
                // A code the goods service did not return fails the whole batch and names that
                // code; the rows are saved only afterwards, so nothing is written.
                Assert.isTrue(wmsGoods != null,I18nUtil.getMessage("WMS_A0997E38", LocaleContextHolder.getLocale())  + entity.getGoodsCode() );
                entity.setGoodsId(wmsGoods.getId());
            });
            // Uses super to reach the base manager's list save, since this class's own saveBatch
            // takes the request object.
            super.saveBatch(inventoryManualList);
        }


    }
}
