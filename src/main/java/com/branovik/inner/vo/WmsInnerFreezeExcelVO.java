/*
 * Describes the freeze order header two ways. MyBatis-Plus maps it to the WMS_INNER_FREEZE table,
 * and EasyPOI exports each @Excel field as a column of width 20. Owner and warehouse names are not
 * table columns, so they must be set on the object before export. The SequenceNumber annotation
 * points at orderNo through its fieldName.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.I18nModelProperty;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * (WmsInnerFreeze)实体类
 *
 */
@Data
@TableName("WMS_INNER_FREEZE")
@ApiModel(value = "WmsInnerFreeze对象", description = "冻结单")
@SequenceNumber(alias="WMS_INNER_FREEZE",fieldName="orderNo")
@I18nModelProperty(value = "WmsInnerFreezeExcelVO", title = "冻结单")
public class WmsInnerFreezeExcelVO extends AutoFillModelExtend<WmsInnerFreezeExcelVO> {

    /**
     * Filled on insert. With the NOT_NULL update strategy, an update that leaves orderNo null
     * skips this column, so the stored number is kept.
     */
    @ApiModelProperty(value = "单据编号")
    @TableField(value = "ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("orderNo")
    @Excel(name = "单据编号", width = 20)
    private String orderNo;

    /**
     * The export writes the stored FreezeTypeEnum code.
     */
    @ApiModelProperty(value = "冻结类型")
    @TableField(value = "FREEZE_TYPE_")
    @JsonProperty("freezeType")
    @Excel(name = "冻结类型", width = 20)
    private String freezeType;

    @ApiModelProperty(value = "冻结原因")
    @TableField(value = "FREEZE_REASON_")
    @JsonProperty("freezeReason")
    @Excel(name = "冻结原因", width = 20)
    private String freezeReason;

    /**
     * On export the replace pairs turn 0 into 草稿 and 1 into 已提交, so a submitted order shows 已提交
     * rather than 1.
     */
    @ApiModelProperty("单据状态：0草稿，1已提交")
    @TableField(value = "STATE_")
    @Excel(name = "单据状态", replace = {"草稿_0", "已提交_1"}, width = 20)
    @JsonProperty("state")
    private Integer state;

    /**
     * 创建人
     */
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATOR_NAME_", fill = FieldFill.INSERT)
    @Excel(name = "创建人", width = 20)
    private String creatorName;

    @ApiModelProperty(value = "项目名称")
    @Excel(name = "项目名称", width = 20)
    private String projectName;

    /**
     * exist = false keeps this field out of SQL, so it stays null unless it is set before export.
     */
    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    @Excel(name = "货主名称", width = 20)
    private String ownerName;

    /**
     * Like ownerName, this is not read from or written to the table.
     */
    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    @Excel(name = "仓库名称", width = 20)
    private String whcenterName;

    @Excel(name = "创建时间", format = "yyyy-MM-dd HH:mm:ss", width = 20)
    private LocalDateTime createTime;

}
