/*
 * Carries a freeze order header and its detail lines as a serializable object. Lombok generates
 * the accessors, both constructors and a builder. Bean Validation requires owner, project,
 * warehouse and freeze type to be non-blank. It also requires a non-empty detail list and checks
 * each detail in that list.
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

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class WmsInnerFreezeVO implements Serializable {

    /**
     * The id and order number have no constraints, so validation accepts them as null.
     */
    @ApiModelProperty(value ="主键")
    private String id;
    @ApiModelProperty(value = "单据编号")
    private String orderNo;
    @ApiModelProperty(value ="货主id")
    @NotBlank(message = "货主id不能为空")
    private String ownerId;
    @ApiModelProperty(value = "项目id")
    @NotBlank(message = "项目id不能为空")
    private String projectId;
    @ApiModelProperty(value ="仓库id")
    @NotBlank(message = "仓库id不能为空")
    private String whcenterId;
    @ApiModelProperty(value = "冻结类型")
    @NotBlank(message = "冻结类型不能为空")
    private String freezeType;
    @ApiModelProperty(value = "冻结原因")
    private String freezeReason;
    /**
     * Nullable and unconstrained; the documented values are 0 for draft and 1 for submitted.
     */
    @ApiModelProperty(value = "单据状态：0草稿，1已提交")
    private Integer state;
    @ApiModelProperty(value ="入库单id")
    private String inOrderId;
    @ApiModelProperty(value ="项目名称")
    private String projectName;
    @ApiModelProperty(value ="货主名称")
    private String ownerName;
    @ApiModelProperty(value ="仓库名称")
    private String whcenterName;
    @ApiModelProperty(value ="创建时间")
    private LocalDateTime createTime;
    @ApiModelProperty(value ="创建人名称")
    private String creatorName;
    @ApiModelProperty(value ="更新时间")
    private LocalDateTime updateTime;
    @ApiModelProperty(value ="更新人名称")
    private String updatorName;
    @ApiModelProperty(value ="冻结单明细列表")
    @NotNull(message = "冻结单明细不能为null")
    @NotEmpty(message = "冻结单明细不能为空")
    @Valid
    private List<WmsInnerFreezeDetailVO> detailList;
}
