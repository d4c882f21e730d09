/*
 * Carries one material record, with its warehouse, owner, packaging, batch, stock-limit and
 * extension attributes, between JSON, Java serialization and OpenAPI schema generation. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString over every field, including
 * the nested goodsBomList. @Accessors(chain = true) makes each setter return the instance, so
 * calls can be chained. Jackson skips JSON properties that have no matching field instead of
 * failing. Every field uses a boxed or reference type, so a value missing from the input stays
 * null rather than becoming 0. indexCode and boxManagement carry no @Schema description.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 物料信息表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class WmsGoodsOpenDto implements Serializable {
    /**
     * Java serialization compares this fixed value with the one stored in a serialized stream, so
     * instances written before a compatible field change can still be read back, while changing
     * the number makes those older streams fail with InvalidClassException. Serializing an
     * instance with a non-null goodsBomList also requires each element's class to be serializable;
     * otherwise writing fails with NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    @Schema(description = "主键")
    private String id;
    /**
     * 项目ID
     */
    @Schema(description = "项目id")
    private String projectId;
    /**
     * 仓库ID
     */
    @Schema(description = "仓库id")
    private String whcenterId;
    /**
     * 货主ID
     */
    @Schema(description = "货主id")
    private String ownerId;
    /**
     * 物料编码(SKU)
     */
    @Schema(description = "物料编码")
    private String goodsCode;
    /**
     * 源件编码
     */
    @Schema(description = "源件编码")
    private String sourceCode;
    /**
     * 物料名称
     */
    @Schema(description = "物料名称")
    private String goodsName;
    /**
     * 物料类别ID
     */
    @Schema(description = "物料类别ID")
    private String goodsTypeId;
    /**
     * 索引编码
     */
    private String indexCode;
    /**
     * 箱管理方式
     */
    private Integer boxManagement;
    /**
     * 物料类型
     */
    @Schema(description = "物料类型")
    private String cargoType;
    /**
     * 包装规则(SNP)
     */
    @Schema(description = "包装规则")
    private Integer snp;
    /**
     * 规格描述
     */
    @Schema(description = "规格描述")
    private String specification;
    /**
     * 库存计量单位
     */
    @Schema(description = "库存计量单位")
    private String measure;
    /**
     * 重量单位
     */
    @Schema(description = "重量单位")
    private String weight;
    /**
     * 净重
     */
    @Schema(description = "净重")
    private Long netWeight;
    /**
     * 长度单位
     */
    @Schema(description = "长度单位")
    private String length;
    /**
     * SNP长
     */
    @Schema(description = "SNP长")
    private Long snpLength;
    /**
     * SNP宽
     */
    @Schema(description = "SNP宽")
    private Long snpWide;
    /**
     * SNP高
     */
    @Schema(description = "SNP高")
    private Long snpHigh;
    /**
     * 是否有效（1：有效，0：无效）
     */
    @Schema(description = "是否有效（1：有效，0：无效）")
    private Integer enabled;
    /**
     * 批次管理（1：启用，0：禁用）
     */
    @Schema(description = "批次管理（1：启用，0：禁用）")
    private Integer isBatch;
    /**
     * 批次策略
     */
    @Schema(description = "批次策略")
    private String batchStrategy;
    /**
     * 易损品（1：是，0否）
     */
    @Schema(description = "易损品（1：是，0否）")
    private Integer vulnerable;
    /**
     * 危险品（1：是，0否）
     */
    @Schema(description = "危险品（1：是，0否）")
    private Integer dangerous;
    /**
     * 消耗品（1：是，0否）
     */
    @Schema(description = "消耗品（1：是，0否）")
    private Integer consumables;
    /**
     * 高低频（general:常规，high:高频，low:低频）
     */
    @Schema(description = "高低频（general:常规，high:高频，low:低频）")
    private String frequency;
    /**
     * 套件（1：常规套件，0非套件，2、非常规套件）
     */
    @Schema(description = "套件（1：常规套件，0非套件，2、非常规套件）")
    private String kit;
    /**
     * 有效期（一个月、三个月、半年）
     */
    @Schema(description = "有效期（一个月、三个月、半年）")
    private Integer expirationDate;
    /**
     * 自定义有效期（月）
     */
    @Schema(description = "自定义有效期（月）")
    private Integer customExpiration;
    /**
     * 备注
     */
    @Schema(description = "备注")
    private String remark;
    /**
     * 合作伙伴编码
     */
    @Schema(description = "合作伙伴编码")
    private String partnerCode;
    /**
     * 合作伙伴名称
     */
    @Schema(description = "合作伙伴名称")
    private String partnerName;
    /**
     * 物料类别名称
     */
    @Schema(description = "物料类别名称")
    private String goodsTypeName;
    /**
     * 货物条码
     */
    @Schema(description = "货物条码")
    private String goodsBarcode;
    /**
     * 子库存
     */
    @Schema(description = "子库存")
    private String subInventory;
    /**
     * 成品（1：是，0：否）
     */
    @Schema(description = "成品（1：是，0：否）")
    private Integer finishedProduct;

    /**
     * 包装信息是否配置
     */
    @Schema(description = "包装信息是否配置")
    private Integer isPackConf;
    /**
     * 图片json信息
     */
    @Schema(description = "图片json信息")
    private String imageJson;
    /**
     * 文件json信息
     */
    @Schema(description = "文件json信息")
    private String docsJson;
    /**
     * 产线
     */
    @Schema(description = "产线")
    private String productionLine;
    /**
     * 用量
     */
    @Schema(description = "用量")
    private String usageQuantity;
    /**
     * 最小库存
     */
    @Schema(description = "最小库存")
    private Long minimumInventory;
    /**
     * 最大库存
     */
    @Schema(description = "最大库存")
    private Long maximumInventory;
    /**
     * 供应链
     */
    @Schema(description = "供应链")
    private String supplyChain;
    /**
     * 供应商
     */
    @Schema(description = "供应商")
    private String supplier;
    /**
     * 关联库位
     */
    @Schema(description = "关联库位")
    private String associatedLocation;
    /**
     * 型号
     */
    @Schema(description = "型号")
    private String model;
    /**
     * 扩展字段1
     */
    @Schema(description = "扩展字段1")
    private String prop1;
    /**
     * 扩展字段2
     */
    @Schema(description = "扩展字段2")
    private String prop2;
    /**
     * 扩展字段3
     */
    @Schema(description = "扩展字段3")
    private String prop3;
    /**
     * 扩展字段4
     */
    @Schema(description = "扩展字段4")
    private String prop4;
    /**
     * 扩展字段5
     */
    @Schema(description = "扩展字段5")
    private String prop5;
    /**
     * 组件数量
     */
    @Schema(description = "组件数量")
    private Integer componentQty;
    /**
     * 是否已配置了主库位
     */
    @Schema(description = "是否已配置了主库位")
    private Integer mainLocationConfig;

    /**
     * 货主名称
     */
    @Schema(description = "货主名称")
    private String ownerName;

    /**
     * 物料单位名称
     */
    @Schema(description = "物料单位名称")
    private String measureName;

    /**
     * 物料组合信息
     */
    @Schema(description = "物料组合信息")
    private List<WmsGoodsBomOpenDto> goodsBomList;
}
