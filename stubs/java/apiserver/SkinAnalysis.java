// Stands in for the AI skin test's analysis server (a face-analysis service this machine lacks): a plain
// measure of the uploaded photo's own pixels, in the report fields the app reads (FaceBean, FaceStateBean).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The whole photo counts as the face. From its pixels: brightness (the colour level), redness (red minus the mean of
 * green and blue), texture (mean brightness step between neighbouring samples), glare (share of near-white samples);
 * on an 8x8 grid, cells much darker than the photo are spots and cells much redder are pimples; an eye band
 * (35-50% of the height) darker than the photo is dark circles. Score, skin age and the findings follow from these.
 */
final class SkinAnalysis {
    private SkinAnalysis() { }

    private static final int GRID = 8;

    /** The report fields for this image, or null when the bytes are no image. */
    static JSONObject analyse(byte[] bytes) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (img == null || img.getWidth() < 2 || img.getHeight() < 2) return null;
        int w = img.getWidth(), h = img.getHeight();
        int step = Math.max(1, Math.min(w, h) / 200);
        double[][] cellL = new double[GRID][GRID], cellRed = new double[GRID][GRID];
        int[][] cellN = new int[GRID][GRID];
        double sumL = 0, sumL2 = 0, sumRed = 0, texture = 0, band = 0;
        int n = 0, glare = 0, texN = 0, bandN = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int rgb = img.getRGB(x, y);
                double l = lum(rgb), red = redness(rgb);
                sumL += l; sumL2 += l * l; sumRed += red; n++;
                if (l > 235) glare++;
                if (x + step < w) { texture += Math.abs(l - lum(img.getRGB(x + step, y))); texN++; }
                if (y >= h * 35 / 100 && y < h * 50 / 100) { band += l; bandN++; }
                int cx = x * GRID / w, cy = y * GRID / h;
                cellL[cy][cx] += l; cellRed[cy][cx] += red; cellN[cy][cx]++;
            }
        }
        double meanL = sumL / n, stdL = Math.sqrt(Math.max(0, sumL2 / n - meanL * meanL)), meanRed = sumRed / n;
        texture = texN == 0 ? 0 : texture / texN;
        double glareShare = (double) glare / n;
        double eyeDrop = bandN == 0 ? 0 : meanL - band / bandN;
        JSONArray spots = new JSONArray(), pimples = new JSONArray();
        for (int cy = 0; cy < GRID; cy++) {
            for (int cx = 0; cx < GRID; cx++) {
                if (cellN[cy][cx] == 0) continue;
                double l = cellL[cy][cx] / cellN[cy][cx], red = cellRed[cy][cx] / cellN[cy][cx];
                JSONObject rect = rect(cx * w / GRID, cy * h / GRID, w / GRID, h / GRID);
                if (l < meanL - 25) spots.add(rect);
                else if (red > meanRed + 25) pimples.add(rect);
            }
        }
        boolean darkCircles = eyeDrop > 10;

        String level = meanL > 200 ? "透白" : meanL > 170 ? "白皙" : meanL > 140 ? "自然" : meanL > 110 ? "小麦" : meanL > 80 ? "暗沉" : "黝黑";
        String status = glareShare > 0.05 ? "油性" : texture > 12 ? "干性" : "中性";
        String type = meanRed > 45 ? "泛红型" : meanL < 110 ? "暗沉型" : "均匀型";
        int total = (int) Math.round(100 - spots.size() * 2 - pimples.size() * 3 - Math.max(0, texture - 8) * 2
                - (darkCircles ? 5 : 0) - stdL / 4);
        total = Math.max(30, Math.min(99, total));
        int age = (int) Math.round(18 + texture * 1.2 + spots.size() + (darkCircles ? 3 : 0));
        age = Math.max(18, Math.min(70, age));

        JSONArray symptoms = new JSONArray();
        symptoms.add(symptom("color", "肤色", level, "肤色" + level + "，注意防晒保湿。", 0, "", new JSONArray()));
        symptoms.add(symptom("skin_type", "肤质", status, status + "肌肤，" + type + "。", 0, "", new JSONArray()));
        if (texture > 6) symptoms.add(symptom("pores", "毛孔", risk(texture > 14 ? 6 : texture > 10 ? 3 : 1),
                "毛孔较明显，注意清洁。", 0, "", new JSONArray()));
        if (!spots.isEmpty()) symptoms.add(symptom("spot", "色斑", risk(spots.size()), "有色斑，注意防晒、美白。",
                spots.size(), share(spots.size()), spots));
        if (!pimples.isEmpty()) symptoms.add(symptom("pimple", "痘痘", risk(pimples.size()), "有痘痘，注意清洁、少熬夜。",
                pimples.size(), share(pimples.size()), pimples));
        if (darkCircles) {
            JSONArray eyes = new JSONArray();
            eyes.add(rect(0, h * 35 / 100, w, h * 15 / 100));
            symptoms.add(symptom("black_eye", "黑眼圈", risk(eyeDrop > 30 ? 6 : eyeDrop > 20 ? 3 : 1), "有黑眼圈，注意休息。", 0, "", eyes));
        }

        JSONObject rep = new JSONObject(true);
        rep.put("report_id", "SK" + Integer.toHexString(java.util.Arrays.hashCode(bytes)).toUpperCase(Locale.ROOT));
        rep.put("impression", "肤色：" + level + "，肤质：" + status + "，" + type);
        rep.put("skin_color_level", level);
        rep.put("skin_age", age);
        rep.put("skin_status", status);
        rep.put("skin_type", type);
        rep.put("total", total);
        rep.put("symptom_list", symptoms);
        // The face is the whole photo: its corners and centre.
        JSONArray marks = new JSONArray();
        for (double[] p : new double[][]{{0, 0}, {w, 0}, {w, h}, {0, h}, {w / 2.0, h / 2.0}}) marks.add(new JSONArray(List.of(p[0], p[1])));
        rep.put("crop_face_landmark", marks);
        return rep;
    }

    private static double lum(int rgb) {
        return 0.299 * (rgb >> 16 & 0xff) + 0.587 * (rgb >> 8 & 0xff) + 0.114 * (rgb & 0xff);
    }

    private static double redness(int rgb) {
        return (rgb >> 16 & 0xff) - ((rgb >> 8 & 0xff) + (rgb & 0xff)) / 2.0;
    }

    private static String risk(int count) {
        return count <= 2 ? "轻度" : count <= 5 ? "中度" : "重度";
    }

    /** The share of the photo the cells cover, as the app reads area ("0.1234" shows 12.34%). */
    private static String share(int cells) {
        return String.format(Locale.ROOT, "%.4f", cells / (double) (GRID * GRID));
    }

    private static JSONObject rect(int left, int top, int width, int height) {
        JSONObject r = new JSONObject(true);
        r.put("left", left);
        r.put("top", top);
        r.put("width", width);
        r.put("height", height);
        return r;
    }

    private static JSONObject symptom(String type, String title, String risk, String care, int number, String area, JSONArray rects) {
        JSONObject s = new JSONObject(true);
        s.put("type", type);
        s.put("title", title);
        s.put("risk_title", risk);
        s.put("care_describe", care);
        s.put("number", number);
        s.put("area", area);
        s.put("rectangle", rects);
        return s;
    }
}
