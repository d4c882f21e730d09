/*
 * Export row for move orders. MyBatis-Plus maps it to WMS_MOVE, and EasyPOI writes each annotated
 * field as a 20-wide column. The type, form and state codes are swapped for readable labels
 * through EasyPOI's label_value replace pairs. The warehouse, owner and project names are not in
 * the table, so those columns stay empty unless filled before export.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.branovik.base.annotation.I18nModelProperty;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * WmsMove对象 导出
 *
 */
@Data
@TableName("WMS_MOVE")
@ApiModel(value = "WmsMove对象", description = "移库单")
@I18nModelProperty(value = "WmsMoveExcelVO", title = "移库单")
public class WmsMoveExcelVO extends AutoFillModelExtend<WmsMoveExcelVO> {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "移库单号")
    @TableField("MOVE_NO_")
    @Excel(name = "移库单号",width = 20)
    private String moveNo;
    /**
     * Each type code names the source store kind, then the target store kind, with V and F
     * standing for the two kinds the labels name. For example, VtoF maps to the first label, and
     * FtoV to its reverse.
     */
    @ApiModelProperty(value = "移库类型")
    @TableField("TYPE_")
    @Excel(name = "移库类型",width = 20, replace = {"立库移平库_VtoF", "平库移平库_FtoF", "平库移立库_FtoV", "立库移立库_VtoV"})
    private String type;
    @ApiModelProperty(value = "移库方式")
    @TableField("FORM_")
    @Excel(name = "移库方式",width = 20, replace = {"全部_all", "部分_some"})
    private String form;
    /**
     * The state codes run from 0 to 5 in the order a move progresses: draft, container being taken
     * down, goods waiting for putaway, putaway in progress, putaway done, and cancelled at 5.
     */
    @ApiModelProperty(value = "状态")
    @TableField("STATE_")
    @Excel(name = "状态",width = 20, replace = {"草稿_0", "容器下架中_1", "物料待上架_2", "物料上架中_3", "上架完成_4", "注销_5"})
    private Integer state;
    @ApiModelProperty(value = "容器编码")
    @TableField("LPN_NO_")
    @Excel(name = "容器编码",width = 20)
    private String lpnNo;
    /**
     * The source and target are stored and exported as region and location codes, not ids.
     */
    @ApiModelProperty(value = "源库区")
    @TableField("FROM_REGION_CODE_")
    @Excel(name = "源库区",width = 20)
    private String fromRegionCode;
    @ApiModelProperty(value = "源库位")
    @TableField("FROM_LOCATION_CODE_")
    @Excel(name = "源库位",width = 20)
    private String fromLocationCode;
    @ApiModelProperty(value = "目的库区")
    @TableField("TO_REGION_Code_")
    @Excel(name = "目的库区",width = 20)
    private String toRegionCode;
    @ApiModelProperty(value = "目的库位")
    @TableField("TO_LOCATION_CODE_")
    @Excel(name = "目的库位",width = 20)
    private String toLocationCode;
    @ApiModelProperty(value = "出库口")
    @TableField("OUT_MODE_")
    @Excel(name = "出库口",width = 20)
    private String outMode;
    @ApiModelProperty(value = "下架单号")
    @TableField("OUT_ORDER_NO_")
    @Excel(name = "下架单号",width = 20)
    private String outOrderNo;
    @ApiModelProperty(value = "上架单号")
    @TableField("IN_ORDER_NO_")
    @Excel(name = "上架单号",width = 20)
    private String inOrderNo;
    /**
     * Both the start and finish times are written with the pattern shown, to the second.
     */
    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME_")
    @Excel(name = "开始时间",width = 20, format = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @ApiModelProperty(value = "完成时间")
    @TableField("FINISH_TIME_")
    @Excel(name = "完成时间",width = 20, format = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime finishTime;
    @ApiModelProperty(value = "备注")
    @TableField("REMARK_")
    @Excel(name = "备注",width = 20)
    private String remark;
    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    @Excel(name = "仓库名称",width = 20)
    private String whcenterName;
    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    @Excel(name = "货主名称",width = 20)
    private String ownerName;
    @ApiModelProperty(value = "项目名称")
    @TableField(exist = false)
    @Excel(name = "项目名称",width = 20)
    private String projectName;
}
