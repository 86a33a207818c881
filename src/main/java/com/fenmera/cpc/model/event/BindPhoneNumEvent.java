/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.fenmera.cpc.model.event;

public class BindPhoneNumEvent {
}
