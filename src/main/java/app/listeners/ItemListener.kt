/*
 * Lets Kotlin code in app.listeners use listeners.ItemListener under this package.
 */
package app.listeners

typealias ItemListener = listeners.ItemListener
