/*
 * Maps one stocktaking task row of WMS_INVENTORY_TASK. inventoryId and orderNo tie it to its
 * stocktaking order, and the region, location and container fields tie it to a spot in the
 * warehouse. MyBatis-Plus generates the key on insert. taskNo is filled on insert and is marked
 * for a sequence number under the inventoryTaskNumber alias. inventoryStocks and canCancel are not
 * columns; they travel alongside the row and are null unless the caller sets them.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 盘点任务
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INVENTORY_TASK")
@ApiModel(value = "WmsInventoryTask对象", description = "盘点任务")
@SequenceNumber(alias = "inventoryTaskNumber", fieldName = "taskNo")
public class WmsInventoryTask extends WmsAutoFillModel<WmsInventoryTask> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "盘点单id")
    @TableField("INVENTORY_ID_")
    private String inventoryId;

    @ApiModelProperty(value = "盘点单号")
    @TableField("ORDER_NO_")
    private String orderNo;

    /**
     * The NOT_NULL update strategy keeps the stored task number when an update carries a null
     * taskNo.
     */
    @ApiModelProperty(value = "盘点任务号")
    @TableField(value = "TASK_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    private String taskNo;

    @ApiModelProperty(value = "盘点类型（initial：初盘，replay：复盘）")
    @TableField("TYPE_")
    private String type;

    @ApiModelProperty(value = "盘点方式（all：全部盘点，goods：按物料盘点）")
    @TableField("FORM_")
    private String form;

    @ApiModelProperty(value = "任务状态")
    @TableField("STATE_")
    private String state;

    @ApiModelProperty(value = "盘点结果")
    @TableField("RESULT_")
    private String result;

    @ApiModelProperty(value = "库区id")
    @TableField("REGION_ID_")
    private String regionId;

    @ApiModelProperty(value = "库区编码")
    @TableField("REGION_CODE_")
    private String regionCode;

    @ApiModelProperty(value = "库位id")
    @TableField("LOCATION_ID_")
    private String locationId;

    @ApiModelProperty(value = "库位编码")
    @TableField("LOCATION_CODE_")
    private String locationCode;

    @ApiModelProperty(value = "库位名称")
    @TableField("LOCATION_NAME_")
    private String locationName;

    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    private String lpnNo;

    @ApiModelProperty(value = "库存更新策略")
    @TableField("UPDATE_STRATEGY_")
    private String updateStrategy;

    /**
     * One column with two meanings, as the description gives them: on a replay task it holds the
     * initial task's id, on a review task a source task number. The value alone does not say
     * which.
     */
    @ApiModelProperty(value = "上级任务（复盘时为初盘任务id，复核时为源任务号）")
    @TableField("PARENT_ID_")
    private String parentId;

    @ApiModelProperty(value = "货主id")
    @TableField("OWNER_ID_")
    private String ownerId;

    /**
     * This field is not mapped (exist = false), so selecting this entity never fills the detail
     * lines. They have to be loaded and set separately.
     */
    @ApiModelProperty(value = "盘点明细")
    @TableField(exist = false)
    private List<WmsInventoryStock> inventoryStocks;

    /**
     * Also unmapped. Null means the value was not computed, which is distinct from false.
     */
    @ApiModelProperty(value = "是否可取消")
    @TableField(exist = false)
    private Boolean canCancel;
}
