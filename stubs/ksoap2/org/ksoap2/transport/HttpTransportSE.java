// Stand-in for the kSOAP2 library (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java):
// POSTs the envelope to the service's URL as SOAP 1.1 and reads the answer into it.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE
{
    private final String url;

    public HttpTransportSE(String url)
    {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream())
        {
            envelope.write(out);
        }
        // Any status but 200 throws here, while kSOAP2 also accepts 202 and reads an XML error
        // answer as a SOAP fault.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
        try (InputStream in = connection.getInputStream())
        {
            envelope.parse(in);
        }
    }
}
