package com.guanaj.easyswipemenulibrary;

/** Stand-in for the easyswipemenulibrary's swipe state: right menu shown, or closed. */
public enum SwipeState {
    RIGHTOPEN, CLOSE
}
