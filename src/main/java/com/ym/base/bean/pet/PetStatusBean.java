package com.ym.base.bean.pet;

/**
 * The pet's state as the pet endpoints answer it. Observers are only told that it changed; no
 * field of it is read yet.
 */
public class PetStatusBean {
}
