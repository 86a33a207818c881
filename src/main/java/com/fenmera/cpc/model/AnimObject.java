package com.fenmera.cpc.model;

/**
 * Holds the value an ObjectAnimator animates under the property name "val".
 */
public class AnimObject {

    private int val;

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
