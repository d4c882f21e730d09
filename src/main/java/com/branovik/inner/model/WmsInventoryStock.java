/*
 * Holds one stock line of a stock-taking order as a MyBatis-Plus entity mapped to the
 * WMS_INVENTORY_STOCK table, and also serves as the JSON shape sent to and from clients through
 * the field-level @JsonProperty keys. Each persisted field maps to one upper-case column ending in
 * an underscore. The four fields marked exist = false travel only in JSON and are never read from
 * or written to the table. A row records where the goods sit, the book and counted quantities with
 * their difference and result, who counted them in the initial and the later count, and a group of
 * REPEAT_ columns describing a repeated location, goods, stock and box. Every accessor is a plain
 * getter or setter with no checks, so keeping the values consistent is left to callers.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 盘点单库存明细
 * </p>
 */
@TableName("WMS_INVENTORY_STOCK")
@ApiModel(value = "WmsInventoryStock对象", description = "盘点单库存明细")
public class WmsInventoryStock extends WmsAutoFillModel<WmsInventoryStock> {

	/**
	 * Fixed serialization version, so serialized instances stay readable across builds while this
	 * value is unchanged. Without it, Java derives one from the class shape and would reject older
	 * forms after any field is added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 物料盘点标识（Y：是）
	 */
	public static final String CHECK_FLAG_YES = "Y";

	/**
	 * 差异处理标识（Y：是）
	 */
	public static final String HANDLE_STATUS_YES = "Y";

	/**
	 * 差异处理标识（N：否）
	 */
	public static final String HANDLE_STATUS_NO = "N";

