/*
 * Carries one stock record between services and across the open API, with owner, warehouse, goods,
 * batch, location and quantity data. Lombok's @Data generates the accessors, and @Accessors(chain
 * = true) makes each setter return this so calls can be chained. Usable and occupied quantities
 * are computed from the stored counts rather than stored. Unknown JSON properties are ignored when
 * reading, so the computed usageQty and occupyQty that Jackson writes out are dropped when the
 * JSON is read back.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.branovik.base.enums.stock.BusinessTypeEnum;
import com.branovik.base.enums.stock.WmsStockHistoryTypeDict;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Lombok leaves the two hand-written getters below as they are; Jackson serializes them as
 * usageQty and occupyQty properties.
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WmsStockInfoOpenDto implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 可用库存
     */
    public Long getUsageQty() {
        // Subtracts every lock from the total, for example 100 - 20 - 5 - 10 = 65; the result is
        // negative if the locks exceed the total, and a null count throws NullPointerException on
        // unboxing.
        return totalQty - outLockQty - frozenQty - stocktakeQty;
    }

    /**
     * 占用数量
     */
    public Long getOccupyQty() {
        // Sums the same three locks, so occupied plus usable always equals totalQty.
        return outLockQty + frozenQty + stocktakeQty;
    }

    private String createBy;

    private String createOrgId;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private String creatorName;

    private String updaterName;
    /**
     * 货主id
     */
    @Schema(description = "货主id")
    private String ownerId;

    /**
     * 项目id
     */
    @Schema(description = "项目id")
    private String projectId;

    /**
     * 仓库id
     */
    @Schema(description = "仓库id")
    private String whcenterId;

    /**
     * 主键
     */
    @Schema(description = "主键")
    private String id;

    /**
     * 入库订单id
     */
    private String inOrderId;

    /**
     * 入库订单明细id
     */
    private String inOrderDetailId;

    /**
     * 物料id
     */
    private String goodsId;

    /**
     * 物料编码
     */
    @Schema(description = "物料编码")
    private String goodsCode;

    /**
     * 物料名称
     */
    @Schema(description = "物料名称")
    private String goodsName;

    /**
     * 物料状态（良品NG）
     */
    private String goodsState;

    /**
     * 货主批次号
     */
    private String ownerBatchNo;

    /**
     * 系统批次号
     */
    private String systemBatchNo;


    /**
     * 库区id
     */
    private String regionId;
    /**
     * 库位id
     */
    private String locationId;

    /**
     * 库位编码
     */
    private String locationCode;

    /**
     * LPN号
     */
    private String lpnNo;

    /**
     * 原始数量
     */
    private Long initQty = 0L;

    /**
     * 总数
     */
    private Long totalQty = 0L;

    /**
     * 出库锁定数量
     */
    private Long outLockQty = 0L;

    /**
     * Frozen quantity, counted as occupied and excluded from usable stock.
     */
    private Long frozenQty = 0L;
    /**
     * 盘点锁定数
     */
    private Long stocktakeQty = 0L;

    private String whcenterName;

    private String projectName;

    /**
     * 货主名称
     */
    @Schema(description = "货主名称")
    private String ownerName;

    private String boxNo;

    /**
     * 删除标记值(1为已删除. 0为未删除)
     */
    private String isDele = "0";

    /**
     * 库存计量单位
     */
    @Schema(description = "库存计量单位")
    private String measure;

    /**
     * 上架时间
     */
    private LocalDateTime inTime;

    /**
     * 子库存
     */
    @Schema(description = "子库存")
    private String subInventory;

    /**
     * Extension fields 1 to 5 are documented in the schema; prop6 has no description.
     */
    @Schema(description = "扩展字段1")
    private String prop1;

    @Schema(description = "扩展字段2")
    private String prop2;

    @Schema(description = "扩展字段3")
    private String prop3;

    @Schema(description = "扩展字段4")
    private String prop4;

    @Schema(description = "扩展字段5")
    private String prop5;

    private String prop6;

    /**
     * 供应商id
     */
    private String supplierId;

    /**
     * 指定供应商编码
     */
    private String supplierCode;

    /**
     * 指定供应商名称
     */
    private String supplierName;

    /**
     * 质检结果
     */
    private String qualityResult;

    /**
     * 原始数量（只读，用于合盘）
     */
    private BigDecimal originalQty;


    /**
     * 合盘情况
     */
    private String mergeQtyText;


    /**
     * Stock history type attached to this record.
     */
    private WmsStockHistoryTypeDict wmsStockHistoryTypeDict;

    /**
     * 巷道编码
     */
    private String roadway;

    private String wmsTaskCode;

    private String locationName;


    /**
     * Business document this stock change relates to.
     */
    private BizAttr bizAttr;

    /**
     * Nested records of the same type; each one is serialized recursively with its parent.
     */
    private List<WmsStockInfoOpenDto> inventoryStockList;

    /**
     * 容器类型
     */
    private String containerType;

    private String regionName;


    private String poNo;

    private String planNo;

    /**
     * Pairs a business number with its business type enum.
     */
    @Data
    @Accessors(chain = true)
    public static class BizAttr implements Serializable{
        private String bizNo;
        private BusinessTypeEnum bizType;
    }

}
