/*
 * Base class for tests that start the whole Spring Boot application under the test profile and
 * drive it through MockMvc. A JdbcTemplate lets subclasses seed and check rows directly. getJson
 * and postJson build the requests, and both go through call, which parses the response body into a
 * JSON tree. workbook builds an in-memory .xlsx for upload tests, and unique makes per-run keys so
 * that runs on a shared database do not collide.
 */
package com.branovik.inner;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The whole program on the test database, called through its HTTP endpoints. */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class ApiTestBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * A plain ObjectMapper rather than the application's configured one, so request bodies and
     * parsing use Jackson's defaults.
     */
    protected final ObjectMapper json = new ObjectMapper();

    protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        // Parses the body whatever the HTTP status, so an error response comes back as JSON
        // instead of failing here.
        return json.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    protected JsonNode getJson(String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = get(url);
        // params are name/value pairs. For example, getJson(url, "a", "1", "b", "2") sets a=1 and
        // b=2. An odd count throws ArrayIndexOutOfBoundsException when reaching for the last
        // name's value.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    protected JsonNode postJson(String url, Object body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : json.writeValueAsString(body)));
    }

    /** An .xlsx whose first row heads the columns and whose further rows hold the values. */
    protected static byte[] workbook(String[]... rows) throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet();
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Every cell is written as a string, so numeric columns arrive as text.
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    protected static String unique(String prefix) {
        // Appends System.nanoTime, which in practice makes each key differ from the rows earlier
        // runs left in the test database.
        return prefix + System.nanoTime();
    }
}
