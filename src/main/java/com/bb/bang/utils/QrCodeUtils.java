/*
 * Encodes text into a QR code with ZXing and renders it as a black-and-white ARGB bitmap. The two
 * generateQrCode overloads differ only in size and encode hints, and both pass the resulting
 * BitMatrix to bitMatrix2Bitmap. They return null when encoding throws WriterException.
 * deleteWhite crops a matrix to its enclosing rectangle.
 */
package com.bb.bang.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * @desc: 分享生成二维码
 */
public class QrCodeUtils {

    /**
     * 生成二维码
     */
    public static Bitmap generateQrCode(String content) {
        Bitmap imgBitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Fixed 500x500 size with no hints, so ZXing's default margin and character set apply.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 500, 500);
            imgBitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return imgBitmap;
    }

    /**
     * 生成二维码
     */
    public static Bitmap generateQrCode(String content, int width, int height) {
        Bitmap imgBitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            //用哪种编码来表示字符串
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置的是二维码模块的边框的宽度，默认值应该是4
            hints.put(EncodeHintType.MARGIN, 1);
            // UTF-8 encoding and a one-module quiet zone, so the bitmap keeps less white border
            // than with the default.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            imgBitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return imgBitmap;
    }

    /**
     * 二维码矩阵转位图
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        // Here y walks columns and x walks rows. matrix.get takes column then row, so index
        // x*width+y is row-major, which is the layout setPixels expects with stride width.
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                //记录像素点信息
                if (matrix.get(y, x)) {
                    pixels[x * width + y] = Color.BLACK;
                } else {
                    pixels[x * width + y] = Color.WHITE;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //将像素点写入图片
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 去除白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // ZXing returns the rectangle as left, top, width, height; the copy below shifts each set
        // bit by left and top so the content starts at the new matrix's origin.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

}
