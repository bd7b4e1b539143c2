/*
 * Stream helpers that read text or bytes from an InputStream and close streams, swallowing any
 * IOException.
 */
package com.bb.bang.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtil {
    /**
     * Joins lines without separators, so newlines are lost, and decodes with the platform default
     * charset. A read error returns what was read so far, and the stream is closed in finally.
     */
    public static String convertStreamToString(InputStream is){
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while((line = reader.readLine())!=null){
                sb.append(line);
            }
        } catch (IOException e){

        } finally {
            try {
                is.close();
            } catch (IOException e){

            }
        }
        return sb.toString();
    }

    public static void closeStream(Closeable is){
        if(is != null){
            try {
                is.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Copies one byte per read call until -1 and leaves the input stream open for the caller to
     * close.
     */
    public static byte[] InputStreamToByte(InputStream is)throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }
}
