/*
 * Export row for stocktaking orders that EasyPOI writes as 20-wide columns; it is not mapped to
 * any table. Only type, form and takeContent swap codes for labels. status, result,
 * updateStrategy, createTag and outFloor are written as the raw strings they hold.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.branovik.base.annotation.I18nModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 盘点单导出对象
 */
@Data
@I18nModelProperty(value = "WmsStocktakingCreateExportVO", title = "盘点单")
public class WmsStocktakingCreateExportVO implements Serializable {
    @Excel(name = "盘点单号", width = 20)
    private String orderNo;
    /**
     * Only the three listed codes have a label to swap in.
     */
    @Excel(name = "盘点类型", width = 20, replace = {"明盘_listed", "盲盘_private", "复盘_replay"})
    private String type;
    @Excel(name = "状态", width = 20)
    private String status;
    @Excel(name = "盘点结果", width = 20)
    private String result;
    @Excel(name = "盘点方式", width = 20, replace = {"全部盘点_all", "按物料盘点_goods"})
    private String form;
    @Excel(name = "盘点内容", width = 20, replace = {"常规盘点_normal", "月度盘点_monthly"})
    private String takeContent;
    @Excel(name = "库存更新策略", width = 20)
    private String updateStrategy;
    @Excel(name = "创建来源", width = 20)
    private String createTag;
    @Excel(name = "出库楼层", width = 20)
    private String outFloor;
    @Excel(name = "仓库名称", width = 20)
    private String whcenterName;
    @Excel(name = "项目名称", width = 20)
    private String projectName;
    @Excel(name = "货主名称", width = 20)
    private String ownerName;
    @Excel(name = "备注", width = 20)
    private String remark;
    @Excel(name = "创建人", width = 20)
    private String creatorName;
    /**
     * Formatted with the pattern shown, to the second.
     */
    @Excel(name = "创建时间", width = 20, format = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
