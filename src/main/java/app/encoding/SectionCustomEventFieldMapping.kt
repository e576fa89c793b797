/*
 * Pairs a custom event field with an optional section; equality compares both.
 */
package app.encoding

data class SectionCustomEventFieldMapping(val section: Section?, val field: CustomEventField)
