package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** One report as a spreadsheet: a header row with the column names and a row with the values. */
public final class ExcelExporter {
    private ExcelExporter() {}

    /** Saves fileName.xlsx to Downloads and returns where it went. */
    public static Uri export(Context ctx, LinkedHashMap<String, String> columns, String fileName) throws IOException {
        String name = fileName + ".xlsx";
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(fileName);
            Row header = sheet.createRow(0);
            Row values = sheet.createRow(1);
            int column = 0;
            for (Map.Entry<String, String> e : columns.entrySet()) {
                header.createCell(column).setCellValue(e.getKey());
                values.createCell(column++).setCellValue(e.getValue());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Downloads.DISPLAY_NAME, name);
                cv.put(MediaStore.Downloads.MIME_TYPE, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                cv.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = ctx.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
                if (uri == null) throw new IOException("No se pudo crear " + name);
                try (OutputStream out = ctx.getContentResolver().openOutputStream(uri)) {
                    workbook.write(out);
                }
                return uri;
            }
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
            try (OutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
            return Uri.fromFile(file);
        }
    }
}
