/*
 * Reports two sets of Int ids together: those added and those canceled.
 */
package com.fenmera.cpc.model.event

class RemindChangeEvent(var added: Set<Int>, var canceled: Set<Int>)
