/*
 * Plain data holder without methods; unassigned references stay null and numbers zero.
 */
package ro.dalmeren.pdm.app.model;

/**
 * Model POJO pentru un student.
 */
public class Student {

    /**
     * Array field, null until a caller assigns one.
     */
    public String[] Echipa;
    public String Fisier, Grupa, Nume, Titlu, Email, CodEchipa, Observatii;
    public int Cod, RC, CodProiect, IdPromotie;
    public float PunctajCurs, PunctajSeminar, Nota, NotaTeorie, NotaExamen;
}
