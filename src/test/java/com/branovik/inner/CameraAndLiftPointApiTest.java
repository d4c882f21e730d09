/*
 * Checks the camera-URL and lift-point lookups through both their inner and their openApi
 * endpoints. Cameras are seeded straight into the database, and lift points go through the save
 * endpoint. Lift codes come from unique, so the point lookups hit only rows this run created.
 */
package com.branovik.inner;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class CameraAndLiftPointApiTest extends ApiTestBase {

    @Test
    void cameraUrlByRowNumOnBothEndpoints() throws Exception {
        // Keeps the row number below 1,000,000,000 while still letting it vary from run to run.
        long rowNum = System.nanoTime() % 1_000_000_000L;
        jdbc.update("INSERT INTO WMS_INNER_CAMERA_CONFIG (ID_, ROW_NUM_, CAMERA_URL_, WHCENTER_ID_) VALUES (?, ?, ?, ?)", unique("C"), rowNum, "rtsp://cam/" + rowNum, "WH01");
        assertThat(getJson("/inner/wmsInnerCameraConfig/v1/getUrlByRowNum", "rowNum", "" + rowNum).get("value").asText()).isEqualTo("rtsp://cam/" + rowNum, "WH01");
        assertThat(getJson("/openApi/inner/cameraConfig/v1/getUrlByRowNum", "rowNum", "" + rowNum).get("value").asText()).isEqualTo("rtsp://cam/" + rowNum, "WH01");
        // No row with -1 is seeded, so a missing camera must come back as a null value rather than
        // an error.
        assertThat(getJson("/openApi/inner/cameraConfig/v1/getUrlByRowNum", "rowNum", "-1").get("value").isNull()).isTrue();
    }

    @Test
    void liftPointsSavedAndLookedUp() throws Exception {
        String lift = unique("L");
        // Seeds floors 1 to 3 of one lift, with points lift-P1 to lift-P3 and first points lift-F1
        // to lift-F3.
        for (int floor = 1; floor <= 3; floor++) {
            postJson("/inner/wmsInnerLiftPoint/v1/save", Map.of("liftCode", lift, "floor", floor, "point", lift + "-P" + floor, "firstPoint", lift + "-F" + floor));
        }
        // A second lift also has a floor 3. This checks that queryFloorPoint stays within
        // fromPoint's lift: asking for floor 3 from lift-P1 must give lift-P3, not other-P3.
        String other = unique("M");
        postJson("/inner/wmsInnerLiftPoint/v1/save", Map.of("liftCode", other, "floor", 3, "point", other + "-P3", "firstPoint", other + "-F3"));

        assertThat(getJson("/inner/wmsInnerLiftPoint/v1/queryFloorPoint", "toFloor", "3", "fromPoint", lift + "-P1").get("value").asText()).isEqualTo(lift + "-P3");
        assertThat(getJson("/openApi/inner/liftPoint/v1/queryFloorPoint", "toFloor", "2", "fromPoint", lift + "-P3").get("value").asText()).isEqualTo(lift + "-P2");
        // This lift has no floor 9, so the lookup's value is null.
        assertThat(getJson("/inner/wmsInnerLiftPoint/v1/queryFloorPoint", "toFloor", "9", "fromPoint", lift + "-P1").get("value").isNull()).isTrue();
        assertThat(getJson("/inner/wmsInnerLiftPoint/v1/getByPointCode", "pointCode", lift + "-P2").get("value").get("floor").asInt()).isEqualTo(2);
        assertThat(getJson("/openApi/inner/liftPoint/v1/getByFirstPointCode", "pointCode", lift + "-F3").get("value").get("point").asText()).isEqualTo(lift + "-P3");
        assertThat(getJson("/openApi/inner/liftPoint/v1/getByPointCode", "pointCode", "none").get("value").isNull()).isTrue();
        // The check only requires the text 1,2,3 to appear, so floors from other rows in the
        // database do not break it.
        assertThat(getJson("/inner/wmsInnerLiftPoint/v1/floorList").get("value").toString()).contains("1,2,3");

        String id = jdbc.queryForObject("SELECT ID_ FROM WMS_INNER_LIFT_POINT WHERE POINT_ = ?", String.class, lift + "-P1");
        // A save that carries an id updates that row. The later lookup by the unchanged point code
        // shows that the point was kept while the name changed.
        postJson("/inner/wmsInnerLiftPoint/v1/save", Map.of("id", id, "liftName", "renamed"));
        assertThat(getJson("/inner/wmsInnerLiftPoint/v1/getByPointCode", "pointCode", lift + "-P1").get("value").get("liftName").asText()).isEqualTo("renamed");
    }
}
