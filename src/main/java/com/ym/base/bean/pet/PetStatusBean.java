package com.ym.base.bean.pet;

/**
 * The pet's state as the pet endpoints answer it. Observers are told that it changed; the home
 * tab shows its name.
 */
public class PetStatusBean {

    private String name;//宠物名字

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
