/*
 * Exercises the query layer through WmsQualityOrderManager, on rows created over HTTP under a
 * unique owner code. It covers equality and IN filters, AND/OR groups, sorting, paging, and the
 * rejection of unknown column names. It also checks that sequence numbers keep a separate count
 * for each alias name.
 */
package com.branovik.inner;

import com.branovik.base.id.MybatisPlusIdGenerator;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.inner.manager.WmsQualityOrderManager;
import com.branovik.inner.model.WmsQualityOrder;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/** The rules the jobs rest on: query filters and paging, sequence numbers. */
class FrameworkStubTest extends ApiTestBase {

    @Autowired
    private WmsQualityOrderManager manager;

    @Test
    void queryFilterPagesAndFilters() throws Exception {
        String owner = unique("OW");
        for (int i = 0; i < 5; i++) {
            // Creates five orders, T0 to T4, with states 0,1,0,1,0, so two of them (T1 and T3)
            // have state 1.
            postJson("/wmsQualityOrder/v1/save", Map.of("ownerCode", owner, "state", i % 2, "type", "T" + i));
        }
        QueryFilter<WmsQualityOrder> filter = new QueryFilter<>();
        filter.addFilter("OWNER_CODE_", owner, QueryOP.EQUAL, FieldRelation.AND, "main");
        // Page 2 with a page size of 2, sorted by type descending. Page 1 holds T4 and T3, so page
        // 2 holds T2 and T1, as asserted.
        filter.setPageBean(new PageBean(2, 2));
        filter.getSorter().add(Map.of("property", "type", "direction", "DESC"));
        PageList<WmsQualityOrder> page = manager.query(filter);
        assertThat(page.getTotal()).isEqualTo(5);
        assertThat(page.getRows()).extracting(WmsQualityOrder::getType).containsExactly("T2", "T1");

        // WITHOUT_PAGE turns paging off, so both matches of the added state filter come back.
        filter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
        filter.addFilter("state", 1, QueryOP.EQUAL, FieldRelation.AND, "main");
        assertThat(manager.query(filter).getRows()).hasSize(2);

        // Filters that share the group name type combine among themselves, here by OR, to give T0,
        // T4 or T3. That group is then ANDed with the owner group.
        QueryFilter<WmsQualityOrder> orGroup = new QueryFilter<>();
        orGroup.addFilter("OWNER_CODE_", owner, QueryOP.EQUAL, FieldRelation.AND, "owner");
        orGroup.addFilter("TYPE_", Arrays.asList("T0", "T4"), QueryOP.IN, FieldRelation.AND, "type");
        orGroup.addFilter("TYPE_", "T3", QueryOP.EQUAL, FieldRelation.OR, "type");
        assertThat(manager.queryNoPage(orGroup)).extracting(WmsQualityOrder::getType).containsExactlyInAnyOrder("T0", "T3", "T4");

        QueryFilter<WmsQualityOrder> unknown = new QueryFilter<>();
        // A field name that is not a known column is rejected with IllegalArgumentException.
        unknown.addFilter("1=1 OR ID_", "x", QueryOP.EQUAL, FieldRelation.AND, "main");
        assertThatThrownBy(() -> manager.queryNoPage(unknown)).isInstanceOf(IllegalArgumentException.class);
    }

    @Test
    void sequenceNumbersCountPerAlias() {
        // Two numbers drawn from the same alias differ by one in their last six digits, and a
        // fresh alias starts at 000001.
        String a1 = MybatisPlusIdGenerator.genSequenceNumber("TEST_A");
        String a2 = MybatisPlusIdGenerator.genSequenceNumber("TEST_A");
        String b1 = MybatisPlusIdGenerator.genSequenceNumber(unique("TEST_B"));
        assertThat(Long.parseLong(a2.substring(a2.length() - 6))).isEqualTo(Long.parseLong(a1.substring(a1.length() - 6)) + 1);
        assertThat(b1).endsWith("000001");
    }
}
