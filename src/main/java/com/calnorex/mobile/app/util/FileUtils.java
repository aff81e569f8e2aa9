/*
 * Keeps PDF and other files in the app's private files directory. They arrive either by decoding
 * Base64 text or by an HTTP download, and are shown through a FileProvider URI. Downloads are
 * saved as the given name plus .pdf, and getBill looks up a bill by that same naming. So a file
 * downloaded with fileName equal to a bill id is the one getBill later finds.
 */
package com.calnorex.mobile.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {

    /**
     * The name is used as is, with no extension added, unlike the download path. Invalid Base64
     * makes Base64.decode throw, and the exception reaches the caller.
     */
    public static File createFileFromBase64(Context context, String base64, String nombre) throws Exception{
        try {
            File direct = context.getFilesDir();
            File outputFile = new File(direct, nombre);

            String destinationPath = outputFile.getPath();
            byte decodedString[] = Base64.decode(base64, Base64.DEFAULT);

            // The false flag truncates any existing file of that name rather than appending to it.
            try (FileOutputStream fos = new FileOutputStream(destinationPath, false)) {
                fos.write(decodedString);
                fos.flush();
            }

            return outputFile;
        }catch (Exception e) {
            throw e;
        }
    }

    /**
     * Saves the body of a GET to fileName.pdf. Any other status than 200 returns null and writes
     * nothing, while connection or I/O errors are printed and rethrown.
     */
    public static File downloadRemoteFile(Context context ,String urlStr, String fileName) throws Exception{
        try {

            File direct = context.getFilesDir();
            File outputFile = new File(direct, fileName + ".pdf");
            String destinationPath = outputFile.getPath();
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                // look for response message 200 i.e. response is ok.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    try (InputStream inputStream = urlConnection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(destinationPath)) {
                        // Copies in 1024-byte chunks, writing only byteCount bytes each pass so a
                        // short final read leaves no stale bytes in the file.
                        byte[] data = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = inputStream.read(data)) != -1) {
                            fileOutputStream.write(data, 0, byteCount);
                        }
                    }
                    return outputFile;
                }
                return null;
            } finally {
                // Runs on every path, including the null return and thrown errors.
                urlConnection.disconnect();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public static void openPDF(Context context, File file){
        // The authority passed is the package name, so the app must declare a FileProvider with
        // exactly that authority, or getUriForFile throws IllegalArgumentException.
        Uri pdfURI = FileProvider.getUriForFile(context, context.getPackageName(), file);
        Intent viewIntent=  new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(pdfURI, "application/pdf");
        viewIntent.setData(pdfURI);
        // NEW_TASK is needed when context is not an Activity, and the read grant lets the viewer
        // open the private file.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(viewIntent);
    }

    /**
     * Returns the stored idBill.pdf if present, else null. The catch also maps unexpected errors,
     * such as a disallowed file check, to null.
     */
    public static File getBill(Context context, String idBill){
        try{
            File direct = context.getFilesDir();
            File outputFile = new File(direct, idBill + ".pdf");
            boolean exist=outputFile.exists();
            if (exist){
                return outputFile;
            }
            return null;
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
