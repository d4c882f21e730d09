/*
 * Looks up the camera URL configured for a given row number, returning null when no configuration
 * exists for that row.
 */
package com.branovik.inner.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsInnerCameraConfigDao;
import com.branovik.inner.manager.WmsInnerCameraConfigManger;
import com.branovik.inner.model.WmsInnerCameraConfig;

import java.io.Serializable;

import org.springframework.stereotype.Service;

/**
 * 内部事务-行列摄像头配置关联表Service接口实现
 */
@Service 
public class WmsInnerCameraConfigMangerImpl extends BaseManagerImpl<WmsInnerCameraConfigDao, WmsInnerCameraConfig>  implements WmsInnerCameraConfigManger {

	@Override
	public String getUrlByRowNum(Long rowNum) {
		LambdaQueryWrapper<WmsInnerCameraConfig> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(WmsInnerCameraConfig::getRowNum, rowNum);
		// Passing false makes MyBatis-Plus return the first match instead of throwing when several
		// rows share the row number.
		WmsInnerCameraConfig one = getOne(queryWrapper, false);
		return one != null ? one.getCameraUrl() : null;
	}
}
