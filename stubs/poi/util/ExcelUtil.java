/* Stand-in for the company framework's Excel helper (the framework can't be had); it hands on to
 * easypoi. Columns are the entity's mapped fields, headed by their @ApiModelProperty text (else, or
 * where an earlier field has the same text, the field name); an import reads the first sheet and
 * matches headers by that text or the field name. */
package poi.util;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.util.ReflectUtil;
import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

public class ExcelUtil {

    /** Writes the rows as an .xlsx to the response, without the comma-separated ignoreFields. */
    public static <T> void exportData(HttpServletResponse response, String ignoreFields, List<T> rows, Class<T> entityClass) throws Exception {
        List<String> ignored = Arrays.asList(ignoreFields == null ? new String[0] : ignoreFields.split(","));
        List<ExcelExportEntity> columns = new ArrayList<>();
        for (Map.Entry<String, Field> c : columns(entityClass).entrySet()) {
            if (!ignored.contains(c.getValue().getName())) {
                ExcelExportEntity column = new ExcelExportEntity(c.getKey(), c.getValue().getName());
                column.setWidth(20);
                columns.add(column);
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (T row : rows) {
            Map<String, Object> values = new HashMap<>();
            for (ExcelExportEntity c : columns) {
                Object v = ReflectUtil.getFieldValue(row, (String) c.getKey());
                values.put((String) c.getKey(), v == null ? null : v.toString());
            }
            data.add(values);
        }
        Workbook wb = ExcelExportUtil.exportExcel(new ExportParams(null, entityClass.getSimpleName(), ExcelType.XSSF), columns, data);
        downloadExcel(wb, entityClass.getSimpleName(), response);
    }

    /** The rows of the first sheet of the uploaded workbook. */
    public static <T> List<T> resolveData(MultipartFile file, Class<T> entityClass) throws Exception {
        Map<String, String> fieldByHeader = new LinkedHashMap<>();
        columns(entityClass).forEach((header, f) -> {
            fieldByHeader.putIfAbsent(header, f.getName());
            fieldByHeader.putIfAbsent(f.getName(), f.getName());
        });
        List<Map<String, Object>> sheet = ExcelImportUtil.importExcel(file.getInputStream(), Map.class, new ImportParams());
        List<T> rows = new ArrayList<>();
        for (Map<String, Object> line : sheet) {
            Map<String, Object> values = new HashMap<>();
            line.forEach((h, v) -> {
                if (h != null && fieldByHeader.containsKey(h.trim()) && v != null && !v.toString().isEmpty()) {
                    values.put(fieldByHeader.get(h.trim()), v);
                }
            });
            if (!values.isEmpty()) {
                rows.add(BeanUtil.toBean(values, entityClass, CopyOptions.create()));
            }
        }
        return rows;
    }

    /** Sends the workbook as the attachment fileName.xlsx. */
    public static void downloadExcel(Workbook wb, String fileName, HttpServletResponse response) throws Exception {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()) + ".xlsx");
        wb.write(response.getOutputStream());
        wb.close();
    }

    /** The mapped fields by their column header. */
    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> fields = new LinkedHashMap<>();
        List<String> names = new ArrayList<>();
        for (Field f : ReflectUtil.getFields(type)) {
            TableField tf = f.getAnnotation(TableField.class);
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && (tf == null || tf.exist()) && !names.contains(f.getName())) {
                names.add(f.getName());
                ApiModelProperty p = f.getAnnotation(ApiModelProperty.class);
                String label = p != null && !p.value().isEmpty() ? p.value() : f.getName();
                fields.put(fields.containsKey(label) ? f.getName() : label, f);
            }
        }
        return fields;
    }
}
