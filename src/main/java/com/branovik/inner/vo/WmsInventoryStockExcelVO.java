/*
 * Row object for exporting inventory-count anomaly records to Excel with EasyPOI; each annotated
 * field becomes a 20-wide column, and Lombok's @Data generates the accessors.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.branovik.base.annotation.I18nModelProperty;

import lombok.Data;

/**
 * <p>
 * 盘点异常数据导出对象
 */
@Data
@I18nModelProperty(value="WmsInventoryStockExcelVO",title="盘点异常数据导出对象")
public class WmsInventoryStockExcelVO {

    @Excel(name = "盘点单号",width = 20)
    private String orderNo;
    /**
     * The replace pairs use the form label_value, so a stored "Y" is written as 已处理 and "N" as
     * 待处理.
     */
    @Excel(name = "处理状态",width = 20,replace = {"已处理_Y","待处理_N"})
    private String handleStatus;
    @Excel(name = "初盘人",width = 20)
    private String initExecutor;
    @Excel(name = "复盘人",width = 20)
    private String executor;
    @Excel(name = "物料编号",width = 20)
    private String goodsCode;
    @Excel(name = "物料名称",width = 20)
    private String goodsName;
    @Excel(name = "批次号",width = 20)
    private String ownerBatchNo;
    @Excel(name = "箱号",width = 20)
    private String boxNo;
    @Excel(name = "库位编号",width = 20)
    private String locationCode;
    /**
     * The numFormat "0" writes the quantity as a whole number with no decimals, so 120 stays 120.
     */
    @Excel(name = "原库存",width = 20,numFormat = "0")
    private Long bookQty;
    @Excel(name = "盘点库存",width = 20,numFormat = "0")
    private Long inventoryQty;
    @Excel(name = "差异类型",width = 20)
    private String diffType;
    /**
     * The stored codes profit, loss and correct are exported as their Chinese labels.
     */
    @Excel(name = "盘点结果",width = 20,replace = {"盘盈_profit","盘亏_loss","账实相符_correct"})
    private String result;
    @Excel(name = "调整类型",width = 20)
    private String modifyType;

}
