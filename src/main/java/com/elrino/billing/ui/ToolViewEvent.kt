/*
 * Three stateless singleton events forming the sealed ToolViewEvent hierarchy.
 */
package com.elrino.billing.ui

sealed class ToolViewEvent {
    object FinishBilling : ToolViewEvent()
    object LoadedOfferings : ToolViewEvent()
    object Billed : ToolViewEvent()
}
