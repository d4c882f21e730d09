/*
 * Carries one stock detail record: its goods, batch, location, container, quantities, supplier, PO
 * and audit data. Lombok's @Data generates the getters, setters, equals, hashCode and toString,
 * and @Accessors(chain = true) makes each setter return the instance so calls can be chained.
 * Jackson skips JSON properties with no matching field instead of failing, so larger payloads
 * still deserialize. The class has no behaviour beyond its field defaults.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 库存明细表
 * </p>
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WmsStockOpenDto implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances be read back after recompiling; changing
     * it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

        @Schema(description = "主键")
        private String id;

        @Schema(description = "入库单id")
        private String inOrderId;

        @Schema(description = "入库明细id")
        private String inOrderDetailId;

        @Schema(description = "货物id")
        private String goodsId;

        @Schema(description = "货物编号")
        private String goodsCode;

        @Schema(description = "货物名称")
        private String goodsName;

        @Schema(description = "货物状态")
        private String goodsState;

        @Schema(description = "货主批次号")
        private String ownerBatchNo;

        @Schema(description = "系统批次号")
        private String systemBatchNo;

        @Schema(description = "所在区域id")
        private String regionId;

        @Schema(description = "所在库位id")
        private String locationId;

        @Schema(description = "所在库位编号")
        private String locationCode;

        @Schema(description = "容器编号")
        private String lpnNo;

        /**
         * The Long quantity fields start at 0L, so a new instance or a JSON payload without the
         * key gives zero rather than null; an explicit JSON null still overwrites the default with
         * null.
         */
        @Schema(description = "初始上架库存")
        private Long initQty = 0L;

        @Schema(description = "总库存")
        private Long totalQty = 0L;

        @Schema(description = "出库锁定数量")
        private Long outLockQty = 0L;

        @Schema(description = "冻结数量")
        private Long frozenQty = 0L;

        @Schema(description = "盘点锁定数量")
        private Long stocktakeQty = 0L;

        @Schema(description = "仓库名称")
        private String whcenterName;

        @Schema(description = "项目名称")
        private String projectName;

        @Schema(description = "货主名称")
        private String ownerName;

        @Schema(description = "包装号")
        private String boxNo;

        /**
         * The flag is text, not a boolean, and defaults to "0" when not set; callers must compare
         * it as a string.
         */
        @Schema(description = "逻辑删除")
        private String isDele = "0";

        @Schema(description = "单位")
        private String measure;

        /**
         * LocalDateTime holds no zone or offset, so this value is read in whatever zone its
         * producer used.
         */
        @Schema(description = "入库时间")
        private LocalDateTime inTime;

        @Schema(description = "子库存")
        private String subInventory;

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

        @Schema(description = "扩展字段6")
        private String prop6;

        @Schema(description = "供应商ID")
        private String supplierId;

        @Schema(description = "供应商编码")
        private String supplierCode;

        @Schema(description = "供应商名称")
        private String supplierName;

        @Schema(description = "质检结果")
        private String qualityResult;

        /**
         * Unlike the Long counts, this quantity is a BigDecimal that can hold fractions, and it
         * has no default, so it stays null when absent.
         */
        @Schema(description = "原始数量")
        private BigDecimal originalQty;

        @Schema(description = "合并数量文本")
        private String mergeQtyText;

        @Schema(description = "巷道")
        private String roadway;

        @Schema(description = "wms任务编码")
        private String wmsTaskCode;

        @Schema(description = "库位名称")
        private String locationName;

        @Schema(description = "容器类型")
        private String containerType;

        @Schema(description = "区域名称")
        private String regionName;

        @Schema(description = "PO号")
        private String poNo;

        @Schema(description = "计划号")
        private String planNo;

        /**
         * The audit fields from here on have no defaults and stay null unless the caller or the
         * payload fills them.
         */
        @Schema(description = "创建人ID")
        private String createBy;

        @Schema(description = "创建人组织ID")
        private String createOrgId;

        @Schema(description = "创建时间")
        private LocalDateTime createTime;

        @Schema(description = "更新人ID")
        private String updateBy;

        @Schema(description = "更新时间")
        private LocalDateTime updateTime;

        @Schema(description = "创建人名称")
        private String creatorName;

        @Schema(description = "更新人名称")
        private String updaterName;

        /**
         * These ids sit apart from the matching name fields above, and nothing in this class keeps
         * an id consistent with its name.
         */
        @Schema(description = "货主id")
        private String ownerId;

        @Schema(description = "项目id")
        private String projectId;

        @Schema(description = "仓库id")
        private String whcenterId;
    }
