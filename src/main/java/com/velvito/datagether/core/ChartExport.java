/*
 * Exports chart data to disk. It decodes a base64 image and saves it as PNG, and it writes bean
 * lists to .xls workbooks through Apache POI HSSF. Each write*Workbook method builds one sheet per
 * bean, with a header row at index 0 and one data row per entry below it. It then hands the
 * workbook to saveWorkbook, which writes it to a path made by plain string concatenation. Failures
 * are logged under the tag "Charts" rather than thrown, so callers get no signal that a file was
 * not written.
 */
package com.velvito.datagether.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.frodo.app.framework.log.Logger;
import com.velvito.datagether.core.bean.CommodityBean;
import com.velvito.datagether.core.bean.HongGuanBean;
import com.velvito.datagether.core.bean.TradeBean;
import com.velvito.datagether.core.bean.ZhuanTiBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

//图表导出
public final class ChartExport {
    /**
     * Returns null if the string is not valid base64 or if BitmapFactory cannot decode the bytes,
     * so callers must check before saving.
     */
    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
        Bitmap bitmap = null;
        try {
            final byte[] imageData = Base64.decode(base64Bitmap, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Creates missing directories, replaces any existing file of the same name, and writes a PNG,
     * where the quality value 100 has no effect because PNG is lossless. The absolute path is
     * returned even when the write failed, so the path alone does not prove the file exists.
     */
    public static String saveBitmap(Bitmap bitmap, String path, String fileName) {
        File directoryFile = new File(path);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        File bitmapFile = new File(path, fileName);
        if (bitmapFile.exists()) {
            bitmapFile.delete();
        }
        // 创建文件并将图片保存进去
        try (FileOutputStream out = new FileOutputStream(bitmapFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger logger = Logger.getInstance();
            logger.tag = "Charts";
            logger.error("saveBitmap", e);
        }
        return bitmapFile.getAbsolutePath();
    }

    /**
     * No separator is inserted, so path must end with one. For example, "/data/app/" and "chart"
     * give "/data/app/download/chart.tmp". The download directory is not created here.
     */
    public static String getDownloadTempPath(String path, String fileName) {
        return path + "download/" + fileName + ".tmp";
    }

    /**
     * Creates one sheet per commodity, named by its title; POI rejects a second sheet with the
     * same name, so duplicate titles make this throw before anything is saved. Column 0 holds the
     * price and column 1 the date string.
     */
    public static void writeCommodityWorkbook(List<CommodityBean> workBooklist, String localFileName, String excelName) {
        HSSFWorkbook wb = new HSSFWorkbook();

        for (int i = 0; i < workBooklist.size(); i++) {

            CommodityBean commodityBean = workBooklist.get(i);

            HSSFSheet sheet = wb.createSheet(commodityBean.getTitle());

            HSSFCellStyle style = wb.createCellStyle();
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            HSSFRow firstRow = sheet.createRow(0);

            HSSFCell cell0 = firstRow.createCell(0);
            cell0.setCellValue("产品价格");

            HSSFCell cell1 = firstRow.createCell(1);
            cell1.setCellValue("时间");

            // Data rows start at 1 because row 0 is the header. An .xls sheet holds at most 65536
            // rows, so only 65535 entries fit below the header, and a longer list makes createRow
            // throw.
            for (int j = 0; j < commodityBean.getDataPriceModelList().size(); j++) {
                CommodityBean.Data data = commodityBean.getDataPriceModelList().get(j);
                HSSFRow row = sheet.createRow((j + 1));
                row.createCell(0).setCellValue(data.price);
                row.createCell(1).setCellValue(data.getDateString());
            }
        }
        // localFileName acts as a directory prefix and must end with a separator, for example
        // "/sdcard/x/" + "a.xls".
        saveWorkbook(wb, localFileName + excelName);
    }

    /**
     * Write errors are only logged. A file already at destFilePath is overwritten, and if the
     * parent directory is missing the stream fails and the export is silently skipped.
     */
    private static void saveWorkbook(HSSFWorkbook wb, String destFilePath) {
        try (FileOutputStream out = new FileOutputStream(destFilePath)) {
            wb.write(out);
        } catch (IOException e) {
            Logger logger = Logger.getInstance();
            logger.tag = "Charts";
            logger.error("saveHSSFWorkbook", e);
        }
    }

    /**
     * Same layout as writeCommodityWorkbook, but with twelve columns per trade entry and sheets
     * named by trade name. The cell order in the data loop must match header cells 0 to 11.
     */
    public static void writeTradeWorkbook(List<TradeBean> workBooklist, String localFileName, String excelName) {
        HSSFWorkbook wb = new HSSFWorkbook();

        for (int i = 0; i < workBooklist.size(); i++) {

            TradeBean tradeBean = workBooklist.get(i);

            HSSFSheet sheet = wb.createSheet(tradeBean.getTradeName());

            HSSFCellStyle style = wb.createCellStyle();
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            HSSFRow firstRow = sheet.createRow(0);

            HSSFCell cell0 = firstRow.createCell(0);
            cell0.setCellValue("年");

            HSSFCell cell1 = firstRow.createCell(1);
            cell1.setCellValue("月");

            HSSFCell cell2 = firstRow.createCell(2);
            cell2.setCellValue("产地");


            HSSFCell cell3 = firstRow.createCell(3);
            cell3.setCellValue("税号");

            HSSFCell cell4 = firstRow.createCell(4);
            cell4.setCellValue("进出口名称");

            HSSFCell cell5 = firstRow.createCell(5);
            cell5.setCellValue("进口量");

            HSSFCell cell6 = firstRow.createCell(6);
            cell6.setCellValue("进口美元");

            HSSFCell cell7 = firstRow.createCell(7);
            cell7.setCellValue("进口价格");

            HSSFCell cell8 = firstRow.createCell(8);
            cell8.setCellValue("出口量");

            HSSFCell cell9 = firstRow.createCell(9);
            cell9.setCellValue("出口美元");


            HSSFCell cell10 = firstRow.createCell(10);
            cell10.setCellValue("出口价格");

            HSSFCell cell11 = firstRow.createCell(11);
            // Per its header, column 11 records which grouping the row belongs to: month (year and
            // month), year, or origin.
            cell11.setCellValue("类型：月（年月），年，产地");

            for (int j = 0; j < tradeBean.getDataTradeList().size(); j++) {
                TradeBean.Data data = tradeBean.getDataTradeList().get(j);
                // Row j+1 keeps entry j under the header in list order.
                HSSFRow row = sheet.createRow((j + 1));

                row.createCell(0).setCellValue(data.tradeyear);
                row.createCell(1).setCellValue(data.trademonth);
                row.createCell(2).setCellValue(data.producecountry);
                row.createCell(3).setCellValue(data.tradecode);
                row.createCell(4).setCellValue(data.tradename);
                row.createCell(5).setCellValue(data.importquantity);
                row.createCell(6).setCellValue(data.importdollar);
                row.createCell(7).setCellValue(data.importprice);
                row.createCell(8).setCellValue(data.exportquantity);
                row.createCell(9).setCellValue(data.exportdollar);
                row.createCell(10).setCellValue(data.exportprice);
                row.createCell(11).setCellValue(data.type);
            }
        }
        saveWorkbook(wb, localFileName + excelName);
    }

    /**
     * Writes five columns per entry (product name, legend, value, date-time and product type) in
     * one sheet per bean, named by getZhuanTiName. Duplicate names throw, as in the other writers.
     */
    public static void writeZhuanTiWorkbook(List<ZhuanTiBean> workBooklist, String localFileName, String excelName) {
        HSSFWorkbook wb = new HSSFWorkbook();

        for (int i = 0; i < workBooklist.size(); i++) {

            ZhuanTiBean zhuanTiBean = workBooklist.get(i);

            HSSFSheet sheet = wb.createSheet(zhuanTiBean.getZhuanTiName());

            HSSFCellStyle style = wb.createCellStyle();
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            HSSFRow firstRow = sheet.createRow(0);

            HSSFCell cell0 = firstRow.createCell(0);
            cell0.setCellValue("产品名称");

            HSSFCell cell1 = firstRow.createCell(1);
            cell1.setCellValue("图例");

            HSSFCell cell2 = firstRow.createCell(2);
            cell2.setCellValue("数据");

            HSSFCell cell3 = firstRow.createCell(3);
            cell3.setCellValue("日期时间");

            HSSFCell cell4 = firstRow.createCell(4);
            cell4.setCellValue("产品类型");


            for (int j = 0; j < zhuanTiBean.getDataZhuantiList().size(); j++) {
                ZhuanTiBean.Data data = zhuanTiBean.getDataZhuantiList().get(j);
                // These cell indices mirror header cells 0 to 4, so changing one side without the
                // other misaligns the export.
                HSSFRow row = sheet.createRow((j + 1));

                row.createCell(0).setCellValue(data.productname);
                row.createCell(1).setCellValue(data.name);
                row.createCell(2).setCellValue(data.data);
                row.createCell(3).setCellValue(data.time);
                row.createCell(4).setCellValue(data.type);
            }
        }
        saveWorkbook(wb, localFileName + excelName);
    }

    /**
     * Writes four columns per entry (DataID, time, region and value) in a sheet named by
     * getDataname. An empty bean list still reaches saveWorkbook, as a workbook with no sheets.
     */
    public static void writeHongGuanWorkbook(List<HongGuanBean> workBooklist, String localFileName, String excelName) {
        HSSFWorkbook wb = new HSSFWorkbook();

        for (int i = 0; i < workBooklist.size(); i++) {

            HongGuanBean hongGuanBean = workBooklist.get(i);

            HSSFSheet sheet = wb.createSheet(hongGuanBean.getDataname());

            HSSFCellStyle style = wb.createCellStyle();
            style.setAlignment(HSSFCellStyle.ALIGN_CENTER);

            HSSFRow firstRow = sheet.createRow(0);

            HSSFCell cell0 = firstRow.createCell(0);
            cell0.setCellValue("DataID");

            HSSFCell cell1 = firstRow.createCell(1);
            cell1.setCellValue("时间");

            HSSFCell cell2 = firstRow.createCell(2);
            cell2.setCellValue("区域");

            HSSFCell cell3 = firstRow.createCell(3);
            cell3.setCellValue("数据");

            for (int j = 0; j < hongGuanBean.getDataHgs().size(); j++) {
                HongGuanBean.Data data = hongGuanBean.getDataHgs().get(j);
                HSSFRow row = sheet.createRow((j + 1));

                row.createCell(0).setCellValue(data.dataid);
                row.createCell(1).setCellValue(data.time);
                row.createCell(2).setCellValue(data.region);
                row.createCell(3).setCellValue(data.data);
            }
        }
        saveWorkbook(wb, localFileName + excelName);
    }
}
