/*
 * Gives models.FileItem a name in app.models; it is the same type, with no conversion.
 */
package app.models

typealias FileItem = models.FileItem
