/*
 * Plain holder for one contact's id, name and number. All three fields are public and mutable.
 */
package model;

/** A raw contact listed on the deleted contacts screen. */
public class ContactEntry {
    public String contactId;
    public String name;
    public String number;
}
