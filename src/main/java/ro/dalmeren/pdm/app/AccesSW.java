/*
 * Wraps each operation of one SOAP web service in a static method: each builds a request object
 * holding the operation name and its parameters, sends it in a SOAP 1.1 envelope over HTTP to the
 * fixed endpoint, and maps the reply into model objects or a status value. The methods share no
 * state. Every call makes its own envelope and transport and blocks while the network call runs,
 * so callers run them off the UI thread, as DataAccessAnunt does. Any exception goes to
 * Util.trateazaExceptie and becomes a fallback result: null for the four fetch methods, false for
 * the two add methods and -1 for modificaProfil.
 */
package ro.dalmeren.pdm.app;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.NullSoapObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import ro.dalmeren.pdm.app.model.Anunt;
import ro.dalmeren.pdm.app.model.Curs;
import ro.dalmeren.pdm.app.model.Orar;
import ro.dalmeren.pdm.app.model.Student;

public class AccesSW
{
    private static final String TAG = "AccessSW";
    /**
     * Each operation name is used twice: as the request element name, and appended to NAMESPACE to
     * form the SOAPAction header.
     */
    private static final String GET_STUDENT_DATA = "GetStudentData";
    private static final String MODIFICA_PROFIL = "ModificaProfil";
    private static final String ADAUGA_FEEDBACK = "AdaugaFeedback";
    private static final String GET_ORAR = "GetOrar";
    private static final String ADAUGA_TOKEN = "AdaugaToken";
    private static final String GET_ANUNTURI = "GetAnunturi";
    private static final String GET_CURSURI = "GetCursuri";
    private static final String URL_WS = "http://soap.example/Serviciu/Serviciu.asmx";
    private static final String NAMESPACE = "http://soap.example/Servicii/";

    /**
     * Returns a Student filled from the reply for the given cod and parola, or null when the reply
     * is null or any step throws.
     */
    public static Student getStudentData(int cod, String parola)
    {
        Student student = null;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, GET_STUDENT_DATA);
            rpc.addProperty("cod", cod);
            rpc.addProperty("parola", parola);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // With dotNet set, ksoap2 writes the request in the form that .NET ASMX services
            // expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            // The SOAPAction is the namespace followed by the operation name, and it has to match
            // the action the service declares for that operation.
            httpTransportSE.call(NAMESPACE + GET_STUDENT_DATA, envelope);

            // getResponse gives the operation's result element directly, whereas the other methods
            // read bodyIn and then take its first property.
            SoapObject response = (SoapObject) envelope.getResponse();
            if (response != null)
            {
                student = new Student();
                student.Cod = cod;
                student.Nume = response.getPrimitivePropertySafelyAsString("Nume");
                student.Grupa = response.getPrimitivePropertySafelyAsString("Grupa");
                student.Email = response.getPrimitivePropertySafelyAsString("Email");
                student.Observatii = response.getPrimitivePropertySafelyAsString("Observatii");
                // Numeric fields arrive as strings and are parsed here; a value that is not a
                // valid number makes parseInt or parseFloat throw, and the catch then returns null
                // rather than a partly filled Student.
                student.CodProiect = Integer.parseInt(response.getPrimitivePropertySafelyAsString("CodProiect"));
                student.CodEchipa = response.getPrimitivePropertySafelyAsString("CodEchipa");
                student.Titlu = response.getPrimitivePropertySafelyAsString("Titlu");
                student.Fisier = response.getPrimitivePropertySafelyAsString("Fisier");
                student.Nota = Float.parseFloat(response.getPrimitivePropertySafelyAsString("Nota"));
                student.PunctajSeminar = Float.parseFloat(response.getPrimitivePropertySafelyAsString("PunctajSeminar"));
                student.RC = Integer.parseInt(response.getPrimitivePropertySafelyAsString("RC"));
                student.PunctajCurs = Float.parseFloat(response.getPrimitivePropertySafelyAsString("PunctajCurs"));
                student.NotaExamen = Float.parseFloat(response.getPrimitivePropertySafelyAsString("NotaExamen"));
                // The reply element is named Teorie, while the model field it fills is NotaTeorie.
                student.NotaTeorie = Float.parseFloat(response.getPrimitivePropertySafelyAsString("Teorie"));
                student.Nota = Float.parseFloat(response.getPrimitivePropertySafelyAsString("Nota"));
                student.IdPromotie = Integer.parseInt(response.getPrimitivePropertySafelyAsString("IdPromotie"));

                // When Echipa is absent, getPropertySafely yields a NullSoapObject instead of
                // throwing, so that case skips the team list.
                Object echipaObj = response.getPropertySafely("Echipa");
                if (!(echipaObj instanceof NullSoapObject))
                {
                    SoapObject echipaSoap = (SoapObject) echipaObj;
                    int countProp = echipaSoap.getPropertyCount();
                    // An Echipa element with no children leaves student.Echipa as the Student
                    // class initialised it; otherwise each child is stored as its string form, in
                    // reply order.
                    if (countProp > 0)
                    {
                        student.Echipa = new String[countProp];
                        for (int i = 0; i < countProp; i++)
                            student.Echipa[i] = echipaSoap.getProperty(i).toString();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".getStudentData()");
            // Reset so that a Student created before the failure is never returned.
            student = null;
        }
        return student;
    }

