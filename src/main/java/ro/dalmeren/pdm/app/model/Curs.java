/*
 * Plain data holder of an int and three strings, with no behaviour.
 */
package ro.dalmeren.pdm.app.model;

public class Curs {
    public int Id;
    public String Url, DataPublicarii, Descriere;
}
