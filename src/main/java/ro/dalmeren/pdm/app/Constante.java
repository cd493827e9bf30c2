/*
 * Shared constant keys: a preference file name with the cod and parola key names, and the
 * ACT_TINTA key with nine distinct int codes from 0 to 8.
 */
package ro.dalmeren.pdm.app;

public class Constante
{
    public static final String FIS_PREF = "remember.xml";
    public static final String COD = "cod";
    public static final String PAROLA = "parola";

    public static final String ACT_TINTA = "ACT_TINTA";
    public static final int ACT_LOGIN = 0;
    public static final int ACT_ACTIVITATI = 1;
    public static final int ACT_CURSURI = 2;
    public static final int ACT_PROFIL = 3;
    public static final int ACT_FEEDBACK = 4;
    public static final int ACT_AVIZIER = 5;
    public static final int ACT_DESPRE = 6;
    public static final int ACT_ACASA = 7;
    public static final int ACT_ORAR = 8;
}
