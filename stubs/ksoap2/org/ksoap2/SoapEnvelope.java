// Stand-in for the kSOAP2 library, which no registry reachable here serves: only the members that
// AccesSW calls, written from its calls. The envelope of a SOAP 1.1 call, written and read as XML.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class SoapEnvelope
{
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The first element of the answer's Body; the request's body. */
    public Object bodyIn, bodyOut;

    public abstract void write(OutputStream out) throws IOException;

    public abstract void parse(InputStream in) throws Exception;
}
