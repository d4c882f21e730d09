/* Stand-in for the company framework's entity base (the framework can't be had). */
package com.branovik.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.extension.activerecord.Model;

/** Base of every model. Subclasses declare their own mapped id, which hides this one. */
public class BaseModel<T extends Model<?>> extends Model<T> {

    private static final long serialVersionUID = 1L;

    @TableField(exist = false)
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
