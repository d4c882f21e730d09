/*
 * Drives the stock-count flow end to end: sheets hold one task per location, tasks hold count
 * lines per stock, and the lines are counted, submitted, reviewed, replayed or settled through
 * abnormal handling. Each test uses its own TI- location and the matching TI-S stock record, and
 * checks results through jdbc and through the stock, location and container Feign clients, which
 * show locks and reserved stocktake quantities. sheet builds a sheet request. counted and countAll
 * load what the server holds and fill in counted quantities, so a typical test submits a sheet,
 * counts it and submits the task. A cleanup before each test removes older tasks on the test
 * locations so a new run can lock them again.
 */
package com.branovik.inner;

import com.branovik.store.feignclient.WmsCargoLocationsFeignClient;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsStock;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class InventoryApiTest extends ApiTestBase {

    /**
     * Static, so every test in the class shares one cutoff, one second before the class loaded.
     * Rows this run creates are newer than it, so the cleanup spares them and the WMS_MOVE count
     * only sees this run.
     */
    private static final LocalDateTime START = LocalDateTime.now().minusSeconds(1);

    @Autowired
    private WmsStockFeignClient stock;

    @Autowired
    private WmsCargoLocationsFeignClient locations;

    @Autowired
    private WmsContainersFeignClient containers;

    /** Counts of earlier runs on the test locations would block this run's counts. */
    @BeforeEach
    void forgetEarlierRuns() {
        // LIKE 'TI-%' limits the delete to the test locations; tasks made earlier in this run
        // survive because they are newer than START.
        jdbc.update("DELETE FROM WMS_INVENTORY_TASK WHERE LOCATION_CODE_ LIKE 'TI-%' AND CREATE_TIME_ < ?", START);
    }

    private WmsStock stockOf(String id) {
        // get(0) throws if the id matches no stock, so a missing seed record fails the test here.
        return stock.queryStockByIds(List.of(id)).getValue().get(0);
    }

    private static Map<String, Object> sheet(String project, String location, Object... more) {
        // TI-3 is the only location placed in region R-S; every other location goes to R-F.
        Map<String, Object> task = Map.of("regionId", "TI-3".equals(location) ? "R-S" : "R-F", "locationId", "L-" + location, "locationCode", location);
        // Copied into a HashMap because Map.of is immutable, and the loop below and callers add or
        // replace keys.
        Map<String, Object> s = new HashMap<>(Map.of("projectId", project, "whcenterId", "WH01", "form", "all", "outFloor", "1", "inventoryTasks", List.of(task)));
        // more is read as key/value pairs, so an odd count would index past its end.
        for (int i = 0; i < more.length; i += 2) {
            s.put((String) more[i], more[i + 1]);
        }
        return s;
    }

    private JsonNode inventory(String id) throws Exception {
        return getJson("/wmsInventory/v1/getDetail", "id", id).get("value");
    }

    /** The task of the location with every line counted as qty. */
    private ObjectNode counted(String locationCode, long qty) throws Exception {
        // Fetches the task as the server holds it, so the submitted body keeps the real ids and
        // book quantities.
        ObjectNode task = (ObjectNode) getJson("/wmsInventoryTask/v1/getByLocationCode", "locationCode", locationCode).get("value");
        // Every line gets the same count, so a location holding several goods is counted as qty
        // for each one.
        task.get("inventoryStocks").forEach(line -> ((ObjectNode) line).put("inventoryQty", qty));
        return task;
    }

    private static ObjectNode countAll(JsonNode inventory, long qty) {
        // Mutates the passed node in place and returns that same node, so the caller's earlier
        // reference changes too.
        inventory.get("inventoryTasks").forEach(t -> t.get("inventoryStocks").forEach(line -> ((ObjectNode) line).put("inventoryQty", qty)));
        return (ObjectNode) inventory;
    }

    @Test
    void sheetsSaveSubmitLockAndAreRefusedTwice() throws Exception {
        // Saving creates a draft without locking anything. The book quantity of 10 is read from
        // the stock when the sheet is saved.
        String id = postJson("/wmsInventory/v1/saveSheet", sheet("P01", "TI-1", "remark", "r")).get("value").asText();
        JsonNode draft = inventory(id);
        assertThat(draft.get("status").asText()).isEqualTo("draft");
        assertThat(draft.get("updateStrategy").asText()).isEqualTo("UPDATE_BY_SUBMIT");
        assertThat(draft.get("inventoryTasks").get(0).get("inventoryStocks").get(0).get("bookQty").asLong()).isEqualTo(10);

        // Passing the draft's id, orderNo and status makes submit update this sheet instead of
        // creating a second one.
        postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-1", "id", id, "orderNo", draft.get("orderNo").asText(), "status", "draft"));
        assertThat(inventory(id).get("status").asText()).isEqualTo("submit");
        // Submitting locks the location for counting and reserves the stock's full 10 as stocktake
        // quantity.
        assertThat(locations.getCargoLocationsByCode("TI-1").getValue().getUsageStatus()).isEqualTo("pdOutOrder");
        assertThat(stockOf("TI-S1").getStocktakeQty()).isEqualTo(10);
        // A second submit on the locked location is refused.
        assertThat(postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-1")).get("state").asBoolean()).isFalse();

        // Saving a draft on the same locked location is allowed, since drafts take no lock.
        String other = postJson("/wmsInventory/v1/saveSheet", sheet("P01", "TI-1")).get("value").asText();
        getJson("/wmsInventory/v1/copy", "id", other, "ignoreFields", "remark");
        getJson("/wmsInventory/v1/updateData", "ids", other, "field", "REMARK_", "value", "x");
        assertThat(inventory(other).get("remark").asText()).isEqualTo("x");
        // The submitted sheet cannot be deleted; the draft can, and its tasks go with it.
        assertThat(call(delete("/wmsInventory/v1/deleteByIds").param("ids", id)).get("state").asBoolean()).isFalse();
        call(delete("/wmsInventory/v1/deleteByIds").param("ids", other));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INVENTORY_TASK WHERE INVENTORY_ID_ = ?", Integer.class, other)).isZero();
        String orderNo = unique("IMP");
        // The first header is the column the import reads as the order number, and the other two
        // map by field name.
        byte[] xlsx = workbook(new String[]{"盘点单号", "projectId", "status"}, new String[]{orderNo, "P01", "draft"});
        call(multipart("/wmsInventory/v1/importData").file(new MockMultipartFile("file", "i.xlsx", null, xlsx)));
        assertThat(jdbc.queryForObject("SELECT CONCAT(PROJECT_ID_, ' ', STATUS_) FROM WMS_INVENTORY WHERE ORDER_NO_ = ?", String.class, orderNo)).isEqualTo("P01 draft");
    }

    @Test
    void aFoundItemIsAdjustedOnce() throws Exception {
        // submitSheet without a prior save creates and submits in one call and returns the new id.
        String id = postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-7")).get("value").asText();
        ObjectNode task = counted("TI-7", 10);
        // An extra line for goods G2 with book 0 and count 5 models stock found on the location,
        // while G1's count of 10 matches its book.
        task.withArray("inventoryStocks").addObject().put("inventoryId", id).put("taskId", task.get("id").asText()).put("goodsId", "G2").put("goodsCode", "G-2").put("projectId", "P01").put("locationId", "L-TI-7")
                .put("locationCode", "TI-7").put("bookQty", 0).put("inventoryQty", 5).put("boxNo", unique("BOX")).put("scan", true);
        postJson("/wmsInventoryTask/v1/submit", task);
        JsonNode found = postJson("/wmsInventoryStock/v1/queryAbnormalPage", Map.of("querys", List.of(Map.of("property", "inventoryId", "value", id)))).get("rows");
        // Only the added line is a difference, and it comes out as profit, 5 over a book of 0.
        assertThat(found.findValuesAsText("result")).containsExactly("profit");
        postJson("/wmsInventoryStock/v1/handleAbnormalData", Map.of("ids", List.of(found.get(0).get("id").asText()), "modifyType", "adjust"));
        assertThat(getJson("/wmsInventoryStock/v1/getDetail", "id", found.get(0).get("id").asText()).get("value").get("handleStatus").asText()).isEqualTo("Y");
        // Adjusting creates a G2 stock of 5 next to the unchanged G1 stock of 10, and the line is
        // marked handled.
        assertThat(stock.queryUseStockByLocationCode("TI-7").getValue()).extracting(WmsStock::getGoodsId, WmsStock::getTotalQty)
                .containsExactlyInAnyOrder(tuple("G1", 10L), tuple("G2", 5L));
    }

    @Test
    void tasksCancelledTogetherCompleteTheSheet() throws Exception {
        Map<String, Object> s = sheet("P01", "TI-8");
        // Replaces the task list with the sheet's own TI-8 task plus a second one for TI-9.
        s.put("inventoryTasks", List.of(((List<?>) s.get("inventoryTasks")).get(0), Map.of("regionId", "R-F", "locationId", "L-TI-9", "locationCode", "TI-9")));
        String id = postJson("/wmsInventory/v1/submitSheet", s).get("value").asText();
        // Both tasks are cancelled in one call, and once no task is left open the sheet counts as
        // complete.
        postJson("/wmsInventoryTask/v1/cancel", jdbc.queryForList("SELECT ID_ FROM WMS_INVENTORY_TASK WHERE INVENTORY_ID_ = ?", String.class, id));
        assertThat(inventory(id).get("status").asText()).isEqualTo("complete");
    }

    @Test
    void aLocationWithCountedStockCannotBeMovedFrom() throws Exception {
        // For project PC, the count of 9 against a book of 10 is left as a difference. The
        // location is released after submit, yet the stock itself cannot be moved.
        postJson("/wmsInventory/v1/submitSheet", sheet("PC", "TI-10"));
        postJson("/wmsInventoryTask/v1/submit", counted("TI-10", 9));
        assertThat(locations.getCargoLocationsByCode("TI-10").getValue().getUsageStatus()).isEqualTo("free");
        Map<String, Object> move = Map.of("type", "FtoF", "form", "all", "fromLocationCode", "TI-10",
                "moveDetails", List.of(Map.of("stockId", "TI-S10", "goodsId", "G1", "goodsCode", "G-1", "goodsName", "Bolt", "qty", 10, "totalQty", 10)));
        // The move is refused, and the message names the blocked stock.
        assertThat(postJson("/wmsMove/v1/startMove", move).get("message").asText()).contains("TI-S10");
        // The CREATE_TIME_ bound keeps moves from earlier runs out of the count.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_MOVE WHERE FROM_LOCATION_CODE_ = 'TI-10' AND CREATE_TIME_ >= ?", Integer.class, START)).isZero();
    }

    @Test
    void handheldCountOfAContainerGoesOutAndComesBack() throws Exception {
        // Creating by location code returns the new task's id; the body is empty because the code
        // travels as a query parameter.
        String taskId = postJson("/wmsInventory/v1/createByLocationCode?locationCode=TI-3", Map.of()).get("value").asText();
        // The task can also be found by the container TL-I standing on TI-3, and its region R-S
        // shows by name.
        ObjectNode task = (ObjectNode) getJson("/wmsInventoryTask/v1/getByLpnNo", "lpnNo", "TL-I").get("value");
        assertThat(task.get("id").asText()).isEqualTo(taskId);
        assertThat(task.get("inventoryStocks").get(0).get("regionName").asText()).isEqualTo("Stand");
        // Counting takes the container out, so it is locked and a second create on TI-3 is
        // refused.
        assertThat(containers.getContainerByCode("TL-I").getValue().getUsageStatus()).isEqualTo("pdOutOrder");
        assertThat(postJson("/wmsInventory/v1/createByLocationCode?locationCode=TI-3", Map.of()).get("state").asBoolean()).isFalse();
        task.get("inventoryStocks").forEach(line -> ((ObjectNode) line).put("inventoryQty", 12).put("scan", true));
        // Save stores the counts but keeps the lines in progress, so nothing changes in stock yet.
        postJson("/wmsInventoryTask/v1/save", task);
        assertThat(getJson("/wmsInventoryTask/v1/getDetail", "id", taskId).get("value").get("inventoryStocks").get(0).get("state").asText()).isEqualTo("ing");

        // Submit marks the container as coming back and sets the stock total to the counted 12.
        postJson("/wmsInventoryTask/v1/submit", task);
        assertThat(containers.getContainerByCode("TL-I").getValue().getUsageStatus()).isEqualTo("pdInOrder");
        assertThat(stockOf("TI-S3").getTotalQty()).isEqualTo(12);
        // The completion notice for the return trip frees the container, releases the stocktake
        // reservation and leaves the task's result as profit.
        postJson("/wmsInventoryTask/v1/noticeCompleteTask", Map.of("wmsBizTaskId", taskId, "wmsBizOrderNo", task.get("taskNo").asText(), "taskType", 1,
                "containerNo", "TL-I", "putLocationNo", "TI-3"));
        assertThat(containers.getContainerByCode("TL-I").getValue().getUsageStatus()).isEqualTo("free");
        assertThat(stockOf("TI-S3").getStocktakeQty()).isZero();
        assertThat(getJson("/wmsInventoryTask/v1/getDetail", "id", taskId).get("value").get("result").asText()).isEqualTo("profit");
    }

    @Test
    void pcCountWithReplayAndConfirmation() throws Exception {
        String id = postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-4")).get("value").asText();
        // Saving the PC counts first and then completing with the same 8 gives a loss, and the
        // stock total becomes 8.
        postJson("/wmsInventory/v1/pc/saveInventory", countAll(inventory(id), 8));
        assertThat(postJson("/wmsInventory/v1/pc/initialComplete", countAll(inventory(id), 8)).get("state").asBoolean()).isTrue();
        JsonNode first = inventory(id);
        assertThat(first.get("status").asText()).isEqualTo("complete");
        assertThat(first.get("result").asText()).isEqualTo("loss");
        assertThat(stockOf("TI-S4").getTotalQty()).isEqualTo(8);

        // A replay keeps the first count as initialQty, 8, and waits for a second count.
        postJson("/wmsInventory/v1/pc/replay?id=" + id, Map.of());
        JsonNode replay = inventory(id);
        assertThat(replay.get("status").asText()).isEqualTo("waitReplay");
        assertThat(replay.get("inventoryTasks").get(0).get("inventoryStocks").get(0).get("initialQty").asLong()).isEqualTo(8);
        // The replay count of 11 turns the result into profit and sets the total to 11 without
        // adding a task.
        postJson("/wmsInventory/v1/pc/replayComplete", countAll(replay, 11));
        JsonNode replayed = inventory(id);
        assertThat(replayed.get("status").asText()).isEqualTo("replayComplete");
        assertThat(replayed.get("result").asText()).isEqualTo("profit");
        assertThat(replayed.get("inventoryTasks")).hasSize(1);
        assertThat(stockOf("TI-S4").getTotalQty()).isEqualTo(11);

        // Confirming the replay releases the stocktake reservation.
        postJson("/wmsInventory/v1/pc/replayConfirmed?id=" + id, Map.of());
        assertThat(inventory(id).get("status").asText()).isEqualTo("replayConfirmed");
        assertThat(stockOf("TI-S4").getStocktakeQty()).isZero();
    }

    @Test
    void cancellingUnlocksAndBatchesCheckTheirStates() throws Exception {
        String id = postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-2")).get("value").asText();
        // Submitting reserves the stock's 10; completing or confirming in batch is refused while
        // the sheet is only submitted.
        assertThat(stockOf("TI-S2").getStocktakeQty()).isEqualTo(10);
        assertThat(postJson("/wmsInventory/v1/pc/completeBatch", List.of(id)).get("state").asBoolean()).isFalse();
        assertThat(postJson("/wmsInventory/v1/pc/confirmedBatch", List.of(id)).get("state").asBoolean()).isFalse();
        // Cancelling releases the reservation, which lets the same location be counted again
        // below.
        postJson("/wmsInventory/v1/pc/cancelBatch", List.of(id));
        assertThat(inventory(id).get("status").asText()).isEqualTo("cancel");
        assertThat(stockOf("TI-S2").getStocktakeQty()).isZero();

        String again = postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-2")).get("value").asText();
        // Counting exactly the book 10 on the only task completes the sheet at once.
        postJson("/wmsInventoryTask/v1/submit", counted("TI-2", 10));
        assertThat(inventory(again).get("status").asText()).isEqualTo("complete");
        // initialCancel on a complete sheet reports success but leaves the status as it was.
        assertThat(postJson("/wmsInventory/v1/pc/initialCancel?id=" + again, Map.of()).get("state").asBoolean()).isTrue();
        assertThat(inventory(again).get("status").asText()).isEqualTo("complete");
        postJson("/wmsInventory/v1/pc/confirmedBatch", List.of(again));
        assertThat(inventory(again).get("status").asText()).isEqualTo("confirmed");
        // The first, cancelled sheet is sent once more; the outcome is not checked.
        postJson("/wmsInventory/v1/pc/initialCancel?id=" + id, Map.of());
    }

    @Test
    void tasksConfirmReviewCancelAndRecords() throws Exception {
        String id = postJson("/wmsInventory/v1/submitSheet", sheet("P01", "TI-6")).get("value").asText();
        ObjectNode task = counted("TI-6", 10);
        String taskId = task.get("id").asText();
        // A task cannot be confirmed before its counts are submitted.
        assertThat(postJson("/wmsInventoryTask/v1/confirm", List.of(taskId)).get("state").asBoolean()).isFalse();
        postJson("/wmsInventoryTask/v1/submit", task);
        assertThat(postJson("/wmsInventoryTask/v1/confirm", List.of(taskId)).get("state").asBoolean()).isTrue();
        assertThat(getJson("/wmsInventoryTask/v1/getDetail", "id", taskId).get("value").get("state").asText()).isEqualTo("confirmed");
        // The state is forced to complete directly in the database so the review step has a task
        // it accepts.
        jdbc.update("UPDATE WMS_INVENTORY_TASK SET STATE_ = 'complete' WHERE ID_ = ?", taskId);

        assertThat(postJson("/wmsInventoryTask/v1/review", List.of(taskId)).get("state").asBoolean()).isTrue();
        // The review task points to its parent through PARENT_ID_, which holds the parent's
        // taskNo, not its ID_.
        String review = jdbc.queryForObject("SELECT ID_ FROM WMS_INVENTORY_TASK WHERE PARENT_ID_ = ?", String.class, task.get("taskNo").asText());
        assertThat(getJson("/wmsInventoryTask/v1/getDetail", "id", review).get("value").get("state").asText()).isEqualTo("submit");
        assertThat(postJson("/wmsInventoryTask/v1/cancel", List.of(review)).get("state").asBoolean()).isTrue();
        // Cancelling the review task frees the location again.
        assertThat(locations.getCargoLocationsByCode("TI-6").getValue().getUsageStatus()).isEqualTo("free");
        // An LPN with no task still gets a success.
        assertThat(getJson("/wmsInventoryTask/v1/cancelTaskByLpnNo", "lpnNo", "TL-none").get("state").asBoolean()).isTrue();

        // A single task is expected for the sheet, and the paged query agrees.
        assertThat(getJson("/wmsInventoryTask/v1/getByInventoryId", "inventoryId", id)).hasSize(1);
        JsonNode page = postJson("/wmsInventoryTask/v1/query", Map.of("querys", List.of(Map.of("property", "inventoryId", "value", id))));
        assertThat(page.get("total").asInt()).isEqualTo(1);
        getJson("/wmsInventoryTask/v1/copy", "id", taskId, "ignoreFields", "taskNo");
        // queryForObject needs exactly one other task on the sheet, which the copy made above
        // provides.
        String copy = jdbc.queryForObject("SELECT ID_ FROM WMS_INVENTORY_TASK WHERE INVENTORY_ID_ = ? AND ID_ <> ?", String.class, id, taskId);
        getJson("/wmsInventoryTask/v1/updateData", "ids", copy, "field", "LOCATION_NAME_", "value", "renamed");
        // The export holds only the renamed copy; deleting it and importing the file must restore
        // the row under the same ID_ with the new name.
        byte[] xlsx = mvc.perform(post("/wmsInventoryTask/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"ID_\",\"value\":\"" + copy + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        call(delete("/wmsInventoryTask/v1/deleteByIds").param("ids", copy));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INVENTORY_TASK WHERE ID_ = ?", Integer.class, copy)).isZero();
        call(multipart("/wmsInventoryTask/v1/importData").file(new MockMultipartFile("file", "t.xlsx", null, xlsx)));
        assertThat(jdbc.queryForObject("SELECT LOCATION_NAME_ FROM WMS_INVENTORY_TASK WHERE ID_ = ?", String.class, copy)).isEqualTo("renamed");
    }

    @Test
    void confirmStrategyLeavesDifferencesToTheAbnormalHandling() throws Exception {
        String id = postJson("/wmsInventory/v1/submitSheet", sheet("PC", "TI-5")).get("value").asText();
        ObjectNode task = counted("TI-5", 7);
        postJson("/wmsInventoryTask/v1/submit", task);
        // Under project PC a submitted count of 7 leaves the total at 10, because the difference
        // waits for abnormal handling.
        assertThat(stockOf("TI-S5").getTotalQty()).isEqualTo(10);
        String lineId = task.get("inventoryStocks").get(0).get("id").asText();

        JsonNode abnormal = postJson("/wmsInventoryStock/v1/queryAbnormalPage", Map.of("querys", List.of(Map.of("property", "inventoryId", "value", id))));
        // Only the counted line shows up as abnormal for this sheet.
        assertThat(abnormal.get("rows").findValuesAsText("id")).containsExactly(lineId);
        byte[] abnormalXlsx = mvc.perform(post("/wmsInventoryStock/v1/exportAbnormalByFilter").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andReturn().getResponse().getContentAsByteArray();
        assertThat(new String(abnormalXlsx, 0, 2)).isEqualTo("PK");
        // An unknown modifyType is refused and leaves the line unhandled.
        assertThat(postJson("/wmsInventoryStock/v1/handleAbnormalData", Map.of("ids", List.of(lineId), "modifyType", "bad")).get("state").asBoolean()).isFalse();
        // Adjusting applies the count, 10 becomes 7, and releases the stocktake reservation.
        postJson("/wmsInventoryStock/v1/handleAbnormalData", Map.of("ids", List.of(lineId), "diffType", "normal", "modifyType", "adjust", "remark", "ok"));
        assertThat(stockOf("TI-S5").getTotalQty()).isEqualTo(7);
        assertThat(stockOf("TI-S5").getStocktakeQty()).isZero();
        assertThat(getJson("/wmsInventoryStock/v1/getDetail", "id", lineId).get("value").get("handleStatus").asText()).isEqualTo("Y");
        // A line that has been handled cannot be handled again.
        assertThat(postJson("/wmsInventoryStock/v1/handleAbnormalData", Map.of("ids", List.of(lineId), "modifyType", "keep")).get("state").asBoolean()).isFalse();

        ArrayNode byLocation = (ArrayNode) getJson("/wmsInventoryStock/v1/getByLocationCode", "locationCode", "TI-5");
        assertThat(byLocation.findValuesAsText("id")).contains(lineId);
        // The test expects at least one line for container TL-I.
        assertThat(getJson("/wmsInventoryStock/v1/getByLpnNo", "lpnNo", "TL-I").size()).isPositive();
        // The sheet has no completed lines, so the query returns an empty result.
        assertThat(postJson("/wmsInventoryStock/v1/queryByComplete", Map.of("querys", List.of(Map.of("property", "inventoryId", "value", id))))).isEmpty();
        getJson("/wmsInventoryStock/v1/copy", "id", lineId, "ignoreFields", "handleStatus");
        String copy = jdbc.queryForObject("SELECT ID_ FROM WMS_INVENTORY_STOCK WHERE INVENTORY_ID_ = ? AND ID_ <> ?", String.class, id, lineId);
        getJson("/wmsInventoryStock/v1/updateData", "ids", copy, "field", "REMARK_", "value", "copied");
        byte[] xlsx = mvc.perform(post("/wmsInventoryStock/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"ID_\",\"value\":\"" + copy + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        call(delete("/wmsInventoryStock/v1/deleteByIds").param("ids", copy));
        call(multipart("/wmsInventoryStock/v1/importData").file(new MockMultipartFile("file", "s.xlsx", null, xlsx)));
        // As with tasks, export, delete and import must restore the copied line under its own ID_
        // with the new remark.
        assertThat(jdbc.queryForObject("SELECT REMARK_ FROM WMS_INVENTORY_STOCK WHERE ID_ = ?", String.class, copy)).isEqualTo("copied");
    }

    @Test
    void manualInventoryResolvesGoodsByCode() throws Exception {
        String box = unique("BOX");
        Map<String, Object> vo = Map.of("ownerId", "O1", "projectId", "P01", "whcenterId", "WH01", "locationCode", "TI-1",
                "inventoryManualList", List.of(Map.of("goodsCode", "G-1", "qty", 5, "boxNo", box), Map.of("goodsCode", "G-2", "qty", 2, "boxNo", box)));
        assertThat(postJson("/wmsInventoryManual/v1/saveBatch", vo).get("state").asBoolean()).isTrue();
        // Goods codes in the request are turned into goods ids, G-1 into G1 and G-2 into G2.
        assertThat(jdbc.queryForList("SELECT GOODS_ID_ FROM WMS_INVENTORY_MANUAL WHERE BOX_NO_ = ? ORDER BY GOODS_ID_", String.class, box)).containsExactly("G1", "G2");
        Map<String, Object> unknown = Map.of("ownerId", "O1", "inventoryManualList", List.of(Map.of("goodsCode", "G-1", "qty", 1, "boxNo", box), Map.of("goodsCode", "NOPE", "qty", 1)));
        // One unknown code fails the whole batch, so even its valid G-1 line is not saved and the
        // box keeps 2 rows.
        assertThat(postJson("/wmsInventoryManual/v1/saveBatch", unknown).get("state").asBoolean()).isFalse();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INVENTORY_MANUAL WHERE BOX_NO_ = ?", Integer.class, box)).isEqualTo(2);

        String id = jdbc.queryForObject("SELECT ID_ FROM WMS_INVENTORY_MANUAL WHERE BOX_NO_ = ? AND GOODS_ID_ = 'G1'", String.class, box);
        // Only id and qty are sent, and the detail read below shows the other fields were kept.
        postJson("/wmsInventoryManual/v1/save", Map.of("id", id, "qty", 6));
        getJson("/wmsInventoryManual/v1/updateData", "ids", id, "field", "GOODS_NAME_", "value", "Bolt");
        JsonNode manual = getJson("/wmsInventoryManual/v1/getDetail", "id", id).get("value");
        assertThat(manual.get("qty").asInt()).isEqualTo(6);
        assertThat(manual.get("goodsName").asText()).isEqualTo("Bolt");
        byte[] xlsx = mvc.perform(post("/wmsInventoryManual/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"BOX_NO_\",\"value\":\"" + box + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        // The rows are removed directly, and importing the exported file must bring both back.
        jdbc.update("DELETE FROM WMS_INVENTORY_MANUAL WHERE BOX_NO_ = ?", box);
        call(multipart("/wmsInventoryManual/v1/importData").file(new MockMultipartFile("file", "m.xlsx", null, xlsx)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INVENTORY_MANUAL WHERE BOX_NO_ = ?", Integer.class, box)).isEqualTo(2);
    }
}
