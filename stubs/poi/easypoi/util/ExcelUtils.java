/* Stand-in for the company framework's easypoi helper (the framework can't be had); it hands on
 * to easypoi. */
package poi.easypoi.util;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

public class ExcelUtils {

    /** An .xlsx workbook of the rows, laid out by the @Excel fields of voClass. */
    public static <T> Workbook exportExcel(String title, Class<T> voClass, List<T> rows) {
        return ExcelExportUtil.exportExcel(new ExportParams(title, title, ExcelType.XSSF), voClass, rows);
    }
}
