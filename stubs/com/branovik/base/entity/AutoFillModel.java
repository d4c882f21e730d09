/* Stand-in for the company framework's entity base (the framework can't be had). */
package com.branovik.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/** Audit fields filled on insert and update by the MetaObjectHandler in StubFrameworkConfig. */
@Getter
@Setter
public class AutoFillModel<T extends Model<?>> extends BaseModel<T> {

    private static final long serialVersionUID = 1L;

    @TableField(value = "CREATE_BY_", fill = FieldFill.INSERT)
    private String createBy;

    @TableField(value = "CREATE_TIME_", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @TableField(value = "CREATE_ORG_ID_", fill = FieldFill.INSERT)
    private String createOrgId;

    @TableField(value = "UPDATE_BY_", fill = FieldFill.INSERT_UPDATE)
    private String updateBy;

    @TableField(value = "UPDATE_TIME_", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
}
