package com.ym.base.user;

/**
 * Whether the user's score allows an exchange (status 1) and how much is missing.
 */
public class RCScoreStatus {
    private int status;
    private double deficit_score;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDeficit_score() {
        return deficit_score;
    }

    public void setDeficit_score(double deficit_score) {
        this.deficit_score = deficit_score;
    }

}
