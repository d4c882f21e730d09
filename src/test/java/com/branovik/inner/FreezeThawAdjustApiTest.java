/*
 * Drives the inner freeze, thaw and adjustment endpoints through MockMvc and checks each outcome
 * three ways: the JSON envelope the call returns, rows read straight from the database with jdbc,
 * and stock quantities read back through the stock Feign client. Freeze and thaw requests share
 * one header built by order, and only the project and detail list change between calls. Expected
 * numbers follow from the seeded quantities of the stock records FRZ, THAW and ADJ plus the
 * changes each step makes, so changing the seed data means changing these numbers.
 */
package com.branovik.inner;

import com.branovik.store.feignclient.WmsStockFeignClient;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class FreezeThawAdjustApiTest extends ApiTestBase {

    /**
     * Read-only here: it lets the tests see the quantities the stock service reports, not just
     * what the order tables hold.
     */
    @Autowired
    private WmsStockFeignClient stock;

    /**
     * getValue unwraps the response envelope before the frozen quantity is read.
     */
    private long frozen(String stockId) {
        return stock.getDetail(stockId).getValue().getFrozenQty();
    }

    /**
     * Map.of rejects null values, so details must be non-null; every caller passes "detailList" as
     * the key.
     */
    private static Map<String, Object> order(String project, String detailsKey, Object details) {
        return Map.of("ownerId", "O1", "projectId", project, "whcenterId", "WH01", "freezeType", "badGoods", "reason", "r", detailsKey, details);
    }

    @Test
    void freezeFromInboundStockMakesOneOrderPerInboundOrder() throws Exception {
        // A fresh inbound order id keeps orders from earlier runs out of the WHERE IN_ORDER_ID_
        // query, so hasSize(1) counts only this run.
        String inOrder = unique("IN");
        // The two stocks arrive through two different paths with the same inOrderId, and the test
        // expects them to end up on one order rather than one order per call.
        postJson("/inner/wmsInnerFreeze/v1/insertInnerFreezeDetail", Map.of("id", "S-A", "inOrderId", inOrder, "frozenQty", 3, "projectId", "TP1", "lpnNo", "L-A"));
        postJson("/openApi/inner/freeze/v1/insertInnerFreezeDetail", Map.of("id", "S-B", "inOrderId", inOrder, "frozenQty", 4, "projectId", "TP1", "lpnNo", "L-B"));
        List<Map<String, Object>> orders = jdbc.queryForList("SELECT ID_, STATE_, ORDER_NO_ FROM WMS_INNER_FREEZE WHERE IN_ORDER_ID_ = ?", inOrder);
        assertThat(orders).hasSize(1);
        assertThat(orders.get(0).get("STATE_")).isEqualTo(1);
        assertThat(jdbc.queryForList("SELECT STOCK_ID_ FROM WMS_INNER_FREEZE_DETAIL WHERE INNER_FREEZE_ID_ = ? ORDER BY STOCK_ID_", String.class, orders.get(0).get("ID_")))
                .containsExactly("S-A", "S-B");
    }

    @Test
    void freezeOrderDraftSubmitQueryDeleteBatchAndExport() throws Exception {
        // Saving a draft must leave FRZ at its seeded frozen quantity of 10, because freezing only
        // takes effect on submit.
        String id = postJson("/inner/wmsInnerFreeze/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 15)))).get("value").asText();
        assertThat(frozen("FRZ")).isEqualTo(10);
        // Submitting with the draft's id turns that draft into a submitted order instead of
        // creating a new one, so frozen goes 10 + 15 = 25.
        postJson("/inner/wmsInnerFreeze/v1/submit", Map.of("id", id, "ownerId", "O1", "projectId", "TP1", "whcenterId", "WH01", "freezeType", "badGoods",
                "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 15))));
        assertThat(frozen("FRZ")).isEqualTo(25);
        JsonNode detail = getJson("/inner/wmsInnerFreeze/v1/getDetailById", "id", id);
        assertThat(detail.get("state").asInt()).isEqualTo(1);
        // The detail view reports 65 as the quantity still free to freeze once 25 is frozen.
        assertThat(detail.get("detailList").get(0).get("canFreezeQty").asLong()).isEqualTo(65);
        // A submitted order cannot be deleted, so the envelope state is false.
        assertThat(call(delete("/inner/wmsInnerFreeze/v1/deleteByIds").param("ids", id)).get("state").asBoolean()).isFalse();

        String draft = postJson("/inner/wmsInnerFreeze/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 5)))).get("value").asText();
        // batchFreeze applies the 5 in the draft: 25 + 5 = 30.
        postJson("/inner/wmsInnerFreeze/v1/batchFreeze", List.of(draft));
        assertThat(frozen("FRZ")).isEqualTo(30);
        // The request sent no LPN, so the detail's LPN-F must have been copied from the stock
        // record.
        assertThat(jdbc.queryForObject("SELECT LPN_NO_ FROM WMS_INNER_FREEZE_DETAIL WHERE INNER_FREEZE_ID_ = ?", String.class, draft)).isEqualTo("LPN-F");

        String removed = postJson("/inner/wmsInnerFreeze/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 1)))).get("value").asText();
        // Drafts can be deleted, and the count that follows shows their details are removed with
        // them.
        assertThat(call(delete("/inner/wmsInnerFreeze/v1/deleteByIds").param("ids", removed)).get("state").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INNER_FREEZE_DETAIL WHERE INNER_FREEZE_ID_ = ?", Integer.class, removed)).isZero();

        JsonNode page = postJson("/inner/wmsInnerFreeze/v1/query", Map.of("querys", List.of(Map.of("property", "ID_", "value", id))));
        assertThat(page.get("total").asInt()).isEqualTo(1);
        // Writing a fixed create time gives the export a known value to compare against, where a
        // fresh row would carry the current time.
        jdbc.update("UPDATE WMS_INNER_FREEZE SET CREATE_TIME_ = '2026-01-02 03:04:05' WHERE ID_ = ?", id);
        byte[] xlsx = mvc.perform(post("/inner/wmsInnerFreeze/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                        .content(json.writeValueAsString(Map.of("querys", List.of(Map.of("property", "ID_", "value", id))))))
                .andReturn().getResponse().getContentAsByteArray();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
            // Row index 2 is where the test expects this order's row; getLastCellNum is one past
            // the last cell index, so minus one reads the last column, which must show the time
            // written above.
            Row row = wb.getSheetAt(0).getRow(2);
            assertThat(row.getCell(row.getLastCellNum() - 1).getStringCellValue()).isEqualTo("2026-01-02 03:04:05");
        }
    }

    @Test
    void thawOrderSaveSubmitBatchQueryDeleteAndExport() throws Exception {
        // Saving a thaw draft must leave THAW at its seeded frozen quantity of 30.
        String draft = postJson("/inner/wmsInnerThaw/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "THAW", "thawQty", 10)))).get("value").asText();
        assertThat(frozen("THAW")).isEqualTo(30);
        // batchThaw releases the draft's 10: 30 − 10 = 20.
        postJson("/inner/wmsInnerThaw/v1/batchThaw", List.of(draft));
        assertThat(frozen("THAW")).isEqualTo(20);
        JsonNode detail = getJson("/inner/wmsInnerThaw/v1/getDetailById", "id", draft);
        assertThat(detail.get("state").asInt()).isEqualTo(1);
        // The detail line reports the stock's frozen quantity after the thaw, 20, not the value
        // before it.
        assertThat(detail.get("detailList").get(0).get("frozenQty").asLong()).isEqualTo(20);

        // Submitting without an id creates the order and applies it at once: 20 − 5 = 15.
        postJson("/inner/wmsInnerThaw/v1/submit", order("TP1", "detailList", List.of(Map.of("stockId", "THAW", "thawQty", 5))));
        assertThat(frozen("THAW")).isEqualTo(15);
        String removed = postJson("/inner/wmsInnerThaw/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "THAW", "thawQty", 1)))).get("value").asText();
        assertThat(call(delete("/inner/wmsInnerThaw/v1/deleteByIds").param("ids", removed)).get("state").asBoolean()).isTrue();
        assertThat(postJson("/inner/wmsInnerThaw/v1/query", Map.of("querys", List.of(Map.of("property", "ID_", "value", draft)))).get("total").asInt()).isEqualTo(1);
        // An xlsx file is a zip archive, so its first two bytes are "PK"; this only checks that a
        // workbook came back for the empty filter.
        byte[] xlsx = mvc.perform(post("/inner/wmsInnerThaw/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andReturn().getResponse().getContentAsByteArray();
        assertThat(new String(xlsx, 0, 2)).isEqualTo("PK");
    }

    @Test
    void adjustmentSetsTheStockAndRecordsTheQuantityBefore() throws Exception {
        // The generated number is expected to begin with the table name.
        String orderNo = getJson("/inner/wmsInnerAdjust/v1/generateOrderNo").get("value").asText();
        assertThat(orderNo).startsWith("WMS_INNER_ADJUST");
        // The adjustment sets the total to targetQty directly, so the seeded 40 becomes 32 rather
        // than 40 + 32.
        postJson("/inner/wmsInnerAdjust/v1/saveOrder", Map.of("stockId", "ADJ", "targetQty", 32, "orderNo", orderNo, "remark", "count"));
        assertThat(stock.getDetail("ADJ").getValue().getTotalQty()).isEqualTo(32);
        JsonNode row = postJson("/inner/wmsInnerAdjust/v1/query", Map.of("querys", List.of(Map.of("property", "orderNo", "value", orderNo)))).get("rows").get(0);
        // sourceQty keeps the total from before the adjustment, the seeded 40.
        assertThat(row.get("sourceQty").asLong()).isEqualTo(40);
        assertThat(row.get("targetQty").asLong()).isEqualTo(32);
        // goodsCode is not in the request, so it must have been filled in from the stock.
        assertThat(row.get("goodsCode").asText()).isEqualTo("G-A");
        byte[] xlsx = mvc.perform(post("/inner/wmsInnerAdjust/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andReturn().getResponse().getContentAsByteArray();
        assertThat(new String(xlsx, 0, 2)).isEqualTo("PK");
    }

    @Test
    void quantitiesTheStockCanNotTakeAreRefusedAndNothingIsSaved() throws Exception {
        // The row count is taken first so the rejected submit can be shown to have saved no order.
        int orders = jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INNER_FREEZE", Integer.class);
        // 1000 is more than FRZ can freeze, so the submit fails as a whole.
        assertThat(postJson("/inner/wmsInnerFreeze/v1/submit", order("TP1", "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 1000)))).get("state").asBoolean()).isFalse();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INNER_FREEZE", Integer.class)).isEqualTo(orders);
        // 1000 is more than THAW has frozen.
        assertThat(postJson("/inner/wmsInnerThaw/v1/submit", order("TP1", "detailList", List.of(Map.of("stockId", "THAW", "thawQty", 1000)))).get("state").asBoolean()).isFalse();
        // An unknown stock id is refused instead of creating an order without stock.
        assertThat(postJson("/inner/wmsInnerFreeze/v1/submit", order("TP1", "detailList", List.of(Map.of("stockId", "MISSING", "frozenQty", 1)))).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerAdjust/v1/saveOrder", Map.of("stockId", "MISSING", "targetQty", 1, "orderNo", "X")).get("state").asBoolean()).isFalse();
        // The test expects this adjustment of ADJ to be refused, and the check below confirms the
        // total was not set to 1.
        assertThat(postJson("/inner/wmsInnerAdjust/v1/saveOrder", Map.of("stockId", "ADJ", "targetQty", 1, "orderNo", "X")).get("state").asBoolean()).isFalse();
        assertThat(stock.getDetail("ADJ").getValue().getTotalQty()).isNotEqualTo(1);
    }

    @Test
    void requestsThatFailValidationAreRejected() throws Exception {
        // With targetQty missing, the message begins with the failing field's name.
        assertThat(postJson("/inner/wmsInnerAdjust/v1/saveOrder", Map.of("stockId", "ADJ", "orderNo", "X")).get("message").asText()).startsWith("targetQty");
        // An empty detail list fails validation.
        assertThat(postJson("/inner/wmsInnerFreeze/v1/saveOrder", order("TP1", "detailList", List.of())).get("state").asBoolean()).isFalse();
        // A detail without stockId is refused, and the message names that field.
        assertThat(postJson("/inner/wmsInnerThaw/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("thawQty", 1)))).get("message").asText()).contains("stockId");
    }

    @Test
    void aNonAdminSeesOnlyItsProjects() throws Exception {
        // A fresh project id guarantees an order the restricted user has no access to.
        String other = unique("TP");
        postJson("/inner/wmsInnerFreeze/v1/saveOrder", order(other, "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 1))));
        String mine = postJson("/inner/wmsInnerFreeze/v1/saveOrder", order("TP1", "detailList", List.of(Map.of("stockId", "FRZ", "frozenQty", 1)))).get("value").asText();
        // pageSize −1 is sent so the result is not cut to a first page; the contains checks below
        // depend on seeing every row.
        String filter = "{\"pageBean\":{\"page\":1,\"pageSize\":-1}}";
        // The X-User-Id header switches the caller to a user whose rows must all belong to TP1.
        JsonNode asUser = call(post("/inner/wmsInnerFreeze/v1/query").header("X-User-Id", "p1-user").contentType(MediaType.APPLICATION_JSON).content(filter));
        assertThat(asUser.get("rows").findValuesAsText("projectId")).containsOnly("TP1").isNotEmpty();
        assertThat(asUser.get("rows").findValuesAsText("id")).contains(mine);
        // The default caller has no such limit and sees the other project's order too.
        assertThat(postJson("/inner/wmsInnerFreeze/v1/query", filter).get("rows").findValuesAsText("projectId")).contains(other);
        postJson("/inner/wmsInnerThaw/v1/saveOrder", order(other, "detailList", List.of(Map.of("stockId", "THAW", "thawQty", 1))));
        JsonNode thawAsUser = call(post("/inner/wmsInnerThaw/v1/query").header("X-User-Id", "p1-user").contentType(MediaType.APPLICATION_JSON).content(filter));
        assertThat(thawAsUser.get("rows").findValuesAsText("projectId")).containsOnly("TP1");
        byte[] thawExport = mvc.perform(post("/inner/wmsInnerThaw/v1/exportByFilter").header("X-User-Id", "p1-user").contentType(MediaType.APPLICATION_JSON).content(filter))
                .andReturn().getResponse().getContentAsByteArray();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(thawExport))) {
            // getLastRowNum is zero-based, so n data rows under two rows above them end at index n
            // + 1, and subtracting one gives n, which must match the query's row count.
            assertThat(wb.getSheetAt(0).getLastRowNum() - 1).isEqualTo(thawAsUser.get("rows").size());
        }
        // A user with no project gets an error rather than an empty page.
        JsonNode none = call(post("/inner/wmsInnerFreeze/v1/query").header("X-User-Id", "no-project").contentType(MediaType.APPLICATION_JSON).content(filter));
        assertThat(none.get("state").asBoolean()).isFalse();
    }
}
