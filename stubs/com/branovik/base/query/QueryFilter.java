/* Stand-in for the company framework's query filter (the framework can't be had). As a JSON body:
 * {"pageBean":{"page":1,"pageSize":10},
 *  "querys":[{"property":"STATE_","value":1,"operation":"EQUAL","relation":"AND","group":"main"}],
 *  "sorter":[{"property":"CREATE_TIME_","direction":"DESC"}]}
 * A property is a column of the entity's table or the name of a mapped field; any other is refused.
 * Conditions of one group are joined by their relations; the groups are joined by AND. */
package com.branovik.base.query;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class QueryFilter<T> {

    private PageBean pageBean;
    private List<QueryField> querys = new ArrayList<>();
    private List<Map<String, String>> sorter = new ArrayList<>();

    public void addFilter(String property, Object value, QueryOP operation, FieldRelation relation, String group) {
        querys.add(new QueryField(property, value, operation, relation, group));
    }

    /** The conditions and order as a MyBatis-Plus wrapper; values go in as parameters. */
    public QueryWrapper<T> toWrapper(Class<T> entityClass) {
        TableInfo info = TableInfoHelper.getTableInfo(entityClass);
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        Map<String, List<QueryField>> groups = new LinkedHashMap<>();
        for (QueryField q : querys) {
            groups.computeIfAbsent(q.getGroup() == null ? "main" : q.getGroup(), g -> new ArrayList<>()).add(q);
        }
        for (List<QueryField> group : groups.values()) {
            wrapper.and(w -> {
                boolean first = true;
                for (QueryField q : group) {
                    if (!first && q.getRelation() == FieldRelation.OR) {
                        w.or();
                    }
                    first = false;
                    apply(w, column(info, q.getProperty()), q.getOperation() == null ? QueryOP.EQUAL : q.getOperation(), q.getValue());
                }
            });
        }
        for (Map<String, String> sort : sorter) {
            String column = column(info, sort.get("property"));
            wrapper.orderBy(true, !"DESC".equalsIgnoreCase(sort.get("direction")), column);
        }
        return wrapper;
    }

    private static void apply(QueryWrapper<?> w, String c, QueryOP op, Object v) {
        switch (op) {
            case NOT_EQUAL: w.ne(c, v); break;
            case LESS: w.lt(c, v); break;
            case LESS_EQUAL: w.le(c, v); break;
            case GREAT: w.gt(c, v); break;
            case GREAT_EQUAL: w.ge(c, v); break;
            case LIKE: w.like(c, v); break;
            case LEFT_LIKE: w.likeLeft(c, v); break;
            case RIGHT_LIKE: w.likeRight(c, v); break;
            case IN: w.in(c, values(v)); break;
            case NOT_IN: w.notIn(c, values(v)); break;
            case IS_NULL: w.isNull(c); break;
            case NOTNULL: w.isNotNull(c); break;
            case BETWEEN:
                List<?> range = new ArrayList<>(values(v));
                w.between(c, range.get(0), range.get(1));
                break;
            default: w.eq(c, v);
        }
    }

    private static Collection<?> values(Object v) {
        if (v instanceof Collection) {
            return (Collection<?>) v;
        }
        List<String> list = new ArrayList<>();
        for (String s : String.valueOf(v).split(",")) {
            list.add(s.trim());
        }
        return list;
    }

    private static String column(TableInfo info, String property) {
        if (info != null && property != null) {
            if (property.equalsIgnoreCase(info.getKeyColumn()) || property.equals(info.getKeyProperty())) {
                return info.getKeyColumn();
            }
            for (TableFieldInfo f : info.getFieldList()) {
                if (property.equalsIgnoreCase(f.getColumn()) || property.equals(f.getProperty())) {
                    return f.getColumn();
                }
            }
        }
        throw new IllegalArgumentException("unknown query property: " + property);
    }
}
