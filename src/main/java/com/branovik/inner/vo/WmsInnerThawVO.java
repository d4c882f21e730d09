/*
 * Holds one inventory thaw document and its detail rows, both for exchange as Swagger-described
 * data and for Bean Validation. Lombok generates the accessors, equals/hashCode, a builder, and
 * no-arg and all-args constructors. The constraints apply only when a caller triggers validation.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * <p>
 * 库存内部解冻
 * </p>
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WmsInnerThawVO implements Serializable {

    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * NotBlank rejects null, empty and whitespace-only values, and the same rule holds for
     * projectId and whcenterId.
     */
    @ApiModelProperty(value = "货主id")
    @NotBlank(message = "货主id不能为空")
    private String ownerId;

    @ApiModelProperty(value = "项目id")
    @NotBlank(message = "项目id不能为空")
    private String projectId;

    @ApiModelProperty(value = "单号")
    private String orderNo;

    @ApiModelProperty(value = "仓库中心ID，关联WMS_WHCENTER表的ID_")
    @NotBlank(message = "仓库id不能为空")
    private String whcenterId;

    @ApiModelProperty(value = "原因")
    private String reason;

    /**
     * This field has no constraint, so validation accepts null or any integer here.
     */
    @ApiModelProperty(value = "单据状态：0草稿，1已提交")
    private Integer state;

    /**
     * The names and the audit fields below carry no constraints, so validation accepts them as
     * null.
     */
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "货主名称")
    private String ownerName;

    @ApiModelProperty(value = "仓库名称")
    private String whcenterName;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "创建人名称")
    private String creatorName;

    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "更新人名称")
    private String updatorName;

    /**
     * NotEmpty alone already rejects null. Valid cascades validation into each
     * WmsInnerThawDetailVO element.
     */
    @ApiModelProperty(value = "解冻单明细列表")
    @NotNull(message = "解冻单明细不能为null")
    @NotEmpty(message = "解冻单明细不能为空")
    @Valid
    private List<WmsInnerThawDetailVO> detailList;
}
