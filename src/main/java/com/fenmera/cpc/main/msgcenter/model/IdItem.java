package com.fenmera.cpc.main.msgcenter.model;

/**
 * Denotes that this class has an unique id.
 */
public interface IdItem {

    /**
     * Returns the id that tells this item apart from the others.
     */
    public int getUniqueId();

}
