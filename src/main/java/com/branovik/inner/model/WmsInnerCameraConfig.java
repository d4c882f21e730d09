/*
 * Maps one row of WMS_INNER_CAMERA_CONFIG through MyBatis-Plus, tying a warehouse id and a row
 * number to a camera address. Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * WmsInnerCameraConfig对象
 * 摄像头配置表
 */
@Data
@TableName(value = "WMS_INNER_CAMERA_CONFIG")
@ApiModel(value = "WmsInnerCameraConfig对象", description = "摄像头配置表")
public class WmsInnerCameraConfig extends AutoFillModelExtend<WmsInnerCameraConfig> {

    /**
     * With ASSIGN_ID, MyBatis-Plus fills a generated id on insert when this field is null.
     */
    @ApiModelProperty("主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

	/**
	 * NEVER on insert and update keeps this column out of generated INSERT and UPDATE SQL, so
	 * setting it in Java does not store it. It is still read on select.
	 */
	@ApiModelProperty("仓库id")
    @TableField(value = "WHCENTER_ID_", updateStrategy = FieldStrategy.NEVER, insertStrategy = FieldStrategy.NEVER, select = true)
	private String whcenterId;

	@ApiModelProperty("排号")
    @TableField(value = "ROW_NUM_")
	private Long rowNum;

	@ApiModelProperty("摄像头地址")
    @TableField(value = "CAMERA_URL_")
	private String cameraUrl;

}
