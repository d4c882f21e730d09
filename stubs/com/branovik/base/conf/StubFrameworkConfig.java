/* Stand-in for the company framework's MyBatis-Plus set-up (the framework can't be had): paging,
 * and on insert the audit fields and every @SequenceNumber/@SequenceNumbers field.
 * A table whose model maps WHCENTER_ID_ with insertStrategy NEVER belongs to a warehouse: its rows
 * are written with, and read within, the current warehouse of WmsContext.
 * The current user is the request's X-User-Id and X-User-Name headers, else the settings
 * stub.user-id and stub.user-name. */
package com.branovik.base.conf;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.annotation.SequenceNumbers;
import com.branovik.base.context.WmsContext;
import com.branovik.base.id.MybatisPlusIdGenerator;
import com.branovik.base.util.AppUtil;
import com.branovik.base.util.HttpUtil;
import com.branovik.base.util.StringUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.StringValue;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class StubFrameworkConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(new TenantLineHandler() {
            @Override
            public Expression getTenantId() {
                return new StringValue(AppUtil.getBean(WmsContext.class).getCurrentWhcenterId(true));
            }

            @Override
            public String getTenantIdColumn() {
                return "WHCENTER_ID_";
            }

            /** The warehouse tables, found once the mappers are registered, before any statement runs. */
            private volatile Set<String> warehouseTables;

            @Override
            public boolean ignoreTable(String tableName) {
                if (warehouseTables == null) {
                    warehouseTables = TableInfoHelper.getTableInfos().stream()
                            .filter(t -> t.getFieldList().stream().anyMatch(f -> "WHCENTER_ID_".equals(f.getColumn()) && f.getInsertStrategy() == FieldStrategy.NEVER))
                            .map(t -> t.getTableName().toUpperCase()).collect(Collectors.toSet());
                }
                return !warehouseTables.contains(tableName.toUpperCase());
            }
        }));
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    /** The current user's id and name. */
    public static String[] currentUser() {
        Environment env = AppUtil.getBean(Environment.class);
        HttpServletRequest request = HttpUtil.getRequest();
        String id = request == null ? null : request.getHeader("X-User-Id");
        String name = request == null ? null : request.getHeader("X-User-Name");
        if (StringUtil.isEmpty(id)) {
            id = env.getProperty("stub.user-id", "admin");
            name = env.getProperty("stub.user-name", id);
        }
        return new String[]{id, StringUtil.isEmpty(name) ? id : name};
    }

    @Bean
    public MetaObjectHandler autoFillHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                String[] user = currentUser();
                LocalDateTime now = LocalDateTime.now();
                fillIfNull(metaObject, "createBy", user[0]);
                fillIfNull(metaObject, "creatorName", user[1]);
                fillIfNull(metaObject, "createTime", now);
                fillIfNull(metaObject, "updateBy", user[0]);
                fillIfNull(metaObject, "updaterName", user[1]);
                fillIfNull(metaObject, "updateTime", now);
                Class<?> type = metaObject.getOriginalObject().getClass();
                List<SequenceNumber> sequences = new ArrayList<>();
                if (type.getAnnotation(SequenceNumber.class) != null) {
                    sequences.add(type.getAnnotation(SequenceNumber.class));
                }
                if (type.getAnnotation(SequenceNumbers.class) != null) {
                    sequences.addAll(Arrays.asList(type.getAnnotation(SequenceNumbers.class).sequenceNumbers()));
                }
                for (SequenceNumber s : sequences) {
                    if (metaObject.hasSetter(s.fieldName()) && metaObject.getValue(s.fieldName()) == null) {
                        metaObject.setValue(s.fieldName(), MybatisPlusIdGenerator.genSequenceNumber(s.alias()));
                    }
                }
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                String[] user = currentUser();
                setIfPresent(metaObject, "updateBy", user[0]);
                setIfPresent(metaObject, "updaterName", user[1]);
                setIfPresent(metaObject, "updateTime", LocalDateTime.now());
            }

            private void fillIfNull(MetaObject metaObject, String field, Object value) {
                if (metaObject.hasSetter(field) && metaObject.getValue(field) == null) {
                    metaObject.setValue(field, value);
                }
            }

            private void setIfPresent(MetaObject metaObject, String field, Object value) {
                if (metaObject.hasSetter(field)) {
                    metaObject.setValue(field, value);
                }
            }
        };
    }
}
