/*
 * Lets code in this package use filelist.FileEntry under the name FileItem.
 */
package app.filelist

typealias FileItem = filelist.FileEntry
