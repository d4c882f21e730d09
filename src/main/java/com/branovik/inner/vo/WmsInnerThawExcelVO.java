/*
 * Export row for thaw orders. MyBatis-Plus maps it to WMS_INNER_THAW, and EasyPOI writes each
 * field with an Excel annotation as a 20-wide spreadsheet column. The project, owner and warehouse
 * names are not stored in the table, so their columns are empty unless they are set before export.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.I18nModelProperty;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * (WmsInnerThaw)导出对象
 *
 */
@Data
@TableName("WMS_INNER_THAW")
@ApiModel(value = "WmsInnerThaw对象", description = "解冻单")
@I18nModelProperty(value = "WmsInnerThawExcelVO", title = "解冻单")
public class WmsInnerThawExcelVO extends AutoFillModelExtend<WmsInnerThawExcelVO> {

    @ApiModelProperty(value = "单据编号")
    @TableField(value = "ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("orderNo")
    @Excel(name = "单据编号", width = 20)
    private String orderNo;

    @ApiModelProperty(value = "原因")
    @TableField(value = "REASON_")
    @JsonProperty("reason")
    @Excel(name = "原因", width = 20)
    private String reason;

    /**
     * EasyPOI replace entries are written as label_value. A stored 0 therefore appears in the
     * sheet as the draft label, and a stored 1 as the submitted label.
     */
    @ApiModelProperty("单据状态：0草稿，1已提交")
    @TableField(value = "STATE_")
    @Excel(name = "单据状态", replace = {"草稿_0", "已提交_1"}, width = 20)
    @JsonProperty("state")
    private Integer state;

    /**
     * Like orderNo, this is filled on insert and kept out of updates while it is null.
     */
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATOR_NAME_", fill = FieldFill.INSERT)
    @Excel(name = "创建人", width = 20)
    private String creatorName;

    @ApiModelProperty(value = "项目名称")
    @TableField(exist = false)
    @Excel(name = "项目名称", width = 20)
    private String projectName;

    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    @Excel(name = "货主名称", width = 20)
    private String ownerName;

    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    @Excel(name = "仓库名称", width = 20)
    private String whcenterName;

    /**
     * Written to the sheet with the pattern shown, to the second.
     */
    @Excel(name = "创建时间", format = "yyyy-MM-dd HH:mm:ss", width = 20)
    private LocalDateTime createTime;

}
