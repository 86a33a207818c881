/*
 * Serializable message type with no fields and only a no-argument constructor.
 */
package com.fenmera.cpc.model;

import java.io.Serializable;

public class Msg implements Serializable {

    public Msg() {

    }
}
