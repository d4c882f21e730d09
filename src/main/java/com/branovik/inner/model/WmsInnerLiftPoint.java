/*
 * Maps one row of WMS_INNER_LIFT_POINT, which is a point on a lift at a given floor, keyed by a
 * MyBatis-Plus ASSIGN_ID. The row also carries the lift code and name, and an outer point in
 * firstPoint. whcenterId uses the NEVER strategy for both insert and update, so MyBatis-Plus
 * leaves that column out of the INSERT and UPDATE statements it builds. The column is only read
 * back in selects. Without @JsonProperty, JSON names follow Jackson's defaults from the Lombok
 * getters.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.branovik.base.entity.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 描述：WmsInnerLiftPoint实体对象
 *
 */
@TableName("WMS_INNER_LIFT_POINT")
@ApiModel(value = "WmsInnerLiftPoint对象", description = "提升机的点位")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class WmsInnerLiftPoint extends BaseModel<WmsInnerLiftPoint> {

	/**
	 * A fixed version UID keeps the serialization version stable when fields change.
	 */
	private static final long serialVersionUID=1L;

    /** 主键  */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_",type = IdType.ASSIGN_ID)
    private String id;

    /** 提升机编码  */
    @ApiModelProperty(value = "提升机编码")
    @TableField("LIFT_CODE_")
    private String liftCode;

    /** 提升机名称  */
    @ApiModelProperty(value = "提升机名称")
    @TableField("LIFT_NAME_")
    private String liftName;

    /** 楼层  */
    @ApiModelProperty(value = "楼层")
    @TableField("FLOOR_")
    private Integer floor;

    /** 点位编码  */
    @ApiModelProperty(value = "点位编码")
    @TableField("POINT_")
    private String point;

    /** 仓库id  */
    @ApiModelProperty(value = "仓库id")
    @TableField(value = "WHCENTER_ID_",updateStrategy = FieldStrategy.NEVER,insertStrategy = FieldStrategy.NEVER,select = true)
    private String whcenterId;

    /** 外口点位  */
    @ApiModelProperty(value = "外口点位")
    @TableField("FIRST_POINT_")
    private String firstPoint;

}
