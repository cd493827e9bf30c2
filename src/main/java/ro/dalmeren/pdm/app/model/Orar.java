/*
 * Plain data holder: seven strings and two ints, with no checks on values.
 */
package ro.dalmeren.pdm.app.model;

public class Orar {
    public int Id;
    public String OraStart, OraSfirsit, TipActivitate, Sala, Grupa, CadruDidactic, Disciplina;
    public int Ziua;
}