    /**
     * Primary key. With IdType.ASSIGN_ID, MyBatis-Plus fills in a generated id on insert when this
     * is null, so new rows may leave it unset; pkVal returns it to the superclass.
     */
    @ApiModelProperty("主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * Id of the parent stock-taking order; orderNo below holds that order's number in its own
     * column, and nothing here keeps the two in step.
     */
    @ApiModelProperty("盘点单id")
    @TableField("INVENTORY_ID_")
    @JsonProperty("inventoryId")
    private String inventoryId;

    @ApiModelProperty("盘点单号")
    @TableField("ORDER_NO_")
    @JsonProperty("orderNo")
    private String orderNo;

    /**
     * goodsId, goodsCode and goodsName are three independent columns, so a caller that changes the
     * goods must set all three or the row will mix values from different goods.
     */
    @ApiModelProperty("货物id")
    @TableField("GOODS_ID_")
    @JsonProperty("goodsId")
    private String goodsId;

    @ApiModelProperty("货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty("goodsCode")
    private String goodsCode;

    @ApiModelProperty("货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty("goodsName")
    private String goodsName;

    @ApiModelProperty("货物状态")
    @TableField("GOODS_STATE_")
    @JsonProperty("goodsState")
    private String goodsState;

    @ApiModelProperty("货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    @ApiModelProperty("所在区域id")
    @TableField("REGION_ID_")
    @JsonProperty("regionId")
    private String regionId;

    /**
     * locationId and locationCode, like regionId, regionCode and regionName further down, are
     * stored separately with no link enforced between them.
     */
    @ApiModelProperty("所在库位id")
    @TableField("LOCATION_ID_")
    @JsonProperty("locationId")
    private String locationId;

    @ApiModelProperty("所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty("locationCode")
    private String locationCode;

    @ApiModelProperty("容器编号")
    @TableField("LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;

    /**
     * Total stock of the line; it stays null until set, so arithmetic on it must check for null
     * first, unlike frozenQty below.
     */
    @ApiModelProperty("总库存")
    @TableField("TOTAL_QTY_")
    @JsonProperty("totalQty")
    private Long totalQty;

	/**
	 * Starts at 0L, so a new instance, or JSON without this key, reads as zero rather than null;
	 * an explicit null through setFrozenQty or JSON still clears it.
	 */
	@ApiModelProperty("冻结数量")
	@TableField("FROZEN_QTY_")
	@JsonProperty("frozenQty")
	private Long frozenQty = 0L;

	/**
	 * Warehouse, project and owner names are kept as plain text on the row itself rather than as
	 * ids.
	 */
	@ApiModelProperty("仓库名称")
	@TableField("WHCENTER_NAME_")
	@JsonProperty("whcenterName")
	private String whcenterName;

	@ApiModelProperty("项目名称")
	@TableField("PROJECT_NAME_")
	@JsonProperty("projectName")
	private String projectName;

	@ApiModelProperty("货主名称")
	@TableField("OWNER_NAME_")
	@JsonProperty("ownerName")
	private String ownerName;

	@ApiModelProperty("所在区域编码")
	@TableField("REGION_CODE_")
	@JsonProperty("regionCode")
	private String regionCode;

	@ApiModelProperty("所在区域名称")
	@TableField("REGION_NAME_")
	@JsonProperty("regionName")
	private String regionName;

	@ApiModelProperty("库存计量单位")
	@TableField("MEASURE_")
	@JsonProperty("measure")
	private String measure;

	/**
	 * Box number of this line; the transient repeatStockBoxNo flag and the REPEAT_BOX_NO_ column
	 * refer back to this value.
	 */
	@ApiModelProperty("包装号")
	@TableField("BOX_NO_")
	@JsonProperty("boxNo")
	private String boxNo;

	/**
	 * executor, executeTime and executorId describe the later count; the INIT_ columns further
	 * down hold the same three facts for the initial count, although both sets carry the same API
	 * labels.
	 */
	@ApiModelProperty("盘点人名称")
	@TableField("EXECUTOR_")
	@JsonProperty("executor")
	private String executor;

	@ApiModelProperty("盘点时间")
	@TableField("EXECUTE_TIME_")
	@JsonProperty("executeTime")
    private LocalDateTime executeTime;

	@ApiModelProperty("盘点人ID")
	@TableField("EXECUTOR_ID_")
	@JsonProperty("executorId")
	private String executorId;

	/**
	 * Task id and task number are separate columns, set independently of each other.
	 */
	@ApiModelProperty("盘点任务id")
	@TableField("TASK_ID_")
	@JsonProperty("taskId")
	private String taskId;

	@ApiModelProperty("盘点任务单号")
	@TableField("TASK_NO_")
	@JsonProperty("taskNo")
	private String taskNo;

	/**
	 * Id of the stock record this line was taken from; repeatStockId holds the id of the repeated
	 * one.
	 */
	@ApiModelProperty("库存id")
	@TableField("STOCK_ID_")
	@JsonProperty("stockId")
	private String stockId;

	/**
	 * Free-form status string; nothing in this class restricts its values.
	 */
	@ApiModelProperty("盘点状态")
	@TableField("STATE_")
	@JsonProperty("state")
	private String state;

	/**
	 * Stored as a plain string with no check here against the three codes named in the label, so
	 * any value a caller sets is persisted as is.
	 */
	@ApiModelProperty("盘点结果（profit：盘盈，correct：账实相符，盘亏：loss）")
	@TableField("RESULT_")
	@JsonProperty("result")
	private String result;

	/**
	 * bookQty, inventoryQty and diffQty are three independent columns, and no setter recomputes
	 * the others. For example, with bookQty 10, setting inventoryQty to 12 leaves diffQty at
	 * whatever was last set until a caller sets it too.
	 */
	@ApiModelProperty("账面数量")
	@TableField("BOOK_QTY_")
	@JsonProperty("bookQty")
	private Long bookQty;

	@ApiModelProperty("盘点数量")
	@TableField("INVENTORY_QTY_")
	@JsonProperty("inventoryQty")
	private Long inventoryQty;

	@ApiModelProperty("差异数量")
	@TableField("DIFF_QTY_")
	@JsonProperty("diffQty")
	private Long diffQty;

	/**
	 * No default, so a new row carries null; only the value "Y" has a constant (CHECK_FLAG_YES),
	 * so null or any other string reads as not flagged.
	 */
	@ApiModelProperty("物料盘点标识（Y：是）")
	@TableField("CHECK_FLAG_")
	@JsonProperty("checkFlag")
	private String checkFlag;

	/**
	 * Difference type and adjustment type are unchecked strings set by callers.
	 */
	@ApiModelProperty("差异类型")
	@TableField("DIFF_TYPE_")
	@JsonProperty("diffType")
	private String diffType;

	@ApiModelProperty("调整类型")
	@TableField("MODIFY_TYPE_")
	@JsonProperty("modifyType")
	private String modifyType;

	@ApiModelProperty("备注")
	@TableField("REMARK_")
	@JsonProperty("remark")
	private String remark;

	/**
	 * Initial count quantity, kept in its own column, so setting inventoryQty never overwrites it.
	 */
	@ApiModelProperty("初盘数量")
	@TableField("INITIAL_QTY_")
	@JsonProperty("initialQty")
	private Long initialQty;

	@ApiModelProperty("盘点人名称")
	@TableField("INIT_EXECUTOR_")
	@JsonProperty("initExecutor")
	private String initExecutor;

	@ApiModelProperty("盘点时间")
	@TableField("INIT_EXECUTE_TIME_")
	@JsonProperty("initExecuteTime")
	private LocalDateTime initExecuteTime;

	@ApiModelProperty("盘点人ID")
	@TableField("INIT_EXECUTOR_ID_")
	@JsonProperty("initExecutorId")
	private String initExecutorId;

	/**
	 * New instances start as HANDLE_STATUS_NO, so a row inserted without an explicit status
	 * is stored as not handled.
	 */
	@ApiModelProperty("异常处理状态")
	@TableField("HANDLE_STATUS_")
	@JsonProperty("handleStatus")
	private String handleStatus = HANDLE_STATUS_NO;

	/**
	 * Defaults to the literal "N", the same value as HANDLE_STATUS_NO, so a new row is stored as
	 * not handled for repeats unless a caller sets it.
	 */
	@ApiModelProperty("重复处理状态")
	@TableField("REPEAT_HANDLED_")
	@JsonProperty("repeatHandled")
	private String repeatHandled = "N";

	/**
	 * The REPEAT_ columns from here down describe the repeated location, goods, stock, quantity
	 * and box; all start as null.
	 */
	@ApiModelProperty("重复库位编号")
	@TableField("REPEAT_LOCATION_CODE_")
	@JsonProperty("repeatLocationCode")
	private String repeatLocationCode;

	@ApiModelProperty("重复货物id")
	@TableField("REPEAT_GOODS_ID_")
	@JsonProperty("repeatGoodsId")
	private String repeatGoodsId;

	@ApiModelProperty("重复货物编号")
	@TableField("REPEAT_GOODS_CODE_")
	@JsonProperty("repeatGoodsCode")
	private String repeatGoodsCode;

	@ApiModelProperty("重复货物名称")
	@TableField("REPEAT_GOODS_NAME_")
	@JsonProperty("repeatGoodsName")
	private String repeatGoodsName;

	@ApiModelProperty("重复库存id")
	@TableField("REPEAT_STOCK_ID_")
	@JsonProperty("repeatStockId")
	private String repeatStockId;

	/**
	 * A Long that may be null, like the other quantities except frozenQty.
	 */
	@ApiModelProperty("重复库存数量")
	@TableField("REPEAT_QTY_")
	@JsonProperty("repeatQty")
	private Long repeatQty;

	@ApiModelProperty("重复箱号")
	@TableField("REPEAT_BOX_NO_")
	@JsonProperty("repeatBoxNo")
	private String repeatBoxNo;

	/**
	 * Not a column (exist = false): it is only carried in JSON and starts false on every new
	 * instance, including rows loaded from the table.
	 */
	@ApiModelProperty("按物料盘点时隐藏")
	@TableField(exist = false)
	@JsonProperty("stockTakeStrategyHidden")
	private boolean stockTakeStrategyHidden = false;

	/**
	 * Transient scan marker that starts false and is never persisted, so it resets whenever a row
	 * is reloaded.
	 */
	@ApiModelProperty("是否已扫描")
	@TableField(exist = false)
	@JsonProperty("scan")
	private boolean scan = false;

	/**
	 * Task state carried for display in JSON only; it is never read from or written to this table.
	 */
	@ApiModelProperty("任务状态")
	@TableField(exist = false)
	@JsonProperty("taskState")
	private String taskState;

	/**
	 * Transient flag for a box number repeated in stock; like the other exist = false fields, it
	 * is lost on reload.
	 */
	@ApiModelProperty("库存中箱号重复")
	@TableField(exist = false)
	@JsonProperty("repeatStockBoxNo")
	private boolean repeatStockBoxNo = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }
    public String getOwnerBatchNo() {
        return ownerBatchNo;
    }

    public void setOwnerBatchNo(String ownerBatchNo) {
        this.ownerBatchNo = ownerBatchNo;
    }
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

	/**
	 * Returns null only if a caller stored null, since the field starts at 0L.
	 */
	public Long getFrozenQty() {
		return frozenQty;
	}

	public void setFrozenQty(Long frozenQty) {
		this.frozenQty = frozenQty;
	}

	public Long getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(Long totalQty) {
		this.totalQty = totalQty;
	}

	public String getWhcenterName() {
		return whcenterName;
	}

	public void setWhcenterName(String whcenterName) {
		this.whcenterName = whcenterName;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String measure) {
		this.measure = measure;
	}

	public String getBoxNo() {
		return boxNo;
	}

	public void setBoxNo(String boxNo) {
		this.boxNo = boxNo;
	}

	public String getExecutor() {
		return executor;
	}

	public void setExecutor(String executor) {
		this.executor = executor;
	}

	public LocalDateTime getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(LocalDateTime executeTime) {
		this.executeTime = executeTime;
	}

	public String getExecutorId() {
		return executorId;
	}

	public void setExecutorId(String executorId) {
		this.executorId = executorId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getStockId() {
		return stockId;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Long getBookQty() {
		return bookQty;
	}

	public void setBookQty(Long bookQty) {
		this.bookQty = bookQty;
	}

	public Long getInventoryQty() {
		return inventoryQty;
	}

	public void setInventoryQty(Long inventoryQty) {
		this.inventoryQty = inventoryQty;
	}

	public Long getDiffQty() {
		return diffQty;
	}

	public void setDiffQty(Long diffQty) {
		this.diffQty = diffQty;
	}

	public String getCheckFlag() {
		return checkFlag;
	}

	public boolean isStockTakeStrategyHidden() {
		return stockTakeStrategyHidden;
	}

	public void setStockTakeStrategyHidden(boolean stockTakeStrategyHidden) {
		this.stockTakeStrategyHidden = stockTakeStrategyHidden;
	}

	/**
	 * Accepts any string, including null; only "Y" matches CHECK_FLAG_YES.
	 */
	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public boolean isScan() {
		return scan;
	}

	public void setScan(boolean scan) {
		this.scan = scan;
	}

	public String getDiffType() {
		return diffType;
	}

	public void setDiffType(String diffType) {
		this.diffType = diffType;
	}

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getInitialQty() {
		return initialQty;
	}

	public void setInitialQty(Long initialQty) {
		this.initialQty = initialQty;
	}

	public String getTaskState() {
		return taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}

	public String getInitExecutor() {
		return initExecutor;
	}

	public void setInitExecutor(String initExecutor) {
		this.initExecutor = initExecutor;
	}

	public LocalDateTime getInitExecuteTime() {
		return initExecuteTime;
	}

	public void setInitExecuteTime(LocalDateTime initExecuteTime) {
		this.initExecuteTime = initExecuteTime;
	}

	public String getInitExecutorId() {
		return initExecutorId;
	}

	public void setInitExecutorId(String initExecutorId) {
		this.initExecutorId = initExecutorId;
	}

	public String getHandleStatus() {
		return handleStatus;
	}

	public void setHandleStatus(String handleStatus) {
		this.handleStatus = handleStatus;
	}

	public String getRepeatHandled() {
		return repeatHandled;
	}

	/**
	 * Overwrites the "N" default; passing null stores null rather than restoring "N".
	 */
	public void setRepeatHandled(String repeatHandled) {
		this.repeatHandled = repeatHandled;
	}

	public String getRepeatLocationCode() {
		return repeatLocationCode;
	}

	public void setRepeatLocationCode(String repeatLocationCode) {
		this.repeatLocationCode = repeatLocationCode;
	}

	public String getRepeatGoodsId() {
		return repeatGoodsId;
	}

	public void setRepeatGoodsId(String repeatGoodsId) {
		this.repeatGoodsId = repeatGoodsId;
	}

	public String getRepeatGoodsCode() {
		return repeatGoodsCode;
	}

	public void setRepeatGoodsCode(String repeatGoodsCode) {
		this.repeatGoodsCode = repeatGoodsCode;
	}

	public String getRepeatGoodsName() {
		return repeatGoodsName;
	}

	public void setRepeatGoodsName(String repeatGoodsName) {
		this.repeatGoodsName = repeatGoodsName;
	}

	public String getRepeatStockId() {
		return repeatStockId;
	}

	public void setRepeatStockId(String repeatStockId) {
		this.repeatStockId = repeatStockId;
	}

	/**
	 * May return null, because repeatQty has no default.
	 */
	public Long getRepeatQty() {
		return repeatQty;
	}

	public void setRepeatQty(Long repeatQty) {
		this.repeatQty = repeatQty;
	}

	public String getRepeatBoxNo() {
		return repeatBoxNo;
	}

	public void setRepeatBoxNo(String repeatBoxNo) {
		this.repeatBoxNo = repeatBoxNo;
	}

	public boolean isRepeatStockBoxNo() {
		return repeatStockBoxNo;
	}

	public void setRepeatStockBoxNo(boolean repeatStockBoxNo) {
		this.repeatStockBoxNo = repeatStockBoxNo;
	}

	/**
	 * Gives the superclass this entity's key, so key-based operations work on id; a null id means
	 * no row can be identified.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	@Override
	public String toString() {
		// Prints the fields from id through diffQty in declaration order, with null values shown
		// as "null". frozenQty, checkFlag, the INIT_, handle and REPEAT_ fields, and the transient
		// flags are not included, so log lines built from this omit them.
		return "WmsInventoryStock{" +
				"id=" + id +
				", inventoryId=" + inventoryId +
				", orderNo=" + orderNo +
				", goodsId=" + goodsId +
				", goodsCode=" + goodsCode +
				", goodsName=" + goodsName +
				", goodsState=" + goodsState +
				", ownerBatchNo=" + ownerBatchNo +
				", regionId=" + regionId +
				", locationId=" + locationId +
				", locationCode=" + locationCode +
				", lpnNo=" + lpnNo +
				", totalQty=" + totalQty +
				", whcenterName=" + whcenterName +
				", projectName=" + projectName +
				", ownerName=" + ownerName +
				", regionCode=" + regionCode +
				", regionName=" + regionName +
				", measure=" + measure +
				", boxNo=" + boxNo +
				", executor=" + executor +
				", executeTime=" + executeTime +
				", executorId=" + executorId +
				", taskId=" + taskId +
				", taskNo=" + taskNo +
				", stockId=" + stockId +
				", state=" + state +
				", result=" + result +
				", bookQty=" + bookQty +
				", inventoryQty=" + inventoryQty +
				", diffQty=" + diffQty +
				"}";
	}
}