    /**
     * Returns the announcements for cod and idPromotie: an empty array when the list element has
     * no children, or null on a null body or any failure.
     */
    public static Anunt[] getAnunturi(int cod, int idPromotie)
    {
        Anunt[] anunturi = null;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, GET_ANUNTURI);
            rpc.addProperty("cod", cod);
            rpc.addProperty("idPromotie", idPromotie);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE + GET_ANUNTURI, envelope);

            // bodyIn is the whole response body; its first property is the list element, and each
            // child of that element is one row.
            SoapObject response = (SoapObject) envelope.bodyIn;
            if (response != null)
            {
                SoapObject soapAnunturi = (SoapObject) response.getProperty(0);
                // The array size follows the child count, so three row elements give an array of
                // length three.
                anunturi = new Anunt[soapAnunturi.getPropertyCount()];

                for (int i = 0; i < anunturi.length; i++)
                {
                    anunturi[i] = new Anunt();

                    SoapObject row = (SoapObject) soapAnunturi.getProperty(i);

                    // Id must parse as an integer; Mesaj and Data are kept as raw strings, and
                    // AdapterAnunturi later cuts Data at its first 'T' and renders Mesaj as HTML.
                    anunturi[i].Id = Integer.valueOf(row.getProperty("Id").toString());
                    anunturi[i].Mesaj = row.getProperty("Mesaj").toString();
                    anunturi[i].Data = row.getProperty("Data").toString();

                    Log.i(TAG + ".getAnunturi()", String.valueOf(anunturi[i].Id));
                    Log.i(TAG + ".getAnunturi()", anunturi[i].Mesaj);
                    Log.i(TAG + ".getAnunturi()", anunturi[i].Data);
                }
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex, TAG+".getAnunturi()");
            // Discards any partly filled array, so callers get either a complete list or null.
            anunturi = null;
        }
        return anunturi;
    }

    /**
     * Same request flow as getAnunturi; it returns one Orar per row, or null on a null body or any
     * failure.
     */
    public static Orar[] getOrar(int cod, int idPromotie)
    {
        Orar[] orar = null;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, GET_ORAR);
            rpc.addProperty("cod", cod);
            rpc.addProperty("idPromotie", idPromotie);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE + GET_ORAR, envelope);

            SoapObject response = (SoapObject) envelope.bodyIn;
            if (response != null)
            {
                SoapObject soapOrar = (SoapObject) response.getProperty(0);
                orar = new Orar[soapOrar.getPropertyCount()];

                for (int i = 0; i < orar.length; i++)
                {
                    orar[i] = new Orar();

                    SoapObject row = (SoapObject) soapOrar.getProperty(i);

                    // Ziua stays a number; AdapterOrar subtracts one from it to look up the day
                    // name.
                    orar[i].Id = Integer.valueOf(row.getProperty("Id").toString());
                    orar[i].Ziua = Integer.valueOf(row.getProperty("Ziua").toString());
                    // empty elements arrive as "anyType{}" and are shown as a blank
                    orar[i].CadruDidactic = row.getProperty("CadruDidactic").toString().equals("anyType{}") ? " " : row.getProperty("CadruDidactic").toString().trim();
                    orar[i].Sala = row.getProperty("Sala").toString().equals("anyType{}") ? " " : row.getProperty("Sala").toString().trim();
                    orar[i].OraStart = row.getProperty("OraStart").toString().equals("anyType{}") ? " " : row.getProperty("OraStart").toString().trim();
                    orar[i].OraSfirsit = row.getProperty("OraSfirsit").toString().equals("anyType{}") ? " " : row.getProperty("OraSfirsit").toString().trim();
                    orar[i].Grupa = row.getProperty("Grupa").toString().equals("anyType{}") ? " " : row.getProperty("Grupa").toString().trim();
                    orar[i].TipActivitate = row.getProperty("TipActivitate").toString().equals("anyType{}") ? " " : row.getProperty("TipActivitate").toString().trim();
                    orar[i].Disciplina = row.getProperty("Disciplina").toString().equals("anyType{}") ? " " : row.getProperty("Disciplina").toString().trim();

                    Log.i(TAG + ".getOrar()", String.valueOf(orar[i].Id));
                    Log.i(TAG + ".getOrar()", String.valueOf(orar[i].Ziua));
                    Log.i(TAG + ".getOrar()", orar[i].CadruDidactic);
                }
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".getOrar()");
            orar = null;
        }
        return orar;
    }

    /**
     * Same flow as getAnunturi, reading Id, Descriere and DataPublicarii from each row;
     * CursuriAdapter later shows Id after a label and cuts DataPublicarii at its first 'T'.
     */
    public static Curs[] getCursuri(int cod, int idPromotie)
    {
        Curs[] cursuri = null;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, GET_CURSURI);
            rpc.addProperty("cod", cod);
            rpc.addProperty("idPromotie", idPromotie);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE + GET_CURSURI, envelope);

            SoapObject response = (SoapObject) envelope.bodyIn;
            if (response != null)
            {
                SoapObject soapCursuri = (SoapObject) response.getProperty(0);
                cursuri = new Curs[soapCursuri.getPropertyCount()];

                for (int i = 0; i < cursuri.length; i++)
                {
                    cursuri[i] = new Curs();

                    SoapObject row = (SoapObject) soapCursuri.getProperty(i);

                    cursuri[i].Id = Integer.valueOf(row.getProperty("Id").toString());
                    cursuri[i].Descriere = row.getProperty("Descriere").toString();
                    cursuri[i].DataPublicarii = row.getProperty("DataPublicarii").toString();

                    Log.i(TAG + ".getCursuri()", String.valueOf(cursuri[i].Id));
                    Log.i(TAG + ".getCursuri()", cursuri[i].Descriere);
                    Log.i(TAG + ".getCursuri()", cursuri[i].DataPublicarii);
                }
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".getCursuri()");
            cursuri = null;
        }
        return cursuri;
    }

    /**
     * Sends a feedback message for cod and returns the service's boolean reply. Boolean.valueOf
     * gives true only for the text "true" in any letter case, so any other reply, a null body or
     * an exception all yield false.
     */
    public static boolean adaugaFeedback(int cod, String mesaj)
    {
        boolean rez = false;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, ADAUGA_FEEDBACK);
            rpc.addProperty("cod", cod);
            rpc.addProperty("mesaj", mesaj);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE +  ADAUGA_FEEDBACK, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            if(response != null)
            {
                rez = Boolean.valueOf(response.getProperty(0).toString());
                Log.i(TAG+".adaugaFee..k()",String.valueOf(rez));
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".adaugaFeedback()");
        }
        return rez;
    }

    /**
     * Sends token for cod in the same way as adaugaFeedback, with the same rule that only a "true"
     * reply gives true.
     */
    public static boolean adaugaToken(int cod, String token)
    {
        boolean rez = false;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, ADAUGA_TOKEN);
            rpc.addProperty("cod", cod);
            rpc.addProperty("token", token);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE + ADAUGA_TOKEN, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            if (response != null)
            {
                rez = Boolean.valueOf(response.getProperty(0).toString());
                Log.i(TAG + ".adaugaToken()", String.valueOf(rez));
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".adaugaToken()");
        }
        return rez;
    }

    /**
     * Sends the old and new parola for cod and returns the integer the service replies with. It
     * returns -1 for a null body or any failure, including a reply that does not parse as an
     * integer, so a server reply of -1 looks the same as a failure.
     */
    public static int modificaProfil(int cod, String parolaVeche, String parolaNoua)
    {
        int rez = -1;
        try
        {
            SoapObject rpc = new SoapObject(NAMESPACE, MODIFICA_PROFIL);
            rpc.addProperty("cod", cod);
            rpc.addProperty("parolaVeche", parolaVeche);
            rpc.addProperty("parolaNoua", parolaNoua);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(rpc);

            HttpTransportSE httpTransportSE = new HttpTransportSE(URL_WS);
            httpTransportSE.call(NAMESPACE + MODIFICA_PROFIL, envelope);
            SoapObject response = (SoapObject) envelope.bodyIn;
            if (response != null)
            {
                rez = Integer.valueOf(response.getProperty(0).toString());
                Log.i(TAG + ".modi..Profil()", String.valueOf(rez));
            }
        }
        catch (Exception ex)
        {
            Util.trateazaExceptie(ex,TAG+".modificaProfil()");
        }
        return rez;
    }
}
