/* Stand-in for the company framework's entity base (the framework can't be had). */
package com.branovik.base.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import lombok.Getter;
import lombok.Setter;

/** Adds the creator's and updater's names to the audit fields. */
@Getter
@Setter
public class AutoFillModelExtend<T extends Model<?>> extends AutoFillModel<T> {

    private static final long serialVersionUID = 1L;

    @TableField(value = "CREATOR_NAME_", fill = FieldFill.INSERT)
    private String creatorName;

    @TableField(value = "UPDATER_NAME_", fill = FieldFill.INSERT_UPDATE)
    private String updaterName;
}
