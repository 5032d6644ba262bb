package com.syvoza.ui.message;

/**
 * Kind of a chat: one-to-one or group.
 */
public enum Type {
    SINGLE,
    GROUP
}
