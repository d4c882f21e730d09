/*
 * Carries one bill-of-materials row: a component goods item under a parent goods item, plus the
 * component's upper-level item, unit, quantity and warehouse, each with IDs and display codes or
 * names. Lombok adds getters, chaining setters, field-wise equals/hashCode and toString. Jackson
 * skips unknown JSON properties on read.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * WMS_GOODS_BOM 数据传输对象
 *
 */
@Data
@ToString
@Accessors(chain = true)
@EqualsAndHashCode
@JsonIgnoreProperties(ignoreUnknown = true)
public class WmsGoodsBomOpenDto implements Serializable {

	private static final long serialVersionUID = 1L;

	@Schema(description="主键")
	private String id;

	@Schema(description="仓库id")
	private String whcenterId;

	@Schema(description="物料ID")
    private String parentGoodsId;

    @Schema(description="组件物料ID")
    private String goodsId;

    @Schema(description="组件上级物料ID")
    private String upperGoodsId;

    @Schema(description="单位")
    private String measure;
    
    /**
     * BigDecimal keeps the exact decimal quantity, but its equals also compares scale, so rows
     * holding 2.0 and 2.00 are not equal.
     */
    @Schema(description="子数量")
    private BigDecimal qty;

    @Schema(description="备注")
    private String remark;

    @Schema(description="成品编码")
    private String parentGoodsCode;

    @Schema(description="成品名称")
    private String parentGoodsName;

    @Schema(description="组件编码")
    private String goodsCode;

    @Schema(description="组件名称")
    private String goodsName;

    @Schema(description="组件上级编码")
    private String upperGoodsCode;

}
