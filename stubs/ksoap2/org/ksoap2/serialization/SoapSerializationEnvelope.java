// Stand-in for the kSOAP2 library (see stubs/ksoap2/org/ksoap2/SoapEnvelope.java):
// writes the call's SoapObject into a SOAP 1.1 envelope and reads the answer's Body into bodyIn,
// through the XML pull parser and serializer that Android ships.
package org.ksoap2.serialization;

import android.util.Xml;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SoapSerializationEnvelope extends SoapEnvelope
{
    /** .NET services want the call's parameters in the call's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version)
    {
    }

    public void setOutputSoapObject(Object soapObject)
    {
        bodyOut = soapObject;
    }

    /** The first property of the answer, or null when it has none. */
    public Object getResponse()
    {
        SoapObject body = (SoapObject) bodyIn;
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    @Override
    public void write(OutputStream out) throws IOException
    {
        SoapObject call = (SoapObject) bodyOut;
        String paramNamespace = dotNet ? call.namespace : "";
        XmlSerializer xs = Xml.newSerializer();
        xs.setOutput(out, "UTF-8");
        xs.startDocument("UTF-8", null);
        xs.setPrefix("v", ENV);
        xs.startTag(ENV, "Envelope");
        xs.startTag(ENV, "Body");
        xs.setPrefix(dotNet ? "" : "n0", call.namespace);
        xs.startTag(call.namespace, call.name);
        for (int i = 0; i < call.names.size(); i++)
            xs.startTag(paramNamespace, call.names.get(i)).text(String.valueOf(call.values.get(i))).endTag(paramNamespace, call.names.get(i));
        xs.endTag(call.namespace, call.name);
        xs.endTag(ENV, "Body");
        xs.endTag(ENV, "Envelope");
        xs.endDocument();
    }

    @Override
    public void parse(InputStream in) throws Exception
    {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);
        while (p.next() != XmlPullParser.START_TAG || !"Body".equals(p.getName()) || !ENV.equals(p.getNamespace()))
            if (p.getEventType() == XmlPullParser.END_DOCUMENT)
                throw new IOException("no SOAP Body in the answer");
        p.nextTag();
        bodyIn = read(p);
    }

    /** Reads the element that p stands on: a SoapObject, or its text when it has no child element. */
    private static Object read(XmlPullParser p) throws Exception
    {
        SoapObject element = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        while (p.next() != XmlPullParser.END_TAG)
        {
            if (p.getEventType() == XmlPullParser.START_TAG)
                element.addProperty(p.getName(), read(p));
            else if (p.getEventType() == XmlPullParser.TEXT)
                text.append(p.getText());
        }
        return element.getPropertyCount() == 0 && text.length() > 0 ? text.toString() : element;
    }
}
