/*
 * Pairs a skin id, kept as text, with landmark points stored as a list of double lists, one inner
 * list per point. Both accessor pairs store and return references unchanged, with no length or
 * null checks.
 */
package com.syvoza.bean.ai_skin;

import java.util.List;

public class SkinFacePointBean {
    /**
     * skin_id : 30
     * landmark : [[360.59564208984375,428.2356262207031],[375.4269714355469,383.6879577636719],[402.9161682128906,554.668701171875],[442.9885559082031,685.861572265625],[400.9949645996094,809.4930419921875]]
     */

    private String skin_id;
    private List<List<Double>> landmark;

    public String getSkin_id() {
        return skin_id;
    }

    public void setSkin_id(String skin_id) {
        this.skin_id = skin_id;
    }

    public List<List<Double>> getLandmark() {
        return landmark;
    }

    public void setLandmark(List<List<Double>> landmark) {
        this.landmark = landmark;
    }
}
