package com.ym.base.bean;

/**
 * Level progress of a user: current level, experience so far and the experience
 * still needed (level_need) for the next level (level_up).
 */
public class ExperiencesInfo {
    private int level;
    private int experience;
    private int level_need;
    private int level_up;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLevel_need() {
        return level_need;
    }

    public void setLevel_need(int level_need) {
        this.level_need = level_need;
    }

    public int getLevel_up() {
        return level_up;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

}
