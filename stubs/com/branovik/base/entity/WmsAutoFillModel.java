/* Stand-in for the company framework's entity base (the framework can't be had). */
package com.branovik.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import lombok.Getter;
import lombok.Setter;

/** Adds the project and warehouse a row belongs to. */
@Getter
@Setter
public class WmsAutoFillModel<T extends Model<?>> extends AutoFillModelExtend<T> {

    private static final long serialVersionUID = 1L;

    @TableField("PROJECT_ID_")
    private String projectId;

    @TableField("WHCENTER_ID_")
    private String whcenterId;
}
