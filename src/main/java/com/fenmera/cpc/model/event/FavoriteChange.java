/*
 * Declares another class with no fields or methods; its instances hold no data.
 */
package com.fenmera.cpc.model.event;

public class FavoriteChange {
}
