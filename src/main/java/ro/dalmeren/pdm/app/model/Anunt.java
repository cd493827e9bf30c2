/*
 * Plain data holder: one int and two strings, all public and mutable.
 */
package ro.dalmeren.pdm.app.model;

public class Anunt {
    public int Id;
    public String Mesaj, Data;
}
