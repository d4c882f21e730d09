/*
 * Drives the move endpoints for the types FtoF, VtoF, FtoV and VtoV, plus batches and the generic
 * record endpoints. After each step it checks cargo locations, containers and stock through
 * injected Feign client beans and through SQL. Each test calls the endpoints in lifecycle order:
 * startMove, containerDown, containerBatchDown, moveBatch or wcsMove creates a move, confirmMove
 * or a WCS callback advances it, and cancelMove or containerReturn ends it. The states asserted
 * are 0 for a flat containerDown, 1 after a vertical containerDown or batch down, and 2 after
 * startMove. Later states are 3 after confirmMove on FtoV or after wcsMove, 4 on completion and 5
 * on cancellation. The helpers build request bodies, and wcs() posts the callback a WCS would
 * send.
 */
package com.branovik.inner;

import com.branovik.store.feignclient.WmsCargoLocationsFeignClient;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.wcs.feignclient.WcsFeignClientStub;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class MoveApiTest extends ApiTestBase {

    @Autowired
    private WmsCargoLocationsFeignClient locations;

    @Autowired
    private WmsContainersFeignClient containers;

    @Autowired
    private WmsStockFeignClient stock;

    @Autowired
    private WcsFeignClientStub wcs;

    /**
     * Joins usageStatus and loadStatus as "usage/load". For example, "free/usage" means
     * usageStatus free and loadStatus usage.
     */
    private String status(String locationCode) {
        return locations.getCargoLocationsByCode(locationCode).getValue().getUsageStatus() + "/" + locations.getCargoLocationsByCode(locationCode).getValue().getLoadStatus();
    }

    /**
     * Builds one detail line for fixed goods G1. qty is the amount moved and totalQty the stock's
     * total, so detail("TS-F6", 2, 12) moves 2 of 12. The HashMap copy makes the line mutable,
     * unlike Map.of.
     */
    private static Map<String, Object> detail(String stockId, long qty, long total) {
        return new HashMap<>(Map.of("stockId", stockId, "goodsId", "G1", "goodsCode", "G-1", "goodsName", "Bolt", "qty", qty, "totalQty", total));
    }

    /**
     * Extra arguments are read as key/value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException. A pair can
     * override a base key such as type.
     */
    private static Map<String, Object> move(String type, String form, Object... more) {
        Map<String, Object> m = new HashMap<>(Map.of("type", type, "form", form, "projectId", "P01", "ownerId", "O1"));
        for (int i = 0; i < more.length; i += 2) {
            m.put((String) more[i], more[i + 1]);
        }
        return m;
    }

    private JsonNode moveOf(String id) throws Exception {
        return getJson("/wmsMove/v1/getDetail", "id", id).get("value");
    }

    /** Completes or cancels what the WCS was asked to do, as the WCS would call back. */
    private JsonNode wcs(String path, String moveId, String orderNo, String container, String put) throws Exception {
        // The same body serves completion and cancellation, so cancelCause "jam" is sent on every
        // callback.
        return postJson(path, Map.of("wmsBizTaskId", moveId, "wmsBizOrderNo", orderNo, "containerNo", container, "putLocationNo", put, "cancelCause", "jam"));
    }

    @Test
    void flatToFlatStartConfirmAndTargetRules() throws Exception {
        List<Map<String, Object>> details = List.of(detail("TS-F1", 20, 20));
        // startMove returns the new move id in "value". A second start on the same source location
        // while this move is open is refused.
        String id = postJson("/wmsMove/v1/startMove", move("FtoF", "all", "fromLocationCode", "TF-1", "moveDetails", details)).get("value").asText();
        assertThat(moveOf(id).get("state").asInt()).isEqualTo(2);
        assertThat(status("TF-1")).isEqualTo("moveOrder/usage");
        assertThat(postJson("/wmsMove/v1/startMove", move("FtoF", "all", "fromLocationCode", "TF-1", "moveDetails", details)).get("state").asBoolean()).isFalse();

        // The one confirm map is reused with only toLocationCode changed. That way TV-9 and TF-3
        // are refused while TF-2 is accepted for the same move and details.
        Map<String, Object> confirm = move("FtoF", "all", "id", id, "fromLocationCode", "TF-1", "fromLocationId", "L-TF-1", "moveDetails", details);
        confirm.put("toLocationCode", "TV-9");
        assertThat(postJson("/wmsMove/v1/confirmMove", confirm).get("state").asBoolean()).isFalse();
        confirm.put("toLocationCode", "TF-3");
        assertThat(postJson("/wmsMove/v1/confirmMove", confirm).get("state").asBoolean()).isFalse();
        confirm.put("toLocationCode", "TF-2");
        assertThat(postJson("/wmsMove/v1/confirmMove", confirm).get("state").asBoolean()).isTrue();

        // Confirmation completes the move at state 4: TF-1 is freed and the 20 units of TS-F1
        // appear at TF-2.
        JsonNode done = moveOf(id);
        assertThat(done.get("state").asInt()).isEqualTo(4);
        assertThat(status("TF-1")).isEqualTo("free/free");
        assertThat(status("TF-2")).isEqualTo("free/usage");
        assertThat(stock.queryUseStockByLocationCode("TF-2").getValue()).extracting("totalQty").containsExactly(20L);
        assertThat(stock.queryUseStockByLocationCode("TF-1").getValue()).isEmpty();

        // An FtoF containerDown is expected to leave the move at state 0.
        String draft = postJson("/wmsMove/v1/containerDown", move("FtoF", "all", "fromLocationCode", "TF-2", "moveDetails", List.of(detail("TS-F1", 20, 20)))).get("value").asText();
        assertThat(moveOf(draft).get("state").asInt()).isZero();
    }

    @Test
    void verticalToFlatContainerDownOutTaskThenConfirm() throws Exception {
        // TL-X is refused, while TL-1 yields state 1 with the source location TV-1 taken from the
        // container. The container is marked moveOrder.
        assertThat(postJson("/wmsMove/v1/containerDown", move("VtoF", "all", "lpnNo", "TL-X", "outMode", "1")).get("state").asBoolean()).isFalse();
        String id = postJson("/wmsMove/v1/containerDown", move("VtoF", "all", "lpnNo", "TL-1", "outMode", "1")).get("value").asText();
        JsonNode down = moveOf(id);
        assertThat(down.get("state").asInt()).isEqualTo(1);
        assertThat(down.get("fromLocationCode").asText()).isEqualTo("TV-1");
        assertThat(containers.getContainerByCode("TL-1").getValue().getUsageStatus()).isEqualTo("moveOrder");

        // The out-order number comes from the move record, and this completion callback frees TV-1
        // before the move is confirmed.
        wcs("/wmsMove/v1/noticeCompleteTask", id, down.get("outOrderNo").asText(), "TL-1", "OUT-1");
        assertThat(status("TV-1")).isEqualTo("free/free");

        Map<String, Object> confirm = move("VtoF", "all", "id", id, "lpnNo", "TL-1", "fromLocationCode", "TV-1", "fromLocationId", "L-TV-1",
                "toLocationCode", "TF-4", "moveDetails", List.of(detail("TS-V1", 10, 10)));
        // Confirmation places the stock at TF-4 with a null LPN and leaves container TL-1
        // load-free.
        assertThat(postJson("/wmsMove/v1/confirmMove", confirm).get("state").asBoolean()).isTrue();
        assertThat(moveOf(id).get("state").asInt()).isEqualTo(4);
        assertThat(containers.getContainerByCode("TL-1").getValue().getLoadStatus()).isEqualTo("free");
        assertThat(stock.queryUseStockByLocationCode("TF-4").getValue()).extracting("lpnNo").containsOnlyNulls().hasSize(1);
    }

    @Test
    void flatToVerticalGoesThroughTheCacheToTheWcsPutLocation() throws Exception {
        List<Map<String, Object>> details = List.of(detail("TS-F2", 30, 30));
        String id = postJson("/wmsMove/v1/startMove", move("FtoV", "all", "lpnNo", "TL-E", "fromLocationCode", "TF-5", "moveDetails", details)).get("value").asText();
        // This confirm's response is not checked. The state 3 read afterwards shows success, with
        // the stock parked at cache location TC-MOVE.
        postJson("/wmsMove/v1/confirmMove", move("FtoV", "all", "id", id, "lpnNo", "TL-E", "fromLocationCode", "TF-5", "fromLocationId", "L-TF-5", "moveDetails", details));
        JsonNode up = moveOf(id);
        assertThat(up.get("state").asInt()).isEqualTo(3);
        assertThat(stock.queryUseStockByLpnNo("TL-E").getValue()).extracting("locationCode").containsExactly("TC-MOVE");

        // The openApi completion carries put location TV-2. It becomes the move's toLocationCode,
        // and the stock moves there at state 4.
        wcs("/openApi/inner/move/v1/noticeCompleteTask", id, up.get("inOrderNo").asText(), "TL-E", "TV-2");
        JsonNode done = moveOf(id);
        assertThat(done.get("state").asInt()).isEqualTo(4);
        assertThat(done.get("toLocationCode").asText()).isEqualTo("TV-2");
        assertThat(stock.queryUseStockByLpnNo("TL-E").getValue()).extracting("locationCode").containsExactly("TV-2");
    }

    @Test
    void batchDownCancelAndContainerReturn() throws Exception {
        // The LPNs go as a JSON array body, with projectId and floor as request parameters.
        // Unknown LPN TL-X is refused.
        assertThat(call(post("/wmsMove/v1/pc/containerBatchDown").param("projectId", "P01").param("floor", "1")
                .contentType(MediaType.APPLICATION_JSON).content("[\"TL-X\"]")).get("state").asBoolean()).isFalse();
        call(post("/wmsMove/v1/pc/containerBatchDown").param("projectId", "P01").param("floor", "1").contentType(MediaType.APPLICATION_JSON).content("[\"TL-5\"]"));
        // The batch-down response carries no id, so the move is read back as the newest WMS_MOVE
        // row for TL-5. Its out-order number should match the task the WCS stub received.
        Map<String, Object> row = jdbc.queryForMap("SELECT ID_, OUT_ORDER_NO_, STATE_ FROM WMS_MOVE WHERE LPN_NO_ = 'TL-5' ORDER BY CREATE_TIME_ DESC LIMIT 1");
        assertThat(row.get("STATE_")).isEqualTo(1);
        assertThat((String) row.get("OUT_ORDER_NO_")).startsWith("YKXJSerialNumber");
        String id = (String) row.get("ID_");
        assertThat(wcs.tasks()).anyMatch(t -> id.equals(t.getWmsBizTaskId()) && row.get("OUT_ORDER_NO_").equals(t.getWmsBizOrderNo()));
        // While this move is open, the stock check on TV-5 is expected to throw. After the
        // cancellation below, it returns state true.
        assertThatThrownBy(() -> stock.checkMoveStockByLocation("", "", "TV-5", "")).isInstanceOf(IllegalArgumentException.class);

        wcs("/wmsMove/v1/noticeCompleteTask", id, (String) row.get("OUT_ORDER_NO_"), "TL-5", "OUT-1");
        assertThat(status("TV-5")).isEqualTo("free/free");

        // Cancelling after the out-task completed gives state 5 and puts TV-5 back to
        // "free/usage". containerReturn then succeeds.
        getJson("/wmsMove/v1/cancelMove", "id", id);
        assertThat(moveOf(id).get("state").asInt()).isEqualTo(5);
        assertThat(stock.checkMoveStockByLocation("", "", "TV-5", "").getState()).isTrue();
        assertThat(status("TV-5")).isEqualTo("free/usage");
        assertThat(getJson("/wmsMove/v1/containerReturn", "id", id).get("state").asBoolean()).isTrue();
    }

    @Test
    void batchMoveCompletesTheBatchWithItsLastMove() throws Exception {
        String batchId = unique("BATCH");
        // The batch is saved with state 3 and a unique id. The move names only a target region,
        // S2, and no target location.
        postJson("/wmsMoveBatch/v1/save", Map.of("id", batchId, "type", "VtoV", "state", 3, "whcenterId", "WH01", "ownerId", "O1", "projectId", "P01"));
        Map<String, Object> m = move("VtoV", "all", "lpnNo", "TL-D", "fromLocationId", "L-TV-D1", "fromLocationCode", "TV-D1", "fromRegionId", "R-S2",
                "fromRegionCode", "S2", "toRegionId", "R-S2", "toRegionCode", "S2", "batchId", batchId);
        assertThat(postJson("/wmsMove/v1/moveBatch", List.of(m)).get("state").asBoolean()).isTrue();
        // Submitting the identical move again is refused.
        assertThat(postJson("/wmsMove/v1/moveBatch", List.of(m)).get("state").asBoolean()).isFalse();
        JsonNode batch = getJson("/wmsMoveBatch/v1/getDetail", "id", batchId).get("value");
        JsonNode moved = batch.get("moveList").get(0);
        // TV-D2 is expected as the chosen target, marked moveOrder while still load-free.
        assertThat(moved.get("toLocationCode").asText()).isEqualTo("TV-D2");
        assertThat(status("TV-D2")).isEqualTo("moveOrder/free");

        // The batch callback uses the move's id and moveNo. The batch holds a single move, so
        // completing it also brings the batch to state 4 and records L-TV-D2 on the container.
        wcs("/wmsMoveBatch/v1/noticeCompleteTask", moved.get("id").asText(), moved.get("moveNo").asText(), "TL-D", "TV-D2");
        batch = getJson("/wmsMoveBatch/v1/getDetail", "id", batchId).get("value");
        assertThat(batch.get("state").asInt()).isEqualTo(4);
        assertThat(batch.get("moveList").get(0).get("state").asInt()).isEqualTo(4);
        assertThat(status("TV-D1")).isEqualTo("free/free");
        assertThat(status("TV-D2")).isEqualTo("free/usage");
        assertThat(containers.getContainerByCode("TL-D").getValue().getCargoLocationId()).isEqualTo("L-TV-D2");

        // This query returns rows at the top level, not under "value", with the project name
        // resolved from P01.
        JsonNode page = postJson("/wmsMoveBatch/v1/query", Map.of("querys", List.of(Map.of("property", "ID_", "value", batchId))));
        assertThat(page.get("rows").get(0).get("projectName").asText()).isEqualTo("Project One");
        getJson("/wmsMoveBatch/v1/copy", "id", batchId, "ignoreFields", "remark");
        getJson("/wmsMoveBatch/v1/updateData", "ids", batchId, "field", "REMARK_", "value", "r");
        byte[] xlsx = mvc.perform(post("/wmsMoveBatch/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"ID_\",\"value\":\"" + batchId + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        // updateData set REMARK_ to "r", and importing the exported row must leave that value in
        // place.
        assertThat(call(multipart("/wmsMoveBatch/v1/importData").file(new MockMultipartFile("file", "b.xlsx", null, xlsx))).get("state").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT REMARK_ FROM WMS_MOVE_BATCH WHERE ID_ = ?", String.class, batchId)).isEqualTo("r");
    }

    @Test
    void wcsStartedMoveAndCancelCallback() throws Exception {
        Map<String, Object> m = move("VtoV", "all", "lpnNo", "TL-7", "fromLocationId", "L-TV-7", "fromLocationCode", "TV-7", "toLocationId", "L-TV-8", "toLocationCode", "TV-8");
        // The openApi call with only a type is refused. The inner call with a full body returns a
        // value starting "WCS".
        assertThat(postJson("/openApi/inner/move/v1/wcsMove", Map.of("type", "VtoV")).get("state").asBoolean()).isFalse();
        assertThat(postJson("/wmsMove/v1/wcsMove", m).get("value").asText()).startsWith("WCS");
        // The move is read back by LPN. Its remark is expected to equal the fixed value shown, and
        // its state to be 3.
        Map<String, Object> row = jdbc.queryForMap("SELECT ID_, REMARK_, STATE_ FROM WMS_MOVE WHERE LPN_NO_ = 'TL-7' ORDER BY CREATE_TIME_ DESC LIMIT 1");
        assertThat(row.get("REMARK_")).isEqualTo("WMS_64FDE0AB");
        assertThat(row.get("STATE_")).isEqualTo(3);
        // Cancelling by wmsBizTaskId appends the cancel cause to the remark.
        postJson("/wmsMove/v1/cancelTask", Map.of("wmsBizTaskId", row.get("ID_"), "cancelCause", "jam"));
        assertThat(moveOf((String) row.get("ID_")).get("remark").asText()).endsWith("jam");
    }

    @Test
    void moveRecordsAndDetails() throws Exception {
        // A partial ("some") FtoF move of 2 out of 12. The query resolves warehouse and owner
        // names from the stored ids.
        String id = postJson("/wmsMove/v1/startMove", move("FtoF", "some", "fromLocationCode", "TF-6", "moveDetails", List.of(detail("TS-F6", 2, 12)))).get("value").asText();
        JsonNode page = postJson("/wmsMove/v1/query", Map.of("querys", List.of(Map.of("property", "ID_", "value", id))));
        assertThat(page.get("rows").get(0).get("whcenterName").asText()).isEqualTo("Main warehouse");
        assertThat(page.get("rows").get(0).get("ownerName").asText()).isEqualTo("Owner One");

        // The copy skips remark and moveNo. It is found as the newest other move on TF-6.
        assertThat(getJson("/wmsMove/v1/copy", "id", id, "ignoreFields", "remark,moveNo").get("state").asBoolean()).isTrue();
        String copy = jdbc.queryForObject("SELECT ID_ FROM WMS_MOVE WHERE FROM_LOCATION_CODE_ = 'TF-6' AND ID_ <> ? ORDER BY CREATE_TIME_ DESC LIMIT 1", String.class, id);
        // Deleting is refused until STATE_ is set to 5, and then it succeeds.
        assertThat(call(delete("/wmsMove/v1/deleteByIds").param("ids", copy)).get("state").asBoolean()).isFalse();
        getJson("/wmsMove/v1/updateData", "ids", copy, "field", "STATE_", "value", "5");
        call(delete("/wmsMove/v1/deleteByIds").param("ids", copy));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_MOVE WHERE ID_ = ?", Integer.class, copy)).isZero();

        byte[] xlsx = mvc.perform(post("/wmsMove/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"ID_\",\"value\":\"" + id + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        assertThat(new String(xlsx, 0, 2)).isEqualTo("PK");

        // The detail is read through the move's moveDetails. save changes qty by field name, and
        // updateData changes a column by name.
        String detailId = moveOf(id).get("moveDetails").get(0).get("id").asText();
        assertThat(getJson("/wmsMoveDetail/v1/getDetail", "id", detailId).get("value").get("qty").asLong()).isEqualTo(2);
        postJson("/wmsMoveDetail/v1/save", Map.of("id", detailId, "qty", 3));
        getJson("/wmsMoveDetail/v1/updateData", "ids", detailId, "field", "TO_LOCATION_CODE_", "value", "TF-2");
        assertThat(getJson("/wmsMoveDetail/v1/getDetail", "id", detailId).get("value").get("toLocationCode").asText()).isEqualTo("TF-2");
        // Copying gives a second detail row. After deleting both rows and importing the export,
        // both rows return with stock TS-F6.
        getJson("/wmsMoveDetail/v1/copy", "id", detailId, "ignoreFields", "");
        byte[] details = mvc.perform(post("/wmsMoveDetail/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"moveId\",\"value\":\"" + id + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        jdbc.update("DELETE FROM WMS_MOVE_DETAIL WHERE MOVE_ID_ = ?", id);
        call(multipart("/wmsMoveDetail/v1/importData").file(new MockMultipartFile("file", "d.xlsx", null, details)));
        assertThat(jdbc.queryForList("SELECT STOCK_ID_ FROM WMS_MOVE_DETAIL WHERE MOVE_ID_ = ?", String.class, id)).containsExactly("TS-F6", "TS-F6");
        String moveNo = unique("IMP");
        // workbook() comes from the base class and builds a sheet from one header row and one data
        // row. The first header is expected to map to MOVE_NO_, since the row is looked up by
        // moveNo.
        byte[] moves = workbook(new String[]{"移库编号", "type", "fromLocationCode"}, new String[]{moveNo, "FtoF", "TF-6"});
        call(multipart("/wmsMove/v1/importData").file(new MockMultipartFile("file", "m.xlsx", null, moves)));
        assertThat(jdbc.queryForObject("SELECT CONCAT(TYPE_, ' ', FROM_LOCATION_CODE_) FROM WMS_MOVE WHERE MOVE_NO_ = ?", String.class, moveNo)).isEqualTo("FtoF TF-6");
    }

    @Test
    void baseListsAndDeletesSingleRecords() throws Exception {
        String id = postJson("/wmsMove/v1/startMove", move("FtoF", "some", "fromLocationCode", "TF-7", "moveDetails", List.of(detail("TS-F7", 2, 8)))).get("value").asText();
        Map<String, Object> ofMove = Map.of("querys", List.of(Map.of("property", "moveId", "value", id)));
        // The detail query filters on field moveId, and DELETE /{id} removes the single detail,
        // leaving a total of 0.
        String detailId = postJson("/wmsMoveDetail/v1/query", ofMove).get("rows").get(0).get("id").asText();
        assertThat(call(delete("/wmsMoveDetail/v1/" + detailId)).get("state").asBoolean()).isTrue();
        assertThat(postJson("/wmsMoveDetail/v1/query", ofMove).get("total").asInt()).isZero();

        // The single-record delete keeps the same rule as deleteByIds: it is refused until STATE_
        // is 5.
        assertThat(call(delete("/wmsMove/v1/" + id)).get("state").asBoolean()).isFalse();
        getJson("/wmsMove/v1/updateData", "ids", id, "field", "STATE_", "value", "5");
        call(delete("/wmsMove/v1/" + id));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_MOVE WHERE ID_ = ?", Integer.class, id)).isZero();
    }
}
