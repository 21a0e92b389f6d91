package unnamed;

import android.content.Context;
import android.net.Uri;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** One report as a spreadsheet: a header row with the column names and a row with the values. */
public final class ExcelExporter {
    private ExcelExporter() {}

    /** Saves fileName.xlsx to Downloads and returns where it went. */
    public static Uri export(Context ctx, LinkedHashMap<String, String> columns, String fileName) throws IOException {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(fileName);
            Row header = sheet.createRow(0);
            Row values = sheet.createRow(1);
            int column = 0;
            for (Map.Entry<String, String> e : columns.entrySet()) {
                header.createCell(column).setCellValue(e.getKey());
                values.createCell(column++).setCellValue(e.getValue());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            return ResourceUtils.saveToDownloads(ctx, fileName + ".xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", out.toByteArray());
        }
    }
}
