/*
 * Covers the quality order, order detail and task endpoints: create and update through save, read
 * through getDetail, export to xlsx, and import. Exported workbooks are opened with Apache POI to
 * check the header and row count, and imports are fed a workbook built in memory by sheet(). The
 * tests also check the generated number prefixes, the recorded creator "admin", and that a file
 * that is not a workbook is refused without inserting rows.
 */
package com.branovik.inner;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class QualityApiTest extends ApiTestBase {

    @Test
    void qualityOrderSaveDetailExportImport() throws Exception {
        String project = unique("QP");
        // Save without an id creates the row. The unique project name is the only key the test has
        // to find it, and the order number and creator are then checked.
        JsonNode saved = postJson("/wmsQualityOrder/v1/save", Map.of("projectName", project, "state", 0, "type", "抽检"));
        assertThat(saved.get("state").asBoolean()).isTrue();
        Map<String, Object> row = jdbc.queryForMap("SELECT ID_, ORDER_NO_, CREATE_BY_ FROM wms_quality_order WHERE PROJECT_NAME_ = ?", project);
        String id = (String) row.get("ID_");
        assertThat((String) row.get("ORDER_NO_")).startsWith("QualityNumber");
        assertThat(row.get("CREATE_BY_")).isEqualTo("admin");

        // Save with an id updates only the state; the generated order number must stay the same.
        postJson("/wmsQualityOrder/v1/save", Map.of("id", id, "state", 2));
        JsonNode detail = getJson("/wmsQualityOrder/v1/getDetail", "id", id).get("value");
        assertThat(detail.get("state").asInt()).isEqualTo(2);
        assertThat(detail.get("orderNo").asText()).isEqualTo(row.get("ORDER_NO_"));

        // ignoreFields goes as a request parameter. Filtering by the unique project should export
        // exactly a header row and one data row, whose first cell holds the order id.
        byte[] xlsx = mvc.perform(post("/wmsQualityOrder/v1/exportByFilter").param("ignoreFields", "ownerName")
                        .contentType(MediaType.APPLICATION_JSON)
                        .content("{\"querys\":[{\"property\":\"PROJECT_NAME_\",\"value\":\"" + project + "\"}]}"))
                .andReturn().getResponse().getContentAsByteArray();
        try (Workbook wb = WorkbookFactory.create(new java.io.ByteArrayInputStream(xlsx))) {
            Sheet sheet = wb.getSheetAt(0);
            assertThat(sheet.getPhysicalNumberOfRows()).isEqualTo(2);
            assertThat(sheet.getRow(0).getCell(0).getStringCellValue()).isEqualTo("主键");
            assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo(id);
        }

        String imported = unique("QI");
        // The first column of the imported sheet should map to projectName and the second to type,
        // which is why the row can be found by PROJECT_NAME_ afterwards.
        JsonNode result = call(multipart("/wmsQualityOrder/v1/importData").file(sheet(imported)));
        assertThat(result.get("state").asBoolean()).isTrue();
        assertThat(jdbc.queryForObject("SELECT TYPE_ FROM wms_quality_order WHERE PROJECT_NAME_ = ?", String.class, imported)).isEqualTo("全检");
    }

    @Test
    void qualityDetailsAndTasksSaveAndExport() throws Exception {
        // Each pair is an endpoint prefix and its table, and both go through the same create,
        // update, read and export steps. Filtering by the unique order number gives header plus
        // one row.
        for (String[] area : new String[][]{{"wmsQualityOrderDetail", "wms_quality_order_detail"}, {"wmsQualityTask", "wms_quality_task"}}) {
            String orderNo = unique("QO");
            postJson("/" + area[0] + "/v1/save", Map.of("orderNo", orderNo, "goodsCode", "G1"));
            String id = jdbc.queryForObject("SELECT ID_ FROM " + area[1] + " WHERE ORDER_NO_ = ?", String.class, orderNo);
            postJson("/" + area[0] + "/v1/save", Map.of("id", id, "goodsCode", "G2"));
            assertThat(getJson("/" + area[0] + "/v1/getDetail", "id", id).get("value").get("goodsCode").asText()).isEqualTo("G2");
            byte[] xlsx = mvc.perform(post("/" + area[0] + "/v1/exportByFilter").contentType(MediaType.APPLICATION_JSON)
                    .content("{\"querys\":[{\"property\":\"orderNo\",\"value\":\"" + orderNo + "\"}]}")).andReturn().getResponse().getContentAsByteArray();
            try (Workbook wb = WorkbookFactory.create(new java.io.ByteArrayInputStream(xlsx))) {
                assertThat(wb.getSheetAt(0).getPhysicalNumberOfRows()).isEqualTo(2);
            }
        }
        // MAX compares the task numbers as strings; only the prefix of the result is checked.
        String taskNo = jdbc.queryForObject("SELECT MAX(TASK_NO_) FROM wms_quality_task", String.class);
        assertThat(taskNo).startsWith("QualityTaskNumber");
    }

    @Test
    void importOfABadFileFailsAndSavesNothing() throws Exception {
        // Counting the whole table before and after shows the refused import inserted nothing.
        Integer before = jdbc.queryForObject("SELECT COUNT(*) FROM wms_quality_order", Integer.class);
        JsonNode result = call(multipart("/wmsQualityOrder/v1/importData")
                .file(new MockMultipartFile("file", "bad.xlsx", null, "not a workbook".getBytes())));
        assertThat(result.get("state").asBoolean()).isFalse();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM wms_quality_order", Integer.class)).isEqualTo(before);
    }

    /**
     * Builds a two-column xlsx in memory with one header row and one data row. The bytes are
     * copied out before try-with-resources closes the workbook and the stream.
     */
    private static MockMultipartFile sheet(String projectName) throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("项目名称");
            header.createCell(1).setCellValue("type");
            Row line = sheet.createRow(1);
            line.createCell(0).setCellValue(projectName);
            line.createCell(1).setCellValue("全检");
            wb.write(out);
            return new MockMultipartFile("file", "orders.xlsx", null, out.toByteArray());
        }
    }
}
