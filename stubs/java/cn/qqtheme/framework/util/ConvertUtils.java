// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by the registry): only the members this app calls.
package cn.qqtheme.framework.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ConvertUtils {
    /** Reads the stream as UTF-8 text, one "\n" after each line, and closes it; "" if reading fails. */
    public static String toString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append("\n");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }
}
