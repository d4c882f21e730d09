/*
 * Exercises the inner lift-task and container-merge HTTP endpoints through MockMvc, then reads the
 * results back from the JSON responses, from the database through the inherited jdbc template, and
 * from injected Feign client beans. The lift test registers one point per floor for a fresh lift
 * code and creates a task. It then sends the apply, start and complete calls in lifecycle order,
 * checking STATE_ after each one, and cancels a second task before querying and exporting. The
 * merge test moves one container's stock into another and checks stock, container and WCS state.
 * It then runs the generic save, copy, updateData, export and import endpoints on the merge header
 * and its detail rows.
 */
package com.branovik.inner;

import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.wcs.feignclient.WcsFeignClientStub;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class LiftTaskAndMergeApiTest extends ApiTestBase {

    @Autowired
    private WcsFeignClientStub wcs;

    @Autowired
    private WmsStockFeignClient stock;

    @Autowired
    private WmsContainersFeignClient containers;

    /**
     * Returns the newest task number for an LPN. The ID_ tie-break keeps the choice deterministic
     * when two tasks share a creation time, and queryForObject throws if no task exists.
     */
    private String liftTask(String lpnNo) {
        return jdbc.queryForObject("SELECT WMS_TASK_NO_ FROM WMS_INNER_LIFT_TASK WHERE LPN_NO_ = ? ORDER BY CREATE_TIME_ DESC, ID_ DESC LIMIT 1", String.class, lpnNo);
    }

    /**
     * Unboxes the Integer, so a row with a null STATE_ would fail here. This test observes 0 after
     * creation, 1 after apply, 2 after start, 3 after completion and -1 after cancellation.
     */
    private int stateOf(String wmsTaskNo) {
        return jdbc.queryForObject("SELECT STATE_ FROM WMS_INNER_LIFT_TASK WHERE WMS_TASK_NO_ = ?", Integer.class, wmsTaskNo);
    }

    /**
     * Map.of rejects null values, so every argument must be non-null.
     */
    private JsonNode apply(String path, String task, String port, String from, String to) throws Exception {
        return postJson(path, Map.of("wmsTaskCode", task, "portCode", port, "getLocationNo", from, "putLocationNo", to));
    }

    @Test
    void liftTaskFromCreationToCompletion() throws Exception {
        String lift = unique("LIFT");
        // Point codes are built from the lift code and floor. For floor 2 of lift "LIFT-x" the
        // point is "LIFT-x-2" and the first point is "LIFT-x-F2". Later calls refer to the floor-1
        // and floor-3 points.
        for (int floor = 1; floor <= 3; floor++) {
            postJson("/inner/wmsInnerLiftPoint/v1/save", Map.of("liftCode", lift, "floor", floor, "point", lift + "-" + floor, "firstPoint", lift + "-F" + floor));
        }
        // LPNs TL-X and NONE are expected to be refused, while TL-7 is accepted. A refusal comes
        // back as state false in the body, not as an HTTP error.
        assertThat(postJson("/inner/wmsInnerLiftTask/v1/createTask", Map.of("lpnNo", "TL-X", "fromFloor", 1, "toFloor", 3)).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerLiftTask/v1/createTask", Map.of("lpnNo", "NONE", "fromFloor", 1, "toFloor", 3)).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerLiftTask/v1/createTask", Map.of("lpnNo", "TL-7", "fromFloor", 1, "toFloor", 3, "taskType", "AGV")).get("state").asBoolean()).isTrue();
        String task = liftTask("TL-7");
        // Creating the task is expected to send a WCS task whose put location is the target floor
        // number "3", not a point code.
        assertThat(wcs.tasks()).anyMatch(t -> task.equals(t.getWmsTaskCode()) && "3".equals(t.getPutLocationNo()));

        // Four refusals: an unknown port point, a from-floor of 2 against the task's floor 1, a
        // to-floor of 9 against 3, and an unknown task. None of them may move the task off state
        // 0.
        assertThat(apply("/inner/wmsInnerLiftTask/v1/applyInTask", task, "NO-POINT", "1", "3").get("state").asBoolean()).isFalse();
        assertThat(apply("/inner/wmsInnerLiftTask/v1/applyInTask", task, lift + "-1", "2", "3").get("state").asBoolean()).isFalse();
        assertThat(apply("/inner/wmsInnerLiftTask/v1/applyInTask", task, lift + "-1", "1", "9").get("state").asBoolean()).isFalse();
        assertThat(apply("/inner/wmsInnerLiftTask/v1/applyInTask", "NO-TASK", lift + "-1", "1", "3").get("state").asBoolean()).isFalse();
        assertThat(stateOf(task)).isZero();
        // The openApi path performs the same apply for outside callers. On success the lift code
        // is resolved from the port point and stored on the task.
        assertThat(apply("/openApi/inner/liftTask/v1/applyInTask", task, lift + "-1", "1", "3").get("state").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT LIFT_CODE_ FROM WMS_INNER_LIFT_TASK WHERE WMS_TASK_NO_ = ?", String.class, task)).isEqualTo(lift);
        assertThat(stateOf(task)).isEqualTo(1);

        postJson("/inner/wmsInnerLiftTask/v1/noticeTaskStarting", Map.of("wmsTaskCode", task));
        assertThat(stateOf(task)).isEqualTo(2);
        // Completion reports the floor-3 point as the end location, which is what the query below
        // later returns as toPoint.
        postJson("/openApi/inner/liftTask/v1/noticeCompleteTask", Map.of("wmsTaskCode", task, "endLocation", lift + "-3"));
        assertThat(stateOf(task)).isEqualTo(3);
        assertThat(getJson("/inner/wmsInnerLiftTask/v1/applyLocation", "wmsTaskNo", task, "fromPoint", lift + "-1").get("state").asBoolean()).isTrue();
        assertThat(getJson("/openApi/inner/liftTask/v1/applyLocation", "wmsTaskNo", task, "fromPoint", lift + "-1").get("state").asBoolean()).isTrue();

        // A second task for the same LPN going back down. liftTask returns it because it is now
        // the newest.
        postJson("/inner/wmsInnerLiftTask/v1/createTask", Map.of("lpnNo", "TL-7", "fromFloor", 3, "toFloor", 1));
        String next = liftTask("TL-7");
        getJson("/openApi/inner/liftTask/v1/cancelTask", "wmsTaskNo", next);
        assertThat(stateOf(next)).isEqualTo(-1);
        assertThat(getJson("/inner/wmsInnerLiftTask/v1/cancelTask", "wmsTaskNo", "NO-TASK").get("state").asBoolean()).isFalse();

        // The filter names a column (WMS_TASK_NO_), and the lift query wraps its rows under
        // "value".
        JsonNode page = postJson("/inner/wmsInnerLiftTask/v1/query", Map.of("querys", java.util.List.of(Map.of("property", "WMS_TASK_NO_", "value", task))));
        assertThat(page.get("value").get("rows").get(0).get("toPoint").asText()).isEqualTo(lift + "-3");
        byte[] xlsx = mvc.perform(post("/inner/wmsInnerLiftTask/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON).content("{}"))
                .andReturn().getResponse().getContentAsByteArray();
        // An xlsx file is a ZIP archive, so its first two bytes are "PK". This confirms a workbook
        // came back without parsing it.
        assertThat(new String(xlsx, 0, 2)).isEqualTo("PK");
    }

    @Test
    void containerMergeMovesTheStockAndFreesTheSource() throws Exception {
        // Refusals for a container merged into itself, for target TM-O and for unknown source
        // TM-X. Only TM-S into TM-T is expected to succeed.
        assertThat(postJson("/inner/wmsInnerContainerMerge/v1/merge", Map.of("sourceContainerCode", "TM-S", "targetContainerCode", "TM-S")).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerContainerMerge/v1/merge", Map.of("sourceContainerCode", "TM-S", "targetContainerCode", "TM-O")).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerContainerMerge/v1/merge", Map.of("sourceContainerCode", "TM-X", "targetContainerCode", "TM-T")).get("state").asBoolean()).isFalse();
        assertThat(postJson("/inner/wmsInnerContainerMerge/v1/merge", Map.of("sourceContainerCode", "TM-S", "targetContainerCode", "TM-T")).get("state").asBoolean()).isTrue();

        // The target should hold its own row TM-T-1 plus the moved TM-S-1. The source should hold
        // nothing, be detached from its location, be load-free and have no unfinished WCS in-task.
        assertThat(stock.queryUseStockByLpnNo("TM-T").getValue()).extracting("id").containsExactlyInAnyOrder("TM-S-1", "TM-T-1");
        assertThat(stock.queryUseStockByLpnNo("TM-S").getValue()).isEmpty();
        assertThat(containers.getContainerByCode("TM-S").getValue().getCargoLocationId()).isNull();
        assertThat(containers.getContainerByCode("TM-S").getValue().getLoadStatus()).isEqualTo("free");
        assertThat(wcs.getUnFinishInTaskByContainerCode("TM-S").getValue()).isNull();

        // The merge record is found through the source task code IN-S. Its detail is expected to
        // hold exactly one source row and one target row, sorted alphabetically by DATA_TYPE_.
        String id = jdbc.queryForObject("SELECT ID_ FROM WMS_INNER_CONTAINER_MERGE WHERE SOURCE_TASK_CODE_ = 'IN-S' ORDER BY CREATE_TIME_ DESC LIMIT 1", String.class);
        JsonNode merge = getJson("/inner/wmsInnerContainerMerge/v1/getDetail", "id", id).get("value");
        assertThat(merge.get("targetTaskCode").asText()).isEqualTo("IN-T");
        assertThat(jdbc.queryForList("SELECT DATA_TYPE_ FROM WMS_INNER_CONT_MERGE_DETAIL WHERE MERGE_ID_ = ? ORDER BY DATA_TYPE_", String.class, id))
                .containsExactly("source", "target");
        // Every target stock row must either carry the merge task code or be the target's own row
        // TM-T-1.
        assertThat(stock.queryUseStockByLpnNo("TM-T").getValue()).allMatch(s -> merge.get("mergeTaskCode").asText().equals(s.getWmsTaskCode()) || "TM-T-1".equals(s.getId()));

        // These generic calls run for their side effects; only the import result is asserted, and
        // the exported workbook is imported unchanged.
        postJson("/inner/wmsInnerContainerMerge/v1/save", Map.of("id", id, "projectId", "P01"));
        getJson("/inner/wmsInnerContainerMerge/v1/copy", "id", id, "ignoreFields", "mergeTaskCode");
        getJson("/inner/wmsInnerContainerMerge/v1/updateData", "ids", id, "field", "TARGET_CONTAINER_CODE_", "value", "TM-T");
        byte[] merges = mvc.perform(post("/inner/wmsInnerContainerMerge/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"ID_\",\"value\":\"" + id + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        assertThat(call(multipart("/inner/wmsInnerContainerMerge/v1/importData").file(new MockMultipartFile("file", "m.xlsx", null, merges))).get("state").asBoolean()).isTrue();

        // save sets a field by its Java name, while updateData names a database column. getDetail
        // returns both values under camelCase keys.
        String detail = jdbc.queryForObject("SELECT ID_ FROM WMS_INNER_CONT_MERGE_DETAIL WHERE MERGE_ID_ = ? AND DATA_TYPE_ = 'source'", String.class, id);
        postJson("/inner/wmsInnerContMergeDetail/v1/save", Map.of("id", detail, "measure", "box"));
        getJson("/inner/wmsInnerContMergeDetail/v1/updateData", "ids", detail, "field", "OWNER_NAME_", "value", "Owner");
        JsonNode line = getJson("/inner/wmsInnerContMergeDetail/v1/getDetail", "id", detail).get("value");
        assertThat(line.get("measure").asText()).isEqualTo("box");
        assertThat(line.get("ownerName").asText()).isEqualTo("Owner");
        // Copying with no ignored fields adds a third detail row alongside source and target. This
        // export filter names the field mergeId, where the header export named column ID_.
        getJson("/inner/wmsInnerContMergeDetail/v1/copy", "id", detail, "ignoreFields", "");
        byte[] details = mvc.perform(post("/inner/wmsInnerContMergeDetail/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                .content("{\"querys\":[{\"property\":\"mergeId\",\"value\":\"" + id + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
        // Deleting first means the count of 3 can only come from re-importing the exported source,
        // target and copied rows.
        jdbc.update("DELETE FROM WMS_INNER_CONT_MERGE_DETAIL WHERE MERGE_ID_ = ?", id);
        call(multipart("/inner/wmsInnerContMergeDetail/v1/importData").file(new MockMultipartFile("file", "d.xlsx", null, details)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM WMS_INNER_CONT_MERGE_DETAIL WHERE MERGE_ID_ = ?", Integer.class, id)).isEqualTo(3);
    }
}
